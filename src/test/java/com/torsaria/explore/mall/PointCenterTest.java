/*
 * Checks the points centre and the points ledger against the stub server. The first test builds up
 * the day's activity by calling the app's own HTTP services directly, blocking on each reply so
 * the server holds it before any screen loads. It then opens the centre from the Mine tab and
 * compares every task row. The second test starts the ledger screen on its own.
 */
package com.torsaria.explore.mall;

import static com.torsaria.explore.Screens.count;
import static com.torsaria.explore.Screens.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.mall.PointCenterActivity;
import com.torsaria.explore.activity.mall.PointDetailActivity;
import com.torsaria.explore.mine.MineTabTest;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.net.HttpHeper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points centre (points and the day's tasks from what the user did today); the points ledger screen. */
@RunWith(RobolectricTestRunner.class)
public class PointCenterTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void pointCentreShowsThePointsAndTodaysTasks() {
        // what u1006 did today elsewhere in the app: 2 cases viewed, 3 likes, 1 comment, 3 shares
        screens.loginAs("u1006");
        // blockingFirst waits for each reply, so every action is stored before the centre asks for
        // today's counts.
        HttpHeper.get().userService().userMark(5, "case1001").blockingFirst();
        HttpHeper.get().userService().userMark(5, "case1002").blockingFirst();
        // Three likes, on a case, a need and a qaa item, which the like task counts as 3/5.
        HttpHeper.get().userService().toStar("case1001").blockingFirst();
        HttpHeper.get().needService().addStar("need1001").blockingFirst();
        HttpHeper.get().caseService().toStar("qaa1001", 0).blockingFirst();
        CommentModel comment = new CommentModel();
        comment.setRelation("case1001");
        comment.setContent("很好看");
        HttpHeper.get().userService().addComment(comment).blockingFirst();
        // Three shares are made but the share task expects 2/2, so the count shown stops at the
        // task's daily limit.
        for (int i = 0; i < 3; i++) {
            HttpHeper.get().userService().sharecount().blockingFirst();
        }

        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.point_center);
        PointCenterActivity centre = screens.waitFor(PointCenterActivity.class);
        // 120 is u1006's point balance; the task rows are awaited separately because they load
        // into the pager's list.
        screens.waitUntil(() -> "120".equals(text(centre, R.id.normal_point)));
        RecyclerView tasks = centre.findViewById(R.id.viewpager).findViewById(R.id.recycler);
        // Six rows, one per task, in the same order as the expected table.
        screens.waitUntil(() -> count(tasks) == 6);
        String[][] expected = {
                {"发需求", "今日已完成（0/1）", "+20积分"},
                {"学课程", "今日已完成（0/3）", "+10积分"},
                {"看案例", "今日已完成（2/5）", "+5积分"},
                {"到处赞", "今日已完成（3/5）", "+5积分"},
                {"写评论", "今日已完成（1/3）", "+10积分"},
                {"去转发", "今日已完成（2/2）", "+10积分"}};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i][0], text(tasks, i, R.id.name));
            assertEquals(expected[i][1], text(tasks, i, R.id.day_count));
            assertEquals(expected[i][2], text(tasks, i, R.id.point_count));
        }
    }

    @Test
    public void pointDetailOpensFromItsIntentWithTwoTabs() {
        screens.loginAs("u1006");
        PointDetailActivity detail = screens.start(PointDetailActivity.class);
        SlidingTabLayout tabs = detail.findViewById(R.id.tab_layout);
        // Two tabs, income and expense; the first page of the pager shows three rows for u1006.
        assertEquals(2, tabs.getTabCount());
        assertEquals("收入", tabs.getTitleView(0).getText().toString());
        assertEquals("支出", tabs.getTitleView(1).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewpager);
        RecyclerView rows = pager.getChildAt(0).findViewById(R.id.recycler);
        assertEquals(3, count(rows));
    }
}
