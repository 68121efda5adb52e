/*
 * Exercises the two-step case editor: WriteCaseActivity takes the case facts plus a theme and a
 * tag from picker dialogs, then WriteCaseContentActivity takes title, text, a cover and captioned
 * pictures and posts them. The helpers set field text, answer picker dialogs by their tagged
 * wheels and buttons, and answer the system content picker with small files written to the app's
 * cache. The posting test reads the stored row back from the test server's cases table and checks
 * that the case list shows it first. The second test checks the missing-field toasts and that no
 * next screen opens and no addcase call is made.
 */
package com.torsaria.explore.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.WriteCaseActivity;
import com.torsaria.explore.activity.cases.WriteCaseContentActivity;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Posting a case - its facts, then title, text, cover and pictures; the files upload and the case is listed. */
@RunWith(RobolectricTestRunner.class)
public class WriteCaseTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Sets the text directly rather than typing key by key; the id must name an EditText on that
     * screen, or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the option at index in the picker dialog showing, and confirms. */
    private void pick(int index) {
        // Only the most recent dialog is taken, so pick must come right after the tap that opened
        // the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("options1")).setValue(index);
        // The wheel and the confirm button are found by their tags, options1 and submit; idle then
        // lets the selection's effects run before the next step.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        screens.idle();
    }

    /** Answers the picture picker the screen opened with the given files. */
    private static void pickFiles(Activity a, File... files) {
        // Takes the pending startActivityForResult request, and the assertion fails if the screen
        // asked for anything other than GET_CONTENT.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Intent data = new Intent();
        // The first file seeds the ClipData and the rest are appended as items, so at least one
        // file is needed, and files[0] throws on an empty call; a.png and b.png give a two-item
        // clip.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        data.setClipData(clip);
        // Hands RESULT_OK and the clip back against the very intent that was asked for, as if the
        // user had picked those files.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    private static File picture(String name) throws IOException {
        // Creates or overwrites a file of that name in the cache directory and writes a few fixed
        // bytes, giving the screens a real file to read and upload.
        File f = new File(Screens.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    @Test
    public void aCaseIsPostedWithItsPicturesAndListed() throws IOException {
        screens.loginAs("u1001");
        screens.grantAll();
        WriteCaseActivity first = screens.start(WriteCaseActivity.class);
        type(first, R.id.caseName, "滨江公寓");
        type(first, R.id.designName, "林设计工作室");
        type(first, R.id.designTeam, "设计二组");
        type(first, R.id.caseArea, "120㎡");
        type(first, R.id.casePlace, "杭州");
        screens.click(R.id.selectTheme);
        screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Index 0 of the theme wheel and index 2 of the tag wheel must come out as 住宅 and 北欧,
        // which the stored subject and label assert below.
        pick(0);
        screens.click(R.id.selectTag);
        pick(2);
        // The title bar's right button moves from the facts step to the content step.
        screens.click(R.id.btn_title_bar_right);
        WriteCaseContentActivity next = screens.waitFor(WriteCaseContentActivity.class);

        type(next, R.id.title, "滨江公寓的北欧之家");
        type(next, R.id.content, "开放式厨房连接客厅");
        screens.click(R.id.selectPage);
        pickFiles(next, picture("cover.png"));
        screens.click(R.id.selectPic);
        pickFiles(next, picture("a.png"), picture("b.png"));
        RecyclerView pics = next.findViewById(R.id.picRecycler);
        assertEquals(2, pics.getAdapter().getItemCount());
        // Row view holders exist only after layout, so the captions are set afterwards; 客厅 and 厨房
        // end up joined as 客厅,厨房 in the words column.
        Screens.layout(pics);
        ((EditText) pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).setText("客厅");
        ((EditText) pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_content)).setText("厨房");
        screens.click(R.id.btn_title_bar_right);
        // Waiting on both screens checks that posting also closed the first step, not only the
        // content screen.
        screens.waitUntil(() -> next.isFinishing() && first.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject posted = screens.server.db.table("cases").get(0);
        assertEquals("滨江公寓的北欧之家", Db.str(posted, "title"));
        assertEquals("住宅", Db.str(posted, "subject"));
        assertEquals("北欧", Db.str(posted, "label"));
        assertEquals("客厅,厨房", Db.str(posted, "words"));
        assertEquals("u1001", Db.str(posted, "_owner"));
        // Besides the texts, the row carries the logged-in user as _owner, the cover as an
        // indexurl under files/, and two comma-joined picture URLs in urls.
        assertTrue(Db.str(posted, "indexurl").startsWith(screens.server.baseUrl() + "files/"));
        assertEquals(2, Db.str(posted, "urls").split(",").length);

        CaseActivity cases = screens.start(CaseActivity.class);
        RecyclerView list = cases.findViewById(R.id.recycler);
        screens.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // A fresh case list must show the new case's title first, read through CaseBrowseTest's
        // titles helper.
        assertEquals("滨江公寓的北欧之家", CaseBrowseTest.titles(list).get(0));
    }

    @Test
    public void emptyFieldsAreRefused() {
        screens.loginAs("u1001");
        WriteCaseActivity first = screens.start(WriteCaseActivity.class);
        type(first, R.id.caseName, "滨江公寓");
        screens.click(R.id.selectTheme);
        screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Only the case name and a theme are given, so the first missing field the screen reports
        // is the design company.
        pick(1);
        screens.click(R.id.btn_title_bar_right);
        assertEquals("请填写设计公司", ShadowToast.getTextOfLatestToast());
        // Refusing the form must start no next screen.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        // the second step: no cover
        Intent intent = new Intent().putExtra("send_obj", new com.torsaria.explore.model.cases.CaseInfoModel());
        // The content step is started directly with an empty CaseInfoModel as send_obj, skipping
        // the first step.
        WriteCaseContentActivity next = screens.start(WriteCaseContentActivity.class, intent);
        type(next, R.id.title, "标题");
        type(next, R.id.content, "正文");
        screens.click(R.id.btn_title_bar_right);
        assertEquals("请选择封面图", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
        // The missing cover is refused before any upload, so the addcase PUT never reaches the
        // server.
        assertFalse(screens.server.calls().contains("PUT /addcase"));
    }
}
