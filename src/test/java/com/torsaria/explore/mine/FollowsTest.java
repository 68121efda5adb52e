/*
 * Checks the Mine tab's follows and fans lists through the Screens rule and its stub server. Rows
 * load asynchronously, so each step waits on the RecyclerView's row count or on a row's text
 * before asserting. The first test unfollows the only followed user until the list is empty, then
 * goes back to the main screen and follows a fan back, so that row's button changes to the mutual
 * label. The second test adds sixteen extra fans straight into the stub database before launch, so
 * the fans list has to load a second page.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.mine.MineFollowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mine tab's follows and fans lists; unfollowing and following back change them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class FollowsTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void unfollowFromFollowsThenFollowBackFromFans() {
        // openMine returns only after the tab's count and sign-in calls, so the follows entry is
        // ready to click.
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.ll_follow);
        MineFollowActivity follows = screens.waitFor(MineFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.recycler);
        // The seeded data gives u1006 exactly one followee, shown as a mutual follow, so one
        // unfollow must leave zero rows.
        screens.waitUntil(() -> Screens.count(list) == 1);
        assertEquals("吴软装", Screens.text(list, 0, R.id.name));
        assertEquals("互相关注", Screens.text(list, 0, R.id.isFollow));
        Screens.view(list, 0, R.id.isFollow).performClick();
        screens.waitUntil(() -> Screens.count(list) == 0);
        // Finishing the follows screen brings MainActivity back to the top, which the next wait
        // confirms before the fans entry is clicked.
        follows.finish();

        screens.waitFor(MainActivity.class);
        screens.click(R.id.ll_fans);
        MineFollowActivity fans = screens.waitFor(MineFollowActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(fanList) == 1);
        // A fan that u1006 does not follow shows the plain follow label; clicking it must turn the
        // label into the mutual one.
        assertEquals("关注", Screens.text(fanList, 0, R.id.isFollow));
        Screens.view(fanList, 0, R.id.isFollow).performClick();
        screens.waitUntil(() -> "互相关注".equals(Screens.text(fanList, 0, R.id.isFollow)));
    }

    @Test
    public void fansComePageByPage() {
        // Each clone of u1007 gets its own code and phone number so the copies are distinct users;
        // for example, i = 3 gives code fan3 and a phone ending in 1003.
        for (int i = 0; i < 16; i++) {
            JsonObject fan = screens.server.db.get("users", "code", "u1007").deepCopy();
            fan.addProperty("code", "fan" + i);
            fan.addProperty("phonenumber", "1390000" + (1000 + i));
            // Users and follow rows go straight into the stub's tables, so the app sees them on
            // its first request after launch.
            screens.server.db.table("users").add(fan);
            JsonObject f = new JsonObject();
            f.addProperty("_user", "fan" + i);
            f.addProperty("_target", "u1006");
            f.addProperty("time", "2025-07-01 10:00:" + (10 + i));
            screens.server.db.table("follows").add(f);
        }
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.ll_fans);
        MineFollowActivity fans = screens.waitFor(MineFollowActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler);
        // The 16 added fans plus the one already seeded make 17 rows; the first page shows 15, and
        // scrolling to the end loads the other 2.
        screens.waitUntil(() -> Screens.count(list) == 15);
        screens.scrollToEnd(list);
        screens.waitUntil(() -> Screens.count(list) == 17);
        // The seeded fan comes last, at index 16, after all the added ones.
        assertEquals("吴软装", Screens.text(list, 16, R.id.name));
    }
}
