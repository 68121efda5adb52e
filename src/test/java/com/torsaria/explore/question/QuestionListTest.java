/*
 * Checks the question list screen: the first page of rows, the fields of one row, loading the
 * second page by scrolling, and opening a question from a row. Rows are read from the adapter's
 * data as question codes; AskTest uses the same helper. Screen positions include a header at row
 * 0, so position n shows data row n - 1.
 */
package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.model.cases.QuestionModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** QuestionActivity lists the server's questions, newest first, page by page; a row opens the question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    @Rule
    public final Screens screens = new Screens();

    static List<String> codes(RecyclerView list) {
        return Qa.<QuestionModel>rows(list).stream().map(QuestionModel::getCode).collect(Collectors.toList());
    }

    @Test
    public void questionsArePagedAndARowOpensItsQuestion() {
        screens.loginAs("u1003");
        QuestionActivity questions = screens.start(QuestionActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycler);
        screens.waitUntil(() -> !Qa.rows(list).isEmpty());
        // The first page holds 10 of the 11 listed questions.
        assertEquals(10, codes(list).size());
        assertEquals("qaa1001", codes(list).get(0));
        // row 0 is the list's header
        assertEquals("小户型客厅选什么样的沙发不显挤？", Screens.text(list, 1, R.id.title));
        // qaa1001 is seeded with 2 stars and 3 answers; QuestionDetailTest shows the same 3 as
        // "3回答".
        assertEquals("2", Screens.text(list, 1, R.id.zan_number));
        assertEquals("3", Screens.text(list, 1, R.id.comment_number));
        assertEquals("家具", Screens.text(list, 1, R.id.typeName));
        assertEquals("极简", Screens.text(list, 1, R.id.styleName));

        // the second page holds the last one; the deleted question is not listed
        screens.scrollToEnd(list);
        // Scrolling to the end loads the second page, which holds only qaa1011. The flagged
        // qaa1012 is never listed.
        screens.waitUntil(() -> codes(list).size() == 11);
        assertEquals("qaa1011", codes(list).get(10));
        assertFalse(codes(list).contains("qaa1012"));

        // Position 2 is the second data row, qaa1002.
        screens.clickItem(list, 2);
        QuestionDetailActivity detail = screens.waitFor(QuestionDetailActivity.class);
        assertEquals("qaa1002", detail.getIntent().getStringExtra("send_obj"));
    }
}
