/*
 * A Robolectric test that hosts CourseFragment in a bare activity and tells it it is visible, as a
 * pager would. It then checks that every section loads: banner, most-studied groups, notices, free
 * groups and the paged list of all groups. addGroup seeds extra groups as copies of sg1001. The
 * test loads a second page of groups, then adds a free group and pulls to refresh. It checks that
 * every section reloads and that the groups list goes back to its first page.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.course.CourseHotActivity;
import com.torsaria.explore.adapter.course.CourseFreeAdapter;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.fragment.course.v2.CourseFragment;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second study home (CourseFragment), which nothing in the app hosts, shown as a pager's page would be. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The copy takes the new code, price type and create time, and its seecount is set to 0.
     */
    private JsonObject addGroup(String code, String pricetype, String time) {
        JsonObject g = screens.server.db.get("courseGroups", "code", "sg1001").deepCopy();
        g.addProperty("code", code);
        g.addProperty("pricetype", pricetype);
        g.addProperty("seecount", 0);
        g.addProperty("create_time", time);
        screens.server.db.table("courseGroups").add(g);
        return g;
    }

    @Test
    public void bannerHotNoticeFreeAndAllGroupsLoadPageAndRefresh() throws ReflectiveOperationException {
        screens.loginAs("u1001");
        for (int i = 0; i < 5; i++) {
            // Five paid groups whose create times rise with i, so sgp4 is the newest.
            addGroup("sgp" + i, "1", "2025-08-0" + (i + 1) + " 10:00:00");
        }
        // A plain AppCompatActivity hosts the fragment in android.R.id.content, with no pager
        // around it.
        AppCompatActivity host = screens.start(AppCompatActivity.class);
        CourseFragment page = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page is marked visible by hand, as a pager would do when showing it.
        page.setUserVisibleHint(true);
        screens.idle();

        Banner<?, ?> banner = host.findViewById(R.id.banner);
        RecyclerView hot = host.findViewById(R.id.recycler_new);
        RecyclerView notices = host.findViewById(R.id.recycler_after);
        CourseFreeAdapter free = (CourseFreeAdapter) ((RecyclerView) host.findViewById(R.id.recycler_free)).getAdapter();
        RecyclerView all = host.findViewById(R.id.recycler_good);
        CourseGridAdapter groups = (CourseGridAdapter) all.getAdapter();
        // The first load gives 2 banners, 4 free groups, a first page of 10 groups and 1 notice.
        screens.waitUntil(() -> banner.getRealCount() == 2 && free.getData().size() == 4 && groups.getData().size() == 10
                && notices.getAdapter().getItemCount() == 1);
        // the two most studied groups, the first notice, the free groups newest first
        assertEquals("sg1001", ((CourseGridAdapter) hot.getAdapter()).getData().get(0).getCode());
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("sg1007", free.getData().get(0).getCode());
        // The groups list is newest first, so the seeded sgp4 leads.
        assertEquals("sgp4", groups.getData().get(0).getCode());

        // Tapping the last grid item brings the end of the list into reach and loads the next
        // page, so 10 grows to 12.
        screens.clickItem(all, groups.getItemCount() - 1);
        screens.waitUntil(() -> groups.getData().size() == 12);

        // a pull reloads every part: a new free group comes first, the groups start again at their first page
        addGroup("sgnew", "0", "2025-09-01 10:00:00");
        screens.pull(host.findViewById(R.id.refresh));
        // After the pull the free list holds 4 + 1 = 5, and the groups list is back to its first
        // page of 10.
        screens.waitUntil(() -> free.getData().size() == 5 && groups.getData().size() == 10);
        assertEquals("sgnew", free.getData().get(0).getCode());
        assertEquals("sgnew", groups.getData().get(0).getCode());

        // more_new opens the full list of popular groups.
        screens.click(R.id.more_new);
        screens.waitFor(CourseHotActivity.class);
    }
}
