/*
 * Runs the ask-a-question flow under Robolectric, from the question list through the editor to the
 * server's stored row. The first test waits for the list, opens the editor from the title bar, and
 * fills in the title and text. It picks a type and a style in picker dialogs, adds two pictures
 * and submits, then checks the server's record and the reloaded list. The second test checks that
 * a blank or over-long title is refused with a toast and nothing is stored. pick finds the
 * picker's wheel and confirm button by the tags the picker view gives them.
 */
package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.question.EditQuestionActivity;
import com.torsaria.explore.activity.homepage.question.QuestionActivity;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Asking - title, text, type and style, pictures; it uploads and the question tops the list. */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    @Rule
    public final Screens screens = new Screens();

    /** Picks the option at index in the picker dialog showing, and confirms. */
    private void pick(int index) {
        // The picker must be the newest dialog. NumberPicker.setValue does not call the wheel's
        // change listener, so only the first wheel's index is chosen, and any lower wheel keeps
        // what it already shows.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options1")).setValue(index);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        screens.idle();
    }

    @Test
    public void aQuestionIsAskedWithItsPicturesAndListedFirst() throws IOException {
        screens.loginAs("u1001");
        screens.grantAll();
        QuestionActivity questions = screens.start(QuestionActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycler);
        screens.waitUntil(() -> !Qa.rows(list).isEmpty());
        screens.click(R.id.btn_title_bar_right);
        EditQuestionActivity ask = screens.waitFor(EditQuestionActivity.class);

        ((EditText) ask.findViewById(R.id.et_title)).setText("餐边柜做到顶好还是半高好？");
        ((EditText) ask.findViewById(R.id.et_content)).setText("餐厅一面墙长三米。");
        // The counter reads typed length over the 50-character limit: the title has 13 characters,
        // its final question mark included.
        assertEquals("13/50", ((android.widget.TextView) ask.findViewById(R.id.et_tip)).getText().toString());
        screens.click(R.id.selectType);
        pick(0);
        screens.click(R.id.selectStyle);
        pick(1);
        RecyclerView pics = ask.findViewById(R.id.picRecycler);
        Qa.addPictures(screens, ask, pics, "q1.png", "q2.png");
        // The grid holds the two chosen pictures plus the add cell, which stays last: 2 + 1 = 3.
        assertEquals(3, pics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Screens.view(pics, 0, R.id.img).getVisibility());
        screens.click(R.id.btn_title_bar_right);
        screens.waitUntil(ask::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The new question is expected at the head of the server's questions table.
        JsonObject asked = screens.server.db.table("questions").get(0);
        assertEquals("餐边柜做到顶好还是半高好？", Db.str(asked, "title"));
        assertEquals("餐厅一面墙长三米。", Db.str(asked, "content"));
        assertEquals("家具,轻奢", Db.str(asked, "label"));
        assertEquals("u1001", Db.str(asked, "_owner"));
        // The pictures are stored as one comma-joined string of URLs, one for each picture, under
        // the server's files/ path.
        String[] images = Db.str(asked, "images").split(",");
        assertEquals(2, images.length);
        assertTrue(images[0].startsWith(screens.server.baseUrl() + "files/"));

        // the list reloads with it on top
        screens.waitUntil(() -> Db.str(asked, "code").equals(QuestionListTest.codes(list).get(0)));
        // Position 1 is the first data row, because row 0 of this list is a header.
        assertEquals("家具", Screens.text(list, 1, R.id.typeName));
        assertEquals("轻奢", Screens.text(list, 1, R.id.styleName));
    }

    @Test
    public void anEmptyOrTooLongTitleIsRefused() {
        screens.loginAs("u1001");
        EditQuestionActivity ask = screens.start(EditQuestionActivity.class);
        EditText title = ask.findViewById(R.id.et_title);
        // Setting a single character and then only spaces checks that a title made of whitespace
        // is treated as empty and refused before any add request is sent.
        title.setText("问");
        title.setText("   ");
        screens.click(R.id.btn_title_bar_right);
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        assertFalse(screens.server.calls().contains("PUT /qaa/addqaa"));

        // A string of 51 '问' characters, built by replacing the 51 NUL characters of a new char
        // array, is one over the limit. The warning toast appears on input, before any submit.
        title.setText(new String(new char[51]).replace('\0', '问'));
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.btn_title_bar_right);
        screens.waitUntil(() -> "问题不能超过50字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ask.isFinishing());
        // The seed holds 12 questions, so an unchanged size shows that the refused title added
        // nothing.
        assertEquals(12, screens.server.db.table("questions").size());
    }
}
