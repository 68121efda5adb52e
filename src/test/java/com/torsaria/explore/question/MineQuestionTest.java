/*
 * Checks the screen of the user's own questions and answers, a tab holder with one fragment per
 * list. For each tab the list helper polls the fragment manager until that tab's fragment has a
 * view, an adapter and loaded rows. Rows are then read as data codes, with row 0 as a header, so
 * screen positions are one more than data indices. The test opens and deletes a question, switches
 * tabs, and opens and deletes an answer. It checks that the server flags the deleted question but
 * removes the deleted answer outright, together with that answer's comments.
 */
package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionDetailActivity;
import com.torsaria.explore.activity.mine.MineQuestionActivity;
import com.torsaria.explore.fragment.mine.MineAnswerFragment;
import com.torsaria.explore.fragment.mine.MineQuestionFragment;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.model.mine.MineAnswerModel;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** MineQuestionActivity's tabs list what the user asked and answered; each can be opened or deleted. */
@RunWith(RobolectricTestRunner.class)
public class MineQuestionTest {

    @Rule
    public final Screens screens = new Screens();

    /** The list of the tab's fragment, once it has rows. */
    private RecyclerView list(MineQuestionActivity mine, Class<? extends Fragment> tab) {
        // A one-element array lets the lambda store the list, since a lambda can only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        screens.waitUntil(() -> {
            // The fragments are scanned again on every poll, because the tab's fragment or its
            // view may not exist yet on the first tries.
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && !Qa.rows(list[0]).isEmpty();
        });
        return list[0];
    }

    private static List<String> questions(RecyclerView list) {
        return Qa.<QuestionModel>rows(list).stream().map(QuestionModel::getCode).collect(Collectors.toList());
    }

    private static List<String> answers(RecyclerView list) {
        // An answer row wraps its answer, so the code is read through getAnswer().
        return Qa.<MineAnswerModel>rows(list).stream().map(m -> m.getAnswer().getCode()).collect(Collectors.toList());
    }

    /** Deletes the row's thing with the row's delete button and the dialog's 确定. */
    private void delete(RecyclerView list, int position) {
        Screens.view(list, position, R.id.delete).performClick();
        // The dialog's tv_left is the confirm button; idle then lets the delete request and the
        // list refresh run.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        screens.idle();
    }

    @Test
    public void theTabsListMyQuestionsAndAnswersToOpenOrDelete() {
        screens.loginAs("u1001");
        MineQuestionActivity mine = screens.start(MineQuestionActivity.class);
        RecyclerView asked = list(mine, MineQuestionFragment.class);
        // User u1001 asked these three questions, listed in this order.
        assertEquals(List.of("qaa1002", "qaa1003", "qaa1007"), questions(asked));
        assertEquals("轻奢风卧室的床品颜色怎么搭配？", Screens.text(asked, 1, R.id.title));
        // Position 2 is the second data row, so the detail screen opens qaa1003.
        screens.clickItem(asked, 2);
        assertEquals("qaa1003", screens.waitFor(QuestionDetailActivity.class).getIntent().getStringExtra("send_obj"));
        // The header's button at row 0 leads to the question list.
        Screens.view(asked, 0, R.id.button).performClick();
        screens.waitFor(QuestionActivity.class);
        // Position 1 is qaa1002. The server sets its isdel flag and keeps the row, while the list
        // drops it to two entries.
        delete(asked, 1);
        screens.waitUntil(() -> questions(asked).size() == 2);
        assertTrue(Db.flag(screens.server.db.find("questions", "code", "qaa1002"), "isdel"));

        // the answers tab: an answer whose question was deleted shows as gone and doesn't open
        SlidingTabLayout tabs = mine.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        RecyclerView answered = list(mine, MineAnswerFragment.class);
        assertEquals(List.of("ans1001", "ans1005"), answers(answered));
        assertEquals("回答于2025-06-21 10:00", Screens.text(answered, 1, R.id.creatTime));
        assertEquals("卫生间的镜前灯装多高合适？", Screens.text(answered, 2, R.id.title));
        // Row 2 is ans1005, whose question was deleted. Tapping it starts no activity.
        screens.clickItem(answered, 2);
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        screens.clickItem(answered, 1);
        assertEquals("qaa1001", screens.waitFor(QuestionDetailActivity.class).getIntent().getStringExtra("send_obj"));

        // Deleting ans1001 removes its row from the answers table and every comment whose relation
        // is ans1001.
        delete(answered, 1);
        screens.waitUntil(() -> answers(answered).size() == 1);
        assertNull(screens.server.db.find("answers", "code", "ans1001"));
        assertFalse(screens.server.db.table("comments").stream().anyMatch(c -> "ans1001".equals(Db.str(c, "relation"))));
    }
}
