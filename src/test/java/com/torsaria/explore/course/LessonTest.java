/*
 * Drives lesson playback from a course group's lesson list. It checks what the stub server records
 * and how the player behaves for a free lesson, a trial and a locked lesson. The Screens rule
 * supplies the logged-in app, the server with its database, and the time the screens see.
 * CourseSteps brings each test to a group page. lesson() then opens a row and waits for the
 * study-history and study-list calls before checking the screen. The player is read from a private
 * field by reflection, so the tests can check its source and playing state. The paid test advances
 * time past the trial and then pays with points through PayTypeDialog.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dou361.ijkplayer.widget.PlayerView;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.course.AudioAndVideoActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.PayTypeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Watching lessons - a free one plays and is recorded, a paid one plays its trial then asks to pay; prev/next. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Reads the private field named player by reflection. If that field is renamed,
     * getDeclaredField throws NoSuchFieldException, which fails the test.
     */
    private static PlayerView player(AudioAndVideoActivity lesson) throws Exception {
        java.lang.reflect.Field f = AudioAndVideoActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        return (PlayerView) f.get(lesson);
    }

    /**
     * Returns only after both requests have reached the stub server and the looper is idle, so
     * views set from their replies can be read at once.
     */
    private AudioAndVideoActivity lesson(CourseGroupActivity group, int row) {
        screens.clickItem(CourseSteps.lessonList(group), row);
        AudioAndVideoActivity lesson = screens.waitFor(AudioAndVideoActivity.class);
        screens.waitForCall("PUT /study/studyhis");
        screens.waitForCall("POST /study/list");
        screens.idle();
        return lesson;
    }

    @Test
    public void freeLessonPlaysIsRecordedAndStepsThroughTheGroup() throws Exception {
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, CourseSteps.studyTab(screens, "u1001"), 1);
        // Learner count read before any lesson opens, to check that it rises by exactly one.
        int learners = Db.num(screens.server.db.find("courseGroups", "code", "sg1001"), "seecount");
        AudioAndVideoActivity first = lesson(group, 0);
        assertEquals("认识莫兰迪色", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
        assertEquals("免费", ((TextView) first.findViewById(R.id.video_label)).getText().toString());
        // The history row for st1001a appears asynchronously, so the test waits for it before
        // reading the counters.
        screens.waitUntil(() -> !screens.server.db.where("studyHis", h -> "st1001a".equals(Db.str(h, "studycode"))).isEmpty());
        assertEquals(learners + 1, Db.num(screens.server.db.find("courseGroups", "code", "sg1001"), "seecount"));
        // Exactly one study event has been logged by this point in the test.
        assertEquals(1, screens.server.db.where("events", e -> "study".equals(Db.str(e, "what"))).size());

        first.findViewById(R.id.toPlay).performClick();
        // The play source is built on the stub server's base URL, so the check does not depend on
        // a fixed host.
        assertEquals(screens.server.baseUrl() + "video/st1001a.mp4", player(first).getPlaySource());
        assertTrue(player(first).isPlaying());
        assertEquals(View.GONE, first.findViewById(R.id.rl_cover).getVisibility());

        // The test waits for the in-screen course list to get its adapter before using previous
        // and next.
        screens.waitUntil(() -> first.findViewById(R.id.course_recycler) != null
                && ((androidx.recyclerview.widget.RecyclerView) first.findViewById(R.id.course_recycler)).getAdapter() != null);
        // At row 0, the previous button only shows a toast and opens nothing.
        screens.click(R.id.tv_video_before);
        assertEquals("已经在最顶部了", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.tv_video_after);
        AudioAndVideoActivity second = screens.waitFor(AudioAndVideoActivity.class);
        // Stepping to the next lesson finishes the current screen instead of stacking a new one on
        // top.
        assertTrue(first.isFinishing());
        assertEquals("客厅的灰调配色", ((TextView) second.findViewById(R.id.video_title)).getText().toString());
        screens.waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) second.findViewById(R.id.course_recycler)).getAdapter() != null);
        screens.click(R.id.tv_video_after);
        AudioAndVideoActivity third = screens.waitFor(AudioAndVideoActivity.class);
        screens.waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) third.findViewById(R.id.course_recycler)).getAdapter() != null);
        // The third lesson is the last one in this group, so next only shows a toast. Walking
        // three lessons still leaves the learner count at plus one.
        screens.click(R.id.tv_video_after);
        assertEquals("已经在最底部了", ShadowToast.getTextOfLatestToast());
        // the same learner counts once
        assertEquals(learners + 1, Db.num(screens.server.db.find("courseGroups", "code", "sg1001"), "seecount"));
    }

    @Test
    public void unboughtLessonPlaysItsTrialThenAsksToPay() throws Exception {
        // Row 0 of the first section is sg1002, the paid group named in CourseSteps, so u1001 has
        // not bought its lessons.
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, CourseSteps.studyTab(screens, "u1001"), 0);
        AudioAndVideoActivity trial = lesson(group, 0);
        // The test waits for the pay check before looking at the pay icon and labels.
        screens.waitForCall("POST /pay/ispay");
        screens.waitUntil(() -> trial.findViewById(R.id.iv_to_pay).getVisibility() == View.VISIBLE);
        assertEquals("试看", ((TextView) trial.findViewById(R.id.video_label)).getText().toString());
        assertEquals(View.VISIBLE, trial.findViewById(R.id.video_try_tip).getVisibility());
        trial.findViewById(R.id.toPlay).performClick();
        assertTrue(player(trial).isPlaying());
        // Playback is still on 290 s in; 20 s more crosses the 300 s limit named in the assertion
        // message.
        screens.advance(290_000);
        assertTrue(player(trial).isPlaying());
        screens.advance(20_000);
        assertFalse("the trial ends after 300 s", player(trial).isPlaying());
        // When the trial ends, the video box is hidden as well as stopped.
        assertEquals(View.GONE, trial.findViewById(R.id.app_video_box).getVisibility());

        // a lesson without a trial doesn't play: it asks to pay
        trial.finish();
        // The trial screen was finished just above, so only the row 1 lesson screen is running
        // here.
        AudioAndVideoActivity locked = lesson(group, 1);
        screens.waitUntil(() -> locked.findViewById(R.id.iv_to_pay).getVisibility() == View.VISIBLE);
        locked.findViewById(R.id.toPlay).performClick();
        // Tapping play on a locked lesson requests a purchase and shows PayTypeDialog instead of
        // playing.
        screens.waitForCall("POST /study/buyStudy");
        screens.waitForDialog(locked, PayTypeDialog.class);
        assertFalse(player(locked).isPlaying());

        // paid with points here: the lesson plays, and the group's page underneath is unlocked too
        screens.server.db.find("users", "code", "u1001").addProperty("shb", 300);
        // The line above gives u1001 300 points in the stub database for this payment. Here the
        // dialog shown over the locked lesson is fetched, then rl_jf picks points and to_pay
        // confirms.
        android.app.Dialog pay = Screens.shown(locked, PayTypeDialog.class).getDialog();
        pay.findViewById(R.id.rl_jf).performClick();
        pay.findViewById(R.id.to_pay).performClick();
        screens.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        assertEquals(View.GONE, locked.findViewById(R.id.iv_to_pay).getVisibility());
        locked.findViewById(R.id.toPlay).performClick();
        assertTrue(player(locked).isPlaying());
        // The group page beneath also shows its comment button once the purchase goes through.
        assertEquals(View.VISIBLE, group.findViewById(R.id.toComment).getVisibility());
    }
}
