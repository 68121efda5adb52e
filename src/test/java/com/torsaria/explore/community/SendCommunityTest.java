/*
 * Robolectric tests that publish community posts end to end, from the send button through the
 * label choice, media picking and city selection, and then check the post stored by the stub
 * server. write opens the editor with a label already chosen, and addMedia fills the media grid
 * through the picker dialog. Each test then checks the stored row's fields. It also checks that
 * the new post heads both the open tab and its label's tab in the community screen that is still
 * open.
 */
package com.torsaria.explore.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.activity.community.SendCommunityActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.HomeActionDialog;
import com.torsaria.explore.view.dialog.SelectCityDialog;
import com.torsaria.explore.view.dialog.SelectMediaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publishing a post from the community's send button: its label, text, pictures or a video, a city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class SendCommunityTest {

    /**
     * Each test method gets a fresh rule, and with it a fresh stub server and database.
     */
    @Rule
    public final Screens screens = new Screens();

    /** The send button, then the label's row (1 找课程, 2 找设计, 3 找人才) of the choice dialog. */
    private SendCommunityActivity write(CommunityActivity community, int choice) {
        // The choice dialog opens on the community screen, so it is looked up there.
        screens.click(R.id.to_send);
        HomeActionDialog action = Screens.shown(community, HomeActionDialog.class);
        screens.clickItem((RecyclerView) Community.view(action, R.id.recycler), choice);
        return screens.waitFor(SendCommunityActivity.class);
    }

    /** Taps the add cell, picks pictures (tv_pic) or a video (tv_video), and answers the picker. */
    private void addMedia(SendCommunityActivity send, int kind, String... files) throws Exception {
        RecyclerView grid = send.findViewById(R.id.recycler);
        // The last cell of the grid is the add cell. Its position is the item count minus one,
        // because picked media come before it.
        screens.clickItem(grid, grid.getAdapter().getItemCount() - 1);
        // kind is the id of a view inside SelectMediaDialog, tv_pic or tv_video.
        Community.view(Screens.shown(send, SelectMediaDialog.class), kind).performClick();
        // The main looper is run so the picker request has been made before pickPictures answers
        // it.
        screens.idle();
        screens.pickPictures(send, files);
    }

    @Test
    public void aPostWithPicturesAndACityGoesToTheTopOfItsTab() throws Exception {
        CommunityActivity community = Community.open(screens, "u1002");
        SendCommunityActivity send = write(community, 2);
        // Choice 2 puts 找设计 in the title as the label before anything is typed.
        assertEquals("找设计", ((TextView) send.findViewById(R.id.content)).getText().toString());

        // no text, or only spaces: publishing stays off
        View publish = send.findViewById(R.id.tv_right);
        EditText text = send.findViewById(R.id.et_content);
        // Publishing stays disabled while the text is empty or only spaces.
        assertFalse(publish.isEnabled());
        text.setText("   ");
        assertFalse(publish.isEnabled());

        addMedia(send, R.id.tv_pic, "hall1.png", "hall2.png");
        // Two pictures plus the add cell give 3 items.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.recycler)).getAdapter().getItemCount());

        screens.click(R.id.tv_location);
        SelectCityDialog city = Screens.shown(send, SelectCityDialog.class);
        RecyclerView provinces = (RecyclerView) Community.view(city, R.id.province_recycler);
        // The province and city lists load after the dialog opens, so each wait comes before the
        // first row is tapped.
        screens.waitUntil(() -> provinces.getAdapter().getItemCount() > 0);
        screens.clickItem(provinces, 0);
        RecyclerView cities = (RecyclerView) Community.view(city, R.id.city_recycler);
        screens.waitUntil(() -> cities.getAdapter().getItemCount() > 0);
        screens.clickItem(cities, 0);
        // The first province and then its first city fill the location with 杭州市.
        assertEquals("杭州市", ((TextView) send.findViewById(R.id.tv_location)).getText().toString());

        text.setText("新展厅开放，欢迎来看");
        // Text that is not blank turns publishing on.
        assertTrue(publish.isEnabled());
        publish.performClick();
        // The editor finishing is the sign that the upload and the post have completed.
        screens.waitUntil(send::isFinishing);
        JsonObject post = screens.server.db.find("dynamics", "content", "新展厅开放，欢迎来看");
        assertEquals("找设计", Db.str(post, "label"));
        assertEquals("杭州市", Db.str(post, "local"));
        assertEquals("u1002", Db.str(post, "_owner"));
        // type 1 marks a picture post, and the video test below expects 2.
        assertEquals(1, Db.num(post, "type"));
        // imgs holds the uploaded picture URLs joined by commas, one for each picked file, so 2
        // here.
        assertEquals(2, Db.str(post, "imgs").split(",").length);
        assertTrue(Db.str(post, "imgs").startsWith(screens.server.baseUrl() + "files/"));

        // the open tab reloads with it first; its label's tab lists it first too
        RecyclerView all = Community.list(community, "推荐");
        // The 推荐 tab, still open behind the editor, reloads with the new post's code first.
        screens.waitUntil(() -> Db.str(post, "code").equals(Community.codes(all).get(0)));
        // Position 2 in the community tab bar is the 找设计 tab.
        screens.clickItem(community.findViewById(R.id.tab_recycler), 2);
        RecyclerView design = Community.list(community, "找设计");
        screens.waitUntil(() -> Community.codes(design).size() > 0 && Db.str(post, "code").equals(Community.codes(design).get(0)));
    }

    @Test
    public void aVideoPostUnderAnotherLabel() throws Exception {
        CommunityActivity community = Community.open(screens, "u1001");
        SendCommunityActivity send = write(community, 3);

        // the title's selector changes the label
        screens.click(R.id.content);
        // The label selector is a PopupWindow, not a dialog, so Robolectric's latest popup is used
        // to reach it.
        PopupWindow pop = shadowOf(Screens.app()).getLatestPopupWindow();
        // Row 0 of the popup is 找课程, which replaces the 找人才 chosen at first.
        screens.clickItem(pop.getContentView().findViewById(R.id.recycler), 0);
        assertEquals("找课程", ((TextView) send.findViewById(R.id.content)).getText().toString());

        addMedia(send, R.id.tv_video, "lesson.mp4");
        // Once a video is picked, the cover area shows.
        assertEquals(View.VISIBLE, send.findViewById(R.id.rl_cover).getVisibility());
        ((EditText) send.findViewById(R.id.et_content)).setText("一分钟学会量尺寸");
        send.findViewById(R.id.tv_right).performClick();
        screens.waitUntil(send::isFinishing);
        JsonObject post = screens.server.db.find("dynamics", "content", "一分钟学会量尺寸");
        assertEquals("找课程", Db.str(post, "label"));
        // type 2 marks a video post, and the URL goes in video instead of imgs.
        assertEquals(2, Db.num(post, "type"));
        assertTrue(Db.str(post, "video").startsWith(screens.server.baseUrl() + "files/"));
        assertTrue(Db.str(post, "video").endsWith(".mp4"));

        // Position 1 in the tab bar is 找课程.
        screens.clickItem(community.findViewById(R.id.tab_recycler), 1);
        RecyclerView courses = Community.list(community, "找课程");
        screens.waitUntil(() -> Community.codes(courses).size() > 0 && Db.str(post, "code").equals(Community.codes(courses).get(0)));
        // The first row of that tab carries the video part, so the post shows in its video form.
        assertTrue(Screens.row(courses, 0).findViewById(R.id.cons_video) != null);
    }
}
