/*
 * Checks the question detail screen for a seeded question, which is opened with its code in the
 * "send_obj" extra. The first test checks the answer counts and the default and newest sort
 * orders. It then stars the question and one answer, adds a comment on that answer through the
 * comment screen, and reopens the question to see that the stars and the comment count are kept.
 * The second test clones a seed answer eleven times to make two pages of answers, then opens a
 * deleted question. Rows are read from the adapter's data as answer codes.
 */
package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.activity.other.AnswerDialogActivity;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** A question with its answers (default or newest first), starring both, and an answer's comments. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    @Rule
    public final Screens screens = new Screens();

    static QuestionDetailActivity open(Screens screens, String code) {
        return screens.start(QuestionDetailActivity.class, new Intent().putExtra("send_obj", code));
    }

    /**
     * Also used to read a reopened list, so it takes the list rather than the activity.
     */
    static List<String> answers(RecyclerView list) {
        return Qa.<AnswerModel>rows(list).stream().map(AnswerModel::getCode).collect(Collectors.toList());
    }

    /** The question's own star count (the header's, not an answer row's). */
    private static TextView questionStars(QuestionDetailActivity detail) {
        // Answer rows also carry a zan_number view, so the search starts from the app bar to reach
        // the question's own count.
        return detail.findViewById(R.id.appbar_layout).findViewById(R.id.zan_number);
    }

    @Test
    public void aQuestionShowsItsAnswersSortedAndStarsAndAnAnswersComments() {
        screens.loginAs("u1003");
        QuestionDetailActivity detail = open(screens, "qaa1001");
        RecyclerView list = detail.findViewById(R.id.recycler);
        screens.waitUntil(() -> answers(list).size() == 3);
        assertEquals("小户型客厅选什么样的沙发不显挤？", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("3回答", ((TextView) detail.findViewById(R.id.replyCount)).getText().toString());
        // default: the most starred first
        assertEquals(List.of("ans1001", "ans1003", "ans1002"), answers(list));

        screens.click(R.id.sortName);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_select_sort).getVisibility());
        // rb_sort_2 chooses newest. The order becomes ans1002, ans1003, ans1001, the label reads
        // 最新, and the menu hides again.
        screens.click(R.id.rb_sort_2);
        screens.waitUntil(() -> answers(list).get(0).equals("ans1002"));
        assertEquals(List.of("ans1002", "ans1003", "ans1001"), answers(list));
        assertEquals("最新", ((TextView) detail.findViewById(R.id.sortName)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_select_sort).getVisibility());

        // star the question, then the answer ans1001
        TextView stars = questionStars(detail);
        // Once the server accepts the star, the count view is disabled and goes from the seeded 2
        // to 3.
        stars.performClick();
        screens.waitUntil(() -> !stars.isEnabled());
        assertEquals("3", stars.getText().toString());
        // In newest order, position 2 is ans1001.
        Screens.view(list, 2, R.id.zan_number).performClick();
        screens.waitUntil(() -> Screens.text(list, 2, R.id.zan_number).equals("3"));
        assertTrue(Qa.starredBy(screens, "questions", "qaa1001").contains("u1003"));
        assertTrue(Qa.starredBy(screens, "answers", "ans1001").contains("u1003"));

        // the answer's comments: the seed one, then the caller's own on top
        Screens.view(list, 2, R.id.comment_number).performClick();
        AnswerDialogActivity comments = screens.waitFor(AnswerDialogActivity.class);
        RecyclerView replies = comments.findViewById(R.id.replyList);
        TextView count = comments.findViewById(R.id.title_count);
        // Answer ans1001 starts with one seeded comment. In the replies list that comment sits at
        // position 1, so row 0 there is not a data row.
        screens.waitUntil(() -> Qa.rows(replies).size() == 1);
        assertEquals("1条评论", count.getText().toString());
        assertEquals("很实用，谢谢！", Screens.text(replies, 1, R.id.content));
        ((EditText) comments.findViewById(R.id.et_comment)).setText("转角沙发确实省地方");
        screens.click(R.id.tv_send);
        screens.waitUntil(() -> Qa.rows(replies).size() == 2);
        assertEquals("2条评论", count.getText().toString());
        // The new comment is first in the rows and at the head of the server's comments table,
        // tied to the answer by relation and comentType.
        assertEquals("转角沙发确实省地方", Qa.<CommentModel>rows(replies).get(0).getContent());
        JsonObject stored = screens.server.db.table("comments").get(0);
        assertEquals("ans1001", Db.str(stored, "relation"));
        assertEquals("answer", Db.str(stored, "comentType"));

        // opened again, both stars show as given and the answer counts its new comment
        QuestionDetailActivity again = open(screens, "qaa1001");
        RecyclerView list2 = again.findViewById(R.id.recycler);
        screens.waitUntil(() -> answers(list2).size() == 3);
        assertFalse(questionStars(again).isEnabled());
        assertFalse(Screens.view(list2, 0, R.id.zan_number).isEnabled());
        assertEquals("2", Screens.text(list2, 0, R.id.comment_number));
    }

    @Test
    public void answersComePageByPageAndADeletedQuestionIsRefused() {
        for (int i = 0; i < 11; i++) {
            // deepCopy keeps the seed answer unchanged. Its clones go under qaa1003 with times
            // from 10:10 (i = 0) to 10:20 (i = 10), which makes 11 answers for that question.
            JsonObject a = screens.server.db.find("answers", "code", "ans1002").deepCopy();
            a.addProperty("code", "extra" + i);
            a.addProperty("qaacode", "qaa1003");
            a.addProperty("addtime", "2025-06-22 10:" + (10 + i) + ":00");
            screens.server.db.table("answers").add(a);
        }
        screens.loginAs("u1003");
        QuestionDetailActivity detail = open(screens, "qaa1003");
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The first page shows 10 answers, while the header counts all 11. Scrolling to the end
        // loads the 11th, extra0, which has the earliest time.
        screens.waitUntil(() -> answers(list).size() == 10);
        assertEquals("11回答", ((TextView) detail.findViewById(R.id.replyCount)).getText().toString());
        screens.scrollToEnd(list);
        screens.waitUntil(() -> answers(list).size() == 11);
        assertEquals("extra0", answers(list).get(10));

        // qaa1012 is seeded as deleted, so opening it brings only the refusal toast.
        open(screens, "qaa1012");
        screens.waitUntil(() -> "该问题已删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
