/*
 * Robolectric tests of the course group screen that check which action it offers. A paid, unbought
 * group (sg1002) shows pay and hides comment, and a free group (sg1001) or one with a paid order
 * (sg1004) shows comment and hides pay. The first test also checks the lessons, recommendations,
 * teacher and the collect toggle against the stub server's collections rows. The second seeds a
 * paid order directly into the database before opening the group.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsaria.explore.course.CourseSteps.lessons;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.adapter.course.CourseGridAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course group with its lessons and recommendations; collect; comment when free or bought, pay otherwise. */
@RunWith(RobolectricTestRunner.class)
public class CourseGroupTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Rows in collections that tie u1001 to sg1002 are read straight from the database after each
     * toggle.
     */
    private java.util.List<com.google.gson.JsonObject> collected() {
        return screens.server.db.where("collections", c -> "sg1002".equals(c.get("relation").getAsString())
                && "u1001".equals(c.get("_user").getAsString()));
    }

    private static String text(CourseGroupActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paidGroupFromTheStudyTabShowsPayAndCollects() {
        MainActivity main = CourseSteps.studyTab(screens, "u1001");
        // Position 0 of the study tab is the paid group sg1002.
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, main, 0);
        assertEquals(3, lessons(group).getData().size());
        assertEquals("撞色搭配进阶", text(group, R.id.tv_title));
        assertEquals("3课时", text(group, R.id.tv_course_count));
        // Whether the group has been bought is asked through /pay/ispay, and pay shows only after
        // that answer.
        screens.waitForCall("POST /pay/ispay");
        screens.waitUntil(() -> group.findViewById(R.id.toPay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, group.findViewById(R.id.toComment).getVisibility());
        // pricetype 1 is what the lessons of a paid group not yet bought report.
        assertEquals("1", lessons(group).getData().get(0).getStudyGroup().getPricetype());
        RecyclerView recommend = group.findViewById(R.id.frame_recommend).findViewById(R.id.recycler);
        screens.waitUntil(() -> ((CourseGridAdapter) recommend.getAdapter()).getData().size() == 6);
        // The first of the six recommendations has the same type as the group.
        assertEquals("its own style first", "色彩风格课", ((CourseGridAdapter) recommend.getAdapter()).getData().get(0).getType());

        // tab 详情: the teacher
        for (androidx.fragment.app.Fragment f : group.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torsaria.explore.fragment.course.CourseGroupDetailFragment) {
                assertEquals("陈墨", ((TextView) f.getView().findViewById(R.id.name)).getText().toString());
            }
        }

        // Each tap on collect flips its selected state and adds or removes the database row: 1,
        // then 0.
        screens.click(R.id.collect);
        screens.waitUntil(() -> group.findViewById(R.id.collect).isSelected());
        assertEquals(1, collected().size());
        screens.click(R.id.collect);
        screens.waitUntil(() -> !group.findViewById(R.id.collect).isSelected());
        assertEquals(0, collected().size());
    }

    @Test
    public void freeOrBoughtGroupsAllowComments() {
        // Logging in directly skips the study tab and opens groups by code.
        screens.loginAs("u1001");
        CourseGroupActivity free = CourseSteps.group(screens, "sg1001");
        assertEquals(View.VISIBLE, free.findViewById(R.id.toComment).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.toPay).getVisibility());
        // A free group never asks whether it was paid for.
        assertFalse(screens.server.calls().contains("POST /pay/ispay"));
        free.finish();

        // an order u1001 paid for sg1004: the group shows as bought
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("orderno", "SO1");
        order.add("data", data);
        order.addProperty("_user", "u1001");
        order.addProperty("_relation", "sg1004");
        order.addProperty("_status", 1);
        screens.server.db.table("orders").add(order);
        CourseGroupActivity bought = CourseSteps.group(screens, "sg1004");
        // With that order in place the lessons report pricetype 3, the bought value.
        assertEquals("3", lessons(bought).getData().get(0).getStudyGroup().getPricetype());
        screens.waitUntil(() -> bought.findViewById(R.id.toComment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bought.findViewById(R.id.toPay).getVisibility());
        assertTrue(lessons(bought).getData().size() == 2);
    }
}
