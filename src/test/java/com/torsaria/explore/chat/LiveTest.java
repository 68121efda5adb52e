/*
 * Exercises the live screens against the stub server behind Screens: Home's live entry, the replay
 * tab on a streamer's PersonActivity, a host's live room dialogs, and the time-choice fragment.
 * Each test either logs in and launches the app or starts a bare host activity. It then drives
 * views directly and waits on adapters, dialogs or recorded calls, because the data loads
 * asynchronously. What the app sent is checked through screens.server, using its db tables and its
 * list of calls.
 */
package com.torsaria.explore.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.activity.live.LiveTipActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.adapter.live.PersonLiveBackAdapter;
import com.torsaria.explore.adapter.live.RoomUrlAdapter;
import com.torsaria.explore.fragment.live.LiveSelectTimeFragment;
import com.torsaria.explore.fragment.live.PersonLiveFragment;
import com.torsaria.explore.model.live.LiveInfo;
import com.torsaria.explore.model.live.RoomUrl;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.view.dialog.HomeLiveDialog;
import com.torsaria.explore.view.dialog.LiveAddUrlDialog;
import com.torsaria.explore.view.dialog.LiveUrlDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Home's live entry, a streamer's replays on their page, the live room dialogs a host shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class LiveTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets its own Screens rule
     * with its own login and stub server.
     */
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void homesLiveEntryOpensTheLivePage() {
        screens.loginAs("u1001");
        screens.launch();
        // Only the title bar of the page reached is checked, so this test does not cover what the
        // live page loads.
        screens.click(R.id.to_live_list);
        LiveTipActivity tip = screens.waitFor(LiveTipActivity.class);
        assertEquals("直播", ((TextView) tip.findViewById(R.id.tv_title_bar_title)).getText().toString());
    }

    @Test
    public void aStreamersPageHasTheVideoTabWithReplaysPageByPage() {
        ChatActivity chat = ChatTest.chatFromMessages(screens, "u1001", "u1002", "我们今晚八点直播新品");
        // Clicking the first child of the first message row opens the sender's page.
        ChatTest.row(chat, 0).getChildAt(0).performClick();
        PersonActivity person = screens.waitFor(PersonActivity.class);

        RecyclerView tabs = person.findViewById(R.id.tab_recycler);
        // The tab bar fills asynchronously. Waiting for all three tabs makes sure index 2, the
        // video tab, exists before it is clicked.
        screens.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        screens.clickItem(tabs, 2);
        // A one-element array lets the lambda below store the fragment it finds, because a lambda
        // can only capture effectively final locals.
        PersonLiveFragment[] tab = new PersonLiveFragment[1];
        screens.waitUntil(() -> {
            for (Fragment f : person.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, so the wait ends when the tab's
                // page has been created, not merely added.
                if (f instanceof PersonLiveFragment && f.getView() != null) {
                    tab[0] = (PersonLiveFragment) f;
                }
            }
            return tab[0] != null;
        });
        RecyclerView replays = tab[0].getView().findViewById(R.id.recycler);
        PersonLiveBackAdapter adapter = (PersonLiveBackAdapter) replays.getAdapter();
        // The first page holds ten replays.
        screens.waitUntil(() -> adapter.getData().size() == 10);
        // newest first, only replays (not the live on now nor the coming one)
        assertEquals("客户案例回看", adapter.getData().get(0).getTitle());
        assertEquals("木作家居", adapter.getData().get(0).getUserSecurity().getUserBasic().getNikename());
        // Screens.layout forces a layout pass so the RecyclerView has child views to read.
        Screens.layout(replays);
        assertEquals("507人观看", ((TextView) replays.getChildAt(0).findViewById(R.id.look_count)).getText().toString());

        // scrolled to the end (a phone's screen holds fewer), the second page comes and the list ends
        screens.advance(100);
        // Scrolling to the last item triggers the load of the next page.
        replays.scrollToPosition(adapter.getItemCount() - 1);
        Screens.layout(replays);
        // Twelve rows are the ten from the first page plus two from the second.
        screens.waitUntil(() -> adapter.getData().size() == 12);
        assertEquals("原木餐桌的选材与打磨", adapter.getData().get(11).getTitle());
        // Exactly two list requests are expected, the first and second pages. The short second
        // page must not lead to a third request.
        assertTrue(screens.server.calls().stream().filter("POST /live/mylives"::equals).count() == 2);
    }

    @Test
    public void aHostListsAndAddsTheRoomsLinks() throws Exception {
        screens.loginAs("u1002");
        // The launched activity is cast to FragmentActivity because the dialogs below are shown
        // through its support fragment manager.
        FragmentActivity host = (FragmentActivity) screens.launch();
        // The live lv1020 is read from the stub db with its owner attached by withOwner, then
        // converted to a LiveInfo through Gson.
        LiveInfo live = new Gson().fromJson(Db.out(screens.server.db.withOwner(
                screens.server.db.find("lives", "code", "lv1020"))), LiveInfo.class);

        // the host's "on live" banner closes by itself
        HomeLiveDialog banner = new HomeLiveDialog();
        banner.setLiveInfo(live);
        banner.show(host.getSupportFragmentManager());
        screens.idle();
        assertEquals("木作家居", ((TextView) banner.getDialog().findViewById(R.id.name)).getText().toString());
        // The test never dismisses the banner, so this wait of up to 10 000 ms passes only if the
        // dialog removes itself.
        screens.waitUntil(() -> Screens.shown(host, HomeLiveDialog.class) == null, 10_000);

        // the room's links; one opens in the web page
        LiveUrlDialog links = new LiveUrlDialog();
        links.setLiveCode("lv1020");
        links.show(host.getSupportFragmentManager());
        screens.idle();
        RecyclerView rows = links.getDialog().findViewById(R.id.recycler);
        RoomUrlAdapter urls = (RoomUrlAdapter) rows.getAdapter();
        // Room lv1020 starts with one link in the stub data. Clicking it opens LoadwebActivity
        // with a url extra built from the server's base url.
        screens.waitUntil(() -> urls.getData().size() == 1);
        screens.clickItem(rows, 0);
        LoadwebActivity web = screens.waitFor(LoadwebActivity.class);
        assertEquals(screens.server.baseUrl() + "web/goods-table", web.getIntent().getStringExtra("url"));
        web.finish();
        screens.idle();
        // The web page and the list dialog are closed first, so the add dialog that follows is the
        // only one open.
        links.dismiss();
        screens.idle();

        // add a link: a picture and a title are needed, then it is uploaded and handed to the host, who adds it
        LiveAddUrlDialog add = new LiveAddUrlDialog();
        // The listener stores the RoomUrl it builds here so that its picture address can be
        // checked after the upload.
        RoomUrl[] added = new RoomUrl[1];
        // The listener stands in for the host. It copies the message's title, image and url into a
        // JSON object with RoomUrl's field names, converts it, and sends it to the server on the
        // io scheduler.
        add.setListener(msg -> {
            JsonObject link = new JsonObject();
            link.addProperty("title", msg.getTitle());
            link.addProperty("imgurl", msg.getImg());
            link.addProperty("url", msg.getUrl());
            RoomUrl url = new Gson().fromJson(link, RoomUrl.class);
            added[0] = url;
            HttpHeper.get().liveService().addLiveRoomUrl(url).subscribeOn(Schedulers.io()).subscribe();
        });
        add.show(host.getSupportFragmentManager());
        screens.idle();
        android.app.Dialog d = add.getDialog();
        // With no picture chosen, the sure button only shows a toast.
        d.findViewById(R.id.sure).performClick();
        assertEquals("请添加一张图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Screens.app()).grantPermissions("android.permission.CAMERA");
        d.findViewById(R.id.url_img).performClick();
        // The picker is started for a result. The next plain started activity is also taken off
        // the application's queue.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(Screens.app()).getNextStartedActivity();
        // The picture is downloaded from the stub server into the cache directory and returned as
        // the picker's result through a file Uri.
        File picture = new File(host.getCacheDir(), "sofa.png");
        try (InputStream in = new URL(screens.server.baseUrl() + "img/sofa.png").openStream()) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screens.idle();
        d.findViewById(R.id.sure).performClick();
        // Once a picture is set, the title is the next missing field.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_title)).setText("布艺沙发 新品");
        ((EditText) d.findViewById(R.id.et_url)).setText("https://shop.example/sofa");
        d.findViewById(R.id.sure).performClick();
        // The listener sends this PUT. The roomUrls table then has two rows, the existing link and
        // the new one.
        screens.waitForCall("PUT /live/addliveRoomUrl");
        screens.waitUntil(() -> screens.server.db.table("roomUrls").size() == 2);
        // The dialog closes itself after handing the link to the listener.
        assertFalse(d.isShowing());
        // An image address under files/ shows that the picture was uploaded before the listener
        // ran.
        assertTrue(added[0].getImgurl().startsWith(screens.server.baseUrl() + "files/"));

        // A new dialog reloads the room's links from the server. The added link comes second,
        // after the existing one.
        LiveUrlDialog again = new LiveUrlDialog();
        again.setLiveCode("lv1020");
        again.show(host.getSupportFragmentManager());
        screens.idle();
        RoomUrlAdapter now = (RoomUrlAdapter) ((RecyclerView) again.getDialog().findViewById(R.id.recycler)).getAdapter();
        screens.waitUntil(() -> now.getData().size() == 2);
        assertEquals("布艺沙发 新品", now.getData().get(1).getTitle());
        assertEquals("https://shop.example/sofa", now.getData().get(1).getUrl());
    }

    /** LiveSelectTimeFragment (nothing in the app hosts it): now or later, ticked and handed to the listener. */
    @Test
    public void liveTimeChoiceTicksAndTellsTheListener() {
        AppCompatActivity host = screens.start(AppCompatActivity.class);
        LiveSelectTimeFragment page = new LiveSelectTimeFragment();
        List<Integer> chosen = new ArrayList<>();
        page.setListener(chosen::add);
        // commitNow attaches the fragment and creates its views at once, so the clicks below find
        // them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        screens.click(R.id.select_after);
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_select_after).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.iv_select_now).getVisibility());
        screens.click(R.id.select_now);
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_select_now).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.iv_select_after).getVisibility());
        // The listener receives 1 for later and 0 for now, in click order. Only the chosen
        // option's tick is visible after each click.
        assertEquals(Arrays.asList(1, 0), chosen);
    }
}
