/*
 * Starts four course screens straight from an Intent and checks their titles, list order and
 * paging against the stub server's data. A fresh Screens driver, logged in as u1001, serves each
 * test, and every screen it started is finished afterwards. Tests seed extra rows into the stub
 * database before a screen starts. Because loading is asynchronous, each test waits for an adapter
 * to reach the expected size. Paging is asked for by clicking the last adapter position. The
 * comments test also swaps HttpConfig.BASE_URL so that one page fails and then recovers.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.course.CommentAllActivity;
import com.torsaria.explore.activity.course.CourseChoiceActivity;
import com.torsaria.explore.activity.course.CourseHotActivity;
import com.torsaria.explore.adapter.course.CourseCommentAdapter;
import com.torsaria.explore.adapter.course.CourseFreeAdapter;
import com.torsaria.explore.adapter.course.CourseGridAdapter;
import com.torsaria.explore.net.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course screens nothing in the app starts, each from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class CourseIntentScreensTest {

    /**
     * Driver for the stub server, its database and the started screens. setUp replaces it for each
     * test, and tearDown finishes all of its screens.
     */
    private Screens screens;

    @Before
    public void setUp() {
        screens = new Screens();
        // Logs in before start(), so every screen in the test opens as u1001.
        screens.loginAs("u1001");
    }

    @After
    public void tearDown() {
        // Finishing every started screen keeps one test's activities from lingering into the next.
        screens.finishAll();
    }

    /**
     * Reads the title bar text. If the activity has no view with that id, findViewById returns
     * null and getText throws NullPointerException.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title_bar_title)).getText().toString();
    }

    @Test
    public void hotCoursesMostStudiedFirst() {
        CourseHotActivity hot = screens.start(CourseHotActivity.class);
        assertEquals("近期热课", title(hot));
        CourseGridAdapter groups = (CourseGridAdapter) ((RecyclerView) hot.findViewById(R.id.recycler)).getAdapter();
        // The stub data holds seven groups. The first and last codes pin down the order that the
        // method name describes.
        screens.waitUntil(() -> groups.getData().size() == 7);
        assertEquals("sg1001", groups.getData().get(0).getCode());
        assertEquals("sg1007", groups.getData().get(6).getCode());
    }

    @Test
    public void choiceListsTheFreeGroupsNewestFirstPageByPage() {
        // i + 1 stays a single digit for i up to 8, so appending it keeps a two-digit day. A loop
        // of ten or more would produce a malformed day.
        for (int i = 0; i < 8; i++) {
            // deepCopy keeps the sg1001 row itself unchanged when code and create_time are
            // overwritten on the copy.
            JsonObject g = screens.server.db.get("courseGroups", "code", "sg1001").deepCopy();
            g.addProperty("code", "sgf" + i);
            g.addProperty("create_time", "2025-08-0" + (i + 1) + " 10:00:00");
            screens.server.db.table("courseGroups").add(g);
        }
        CourseChoiceActivity choice = screens.start(CourseChoiceActivity.class);
        assertEquals("精选课程", title(choice));
        RecyclerView list = choice.findViewById(R.id.recycler);
        CourseFreeAdapter groups = (CourseFreeAdapter) list.getAdapter();
        // Ten rows make a full first page. The eight copies plus the four free originals (seven
        // minus the three paid) total twelve, so a second page must bring the last two.
        screens.waitUntil(() -> groups.getData().size() == 10);
        assertEquals("sgf7", groups.getData().get(0).getCode());
        // the paid groups (sg1002, sg1004, sg1006) are not listed; the two oldest free ones come next
        screens.clickItem(list, groups.getItemCount() - 1);
        // Twelve rows means the second page added exactly the two left over from the first.
        screens.waitUntil(() -> groups.getData().size() == 12);
        assertEquals("sg1003", groups.getData().get(11).getCode());
    }

    @Test
    public void allCommentsOfAGroupPageByPage() throws ReflectiveOperationException {
        // Twelve comments on sg1003 with minutes 10 to 21. Ordering by addtime newest first puts
        // 评论11 at the top and 评论0 at the bottom; owners alternate between u1002 and u1001.
        for (int i = 0; i < 12; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("code", "disx" + i);
            d.addProperty("communityCode", "sg1003");
            d.addProperty("content", "评论" + i);
            d.addProperty("addtime", "2025-07-01 10:" + (10 + i) + ":00");
            d.addProperty("addftime", "2025-07-01 10:" + (10 + i));
            d.addProperty("_owner", i % 2 == 0 ? "u1002" : "u1001");
            screens.server.db.table("discusses").add(d);
        }
        Intent intent = new Intent();
        intent.putExtra("send_obj", "sg1003");
        CommentAllActivity all = screens.start(CommentAllActivity.class, intent);
        RecyclerView list = all.findViewById(R.id.recycler);
        CourseCommentAdapter comments = (CourseCommentAdapter) list.getAdapter();
        // Ten rows means the first page has arrived. A title reading twelve shows the total comes
        // from the server, not from the page size.
        screens.waitUntil(() -> comments.getData().size() == 10);
        assertEquals("12条评论", title(all));
        assertEquals("newest first", "评论11", comments.getData().get(0).getDiscuss().getContent());
        // with the network gone a pull ends its spinner and a page fails; a tap on the failed row asks again
        String server = HttpConfig.BASE_URL;
        // The real base URL is saved just above so it can be restored before the retry. Pointing
        // at a local address where no server answers makes the following requests fail.
        HttpConfig.BASE_URL = "http://127.0.0.1:9/";
        SwipeRefreshLayout refresh = all.findViewById(R.id.refresh);
        screens.pull(refresh);
        // Even a failed refresh has to stop the spinner, or this wait never ends.
        screens.waitUntil(() -> !refresh.isRefreshing());
        screens.clickItem(list, comments.getItemCount() - 1);
        // The page asked for while offline ends in Fail status, which leaves a failed last row to
        // tap.
        screens.waitUntil(() -> comments.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        HttpConfig.BASE_URL = server;
        // With the URL restored, tapping the failed row asks again and brings the remaining two
        // comments.
        screens.clickItem(list, comments.getItemCount() - 1);
        screens.waitUntil(() -> comments.getData().size() == 12);
        // Index 11 holds the oldest of the twelve, so newest-first order held across both pages.
        assertEquals("评论0", comments.getData().get(11).getDiscuss().getContent());
    }
}
