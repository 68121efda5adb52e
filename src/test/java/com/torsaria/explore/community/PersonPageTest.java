/*
 * Robolectric tests that drive the person page and post video playback through a stub server whose
 * database each test reads and edits. The first test goes from the community feed to a person's
 * page. It checks the counts and the two tabs, switches the follow state off and on, then seeds
 * fifteen extra fans to check paging of the fan list and the list of people followed. The second
 * test goes from a post's detail screen to the full-screen player and reads the player's source
 * through reflection. Both tests wait on screen state rather than on fixed delays.
 */
package com.torsaria.explore.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.activity.community.CommunityDetailActivity;
import com.torsaria.explore.activity.community.VideoPlayActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.activity.homepage.PersonFollowActivity;
import com.torsaria.explore.adapter.mine.PersonFollowAdapter;
import com.torsaria.explore.fragment.community.DynamicFragment;
import com.torsaria.explore.fragment.need.PersonNeedFragment;
import com.torsaria.explore.model.mine.FollowBox;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A person's page from a post's avatar (counts, tabs, follow, the fan list), and a post's video full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class PersonPageTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Screens
     * rule with its own stub server, database and call log.
     */
    @Rule
    public final Screens screens = new Screens();

    /**
     * Only a fragment of the given class that already has a view counts, so a tab whose fragment
     * has not been laid out is skipped. When no match exists it throws an AssertionError naming
     * the tab instead of returning null.
     */
    private static RecyclerView tabList(PersonActivity person, Class<? extends Fragment> tab) {
        for (Fragment f : person.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * With fans true each row's getUser (the follower) is read, otherwise getUserFollow (the
     * person followed). The names come back in the adapter's data order.
     */
    private static List<String> names(RecyclerView list, boolean fans) {
        List<String> names = new ArrayList<>();
        for (FollowBox.DataBean b : ((PersonFollowAdapter) list.getAdapter()).getData()) {
            names.add((fans ? b.getUser() : b.getUserFollow()).getUserBasic().getNikename());
        }
        return names;
    }

    @Test
    public void anAvatarOpensThePersonWithCountsTabsFollowAndFans() {
        // u1004 is the logged-in user, and that choice decides the follow state seen on the page
        // below.
        CommunityActivity community = Community.open(screens, "u1004");
        RecyclerView all = Community.list(community, "推荐");
        // The wait for six posts comes first so that row 4 exists before it is tapped.
        screens.waitUntil(() -> Community.codes(all).size() == 6);
        Screens.row(all, 4).findViewById(R.id.head).performClick(); // dyn1009, by u1003
        PersonActivity person = screens.waitFor(PersonActivity.class);
        // Both the fan count and the company name must show, so the person's data has arrived
        // before the other counts are asserted.
        screens.waitUntil(() -> "2".equals(Screens.text(person, R.id.fanNumber)) && "光影灯饰".equals(Screens.text(person, R.id.tv_company_name)));
        assertEquals("1", Screens.text(person, R.id.followNumber));
        assertEquals("lv.2", Screens.text(person, R.id.userLevel));

        // the needs tab and the posts tab list this person's
        RecyclerView tabs = person.findViewById(R.id.tab_recycler);
        // The tab bar holds two entries, needs and then posts, and tabList needs the adapter in
        // place before it looks anything up.
        screens.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2);
        RecyclerView needs = tabList(person, PersonNeedFragment.class);
        // Needs owned by u1003 are counted in the database, and the wait below needs at least that
        // many rows. Because own must also be above 0, an empty seed times out instead of passing.
        int own = screens.server.db.where("needs", n -> "u1003".equals(Db.str(n, "_owner"))).size();
        screens.waitUntil(() -> needs.getAdapter().getItemCount() >= own && own > 0);
        // The posts tab is selected before its DynamicFragment list is looked up.
        screens.clickItem(tabs, 1);
        RecyclerView posts = tabList(person, DynamicFragment.class);
        screens.waitUntil(() -> Community.codes(posts).size() == 2);
        assertEquals("[dyn1009, dyn1004]", Community.codes(posts).toString());

        // u1004 follows u1003: unfollow, then follow again
        screens.waitUntil(() -> "已关注".equals(Screens.text(person, R.id.follow)));
        screens.click(R.id.follow);
        screens.waitUntil(() -> "关注".equals(Screens.text(person, R.id.follow)));
        // After the unfollow, the fan count of 2 leaves one follow row aimed at u1003, which
        // belongs to the other fan.
        assertEquals(1, screens.server.db.where("follows", f -> "u1003".equals(Db.str(f, "_target"))).size());
        screens.click(R.id.follow);
        screens.waitUntil(() -> "已关注".equals(Screens.text(person, R.id.follow)));

        // the fans, newest first, 15 a page; then whom u1003 follows
        for (int i = 0; i < 15; i++) {
            // Gson's deepCopy keeps the seeded u1005 row unchanged while the copy is edited.
            JsonObject fan = screens.server.db.find("users", "code", "u1005").deepCopy();
            fan.addProperty("code", "f" + i);
            fan.addProperty("phonenumber", "1390000000" + i);
            fan.getAsJsonObject("userBasic").addProperty("nikename", "粉丝" + i);
            screens.server.db.table("users").add(fan);
            JsonObject follow = new JsonObject();
            follow.addProperty("_user", "f" + i);
            follow.addProperty("_target", "u1003");
            screens.server.db.table("follows").add(follow);
        }
        screens.click(R.id.ll_fans);
        PersonFollowActivity fans = screens.waitFor(PersonFollowActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.recycler);
        // The first page holds 15 fans, newest first, so 粉丝14, the last one added, leads.
        screens.waitUntil(() -> names(fanList, true).size() == 15);
        assertEquals("粉丝14", names(fanList, true).get(0));
        screens.scrollToEnd(fanList);
        // Scrolling to the end loads the second page, which holds the 2 fans that existed before
        // seeding: 15 + 2 = 17.
        screens.waitUntil(() -> names(fanList, true).size() == 17);
        assertEquals("[陈经销, 木作客服小周]", names(fanList, true).subList(15, 17).toString());
        // The fan list is closed so that the next tap lands on the person page's follow count.
        fans.finish();
        screens.click(R.id.ll_follow);
        PersonFollowActivity follows = screens.waitFor(PersonFollowActivity.class);
        RecyclerView followList = follows.findViewById(R.id.recycler);
        // u1003 follows exactly one person, so the list ends after one row.
        screens.waitUntil(() -> names(followList, false).size() == 1);
        assertEquals("陈经销", names(followList, false).get(0));
    }

    @Test
    public void aPostsVideoPlaysFullScreen() throws Exception {
        CommunityActivity community = Community.open(screens, "u1001");
        RecyclerView all = Community.list(community, "推荐");
        screens.waitUntil(() -> Community.codes(all).size() == 6);
        // The row itself is tapped here, not its avatar, which opens the post's detail instead of
        // the person page.
        Screens.row(all, 4).performClick(); // dyn1009, a video
        CommunityDetailActivity post = screens.waitFor(CommunityDetailActivity.class);
        // The cover shows before playback starts.
        assertEquals(View.VISIBLE, post.findViewById(R.id.coverView).getVisibility());
        screens.click(R.id.app_video_fullscreen);
        VideoPlayActivity play = screens.waitFor(VideoPlayActivity.class);
        // The player is a private field, so reflection with setAccessible is used to reach it.
        java.lang.reflect.Field field = VideoPlayActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        PlayerView player = (PlayerView) field.get(play);
        // The video URL is the stub server's base URL followed by files/video_dyn1009.mp4.
        assertEquals(screens.server.baseUrl() + "files/video_dyn1009.mp4", player.getPlaySource());
        assertTrue(player.isPlaying());
    }
}
