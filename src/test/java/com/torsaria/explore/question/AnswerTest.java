/*
 * Answers question qaa1003 as u1004. The test opens the question through QuestionDetailTest.open,
 * taps the reply count to reach EditAnswerActivity, types the text, calls Qa.addPictures twice
 * with four file names in all, and posts. It then checks the toast, the stored answer row, and
 * that the question page, still open underneath, shows the new answer and count.
 */
package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.question.EditAnswerActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Answering a question with text and pictures; the answer then shows on the question. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void anAnswerIsPostedAndShowsOnItsQuestion() throws IOException {
        screens.loginAs("u1004");
        screens.grantAll();
        QuestionDetailActivity detail = QuestionDetailTest.open(screens, "qaa1003");
        // Waits for toAnswer to be visible before reading the count, which must start at 0.
        screens.waitUntil(() -> detail.findViewById(R.id.toAnswer).getVisibility() == View.VISIBLE);
        assertEquals("0回答", ((TextView) detail.findViewById(R.id.replyCount)).getText().toString());
        // Tapping the reply count opens the editor, which shows the question's title.
        screens.click(R.id.replyCount);
        EditAnswerActivity answer = screens.waitFor(EditAnswerActivity.class);
        assertEquals("新中式客厅的吊灯怎么选尺寸？", ((TextView) answer.findViewById(R.id.title)).getText().toString());

        ((EditText) answer.findViewById(R.id.et_answer)).setText("吊灯直径取客厅长宽之和的十分之一左右。");
        RecyclerView pics = answer.findViewById(R.id.picRecycler);
        Qa.addPictures(screens, answer, pics, "a1.png");
        // a second pick that reaches the limit of 4 folds the add cell away
        Qa.addPictures(screens, answer, pics, "a2.png", "a3.png", "a4.png");
        Screens.layout(pics);
        // Position 4 comes right after the four pictures; the add cell there must be either absent
        // or laid out with zero height.
        RecyclerView.ViewHolder add = pics.findViewHolderForAdapterPosition(4);
        assertTrue(add == null || add.itemView.getHeight() == 0);
        // Posting finishes the editor on success, and the wait on isFinishing catches that before
        // the toast is read.
        screens.click(R.id.btn_title_bar_right);
        screens.waitUntil(answer::isFinishing);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        // No answer row exists before this test posts, so the new answer is row 0.
        JsonObject posted = screens.server.db.table("answers").get(0);
        assertEquals("qaa1003", Db.str(posted, "qaacode"));
        assertEquals("u1004", Db.str(posted, "_owner"));
        // The stored images field must point under the server's files/ path.
        assertTrue(Db.str(posted, "images").startsWith(screens.server.baseUrl() + "files/"));

        RecyclerView list = detail.findViewById(R.id.recycler);
        // The question page reloads after the post and must then show one answer and the count
        // 1回答.
        screens.waitUntil(() -> Qa.rows(list).size() == 1);
        assertEquals("1回答", ((TextView) detail.findViewById(R.id.replyCount)).getText().toString());
        assertEquals("吊灯直径取客厅长宽之和的十分之一左右。", Qa.<AnswerModel>rows(list).get(0).getContent());
        assertEquals("陈经销", Screens.text(list, 0, R.id.name));
    }
}
