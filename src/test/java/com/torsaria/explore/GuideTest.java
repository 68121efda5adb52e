/*
 * Sends synthetic swipes to GuideActivity and reads which ViewFlipper child shows after each:
 * falling x moves on a page, rising x moves back, and index 3 stays put. Clicking goTo on that
 * page is followed through Screens to the next screen.
 */
package com.torsaria.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.torsaria.explore.activity.GuideActivity;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide's four pages are swiped through; its button leads on to login (or main when logged in). */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * A fresh Screens per test: its own stub server, and every screen it opened ends after the
     * test.
     */
    @Rule
    public final Screens screens = new Screens();

    /** A finger swipe across the screen, from x1 to x2. */
    private static void swipe(GuideActivity guide, float x1, float x2) {
        // All three events share down time t and steps of 20 ms, so the screen reads them as one
        // gesture at y 400.
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 400, 0));
        // The move sits halfway, e.g. 250 for a swipe from 400 to 100.
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 400, 0));
    }

    @Test
    public void swipingThroughThePagesShowsTheButtonThatOpensLogin() {
        GuideActivity guide = screens.start(GuideActivity.class);
        ViewFlipper flipper = guide.findViewById(R.id.view_flipper);
        View goTo = guide.findViewById(R.id.goTo);
        swipe(guide, 400, 100);
        swipe(guide, 400, 100);
        assertEquals(2, flipper.getDisplayedChild());
        swipe(guide, 100, 400);
        assertEquals("a swipe to the right goes back", 1, flipper.getDisplayedChild());
        swipe(guide, 400, 100);
        swipe(guide, 400, 100);
        // From page 1, two more swipes with falling x reach the last page, whose radio button is
        // checked and whose goTo shows.
        assertEquals(3, flipper.getDisplayedChild());
        assertTrue(((RadioButton) guide.findViewById(R.id.rb_4)).isChecked());
        assertEquals(View.VISIBLE, goTo.getVisibility());
        swipe(guide, 400, 100);
        assertEquals("the last page stays", 3, flipper.getDisplayedChild());
        goTo.performClick();
        screens.waitFor(LoginStartActivity.class);
    }

    @Test
    public void loggedInTheButtonOpensMain() {
        screens.loginAs("u1001");
        GuideActivity guide = screens.start(GuideActivity.class);
        // Three swipes from page 0 reach page 3, where goTo shows.
        for (int i = 0; i < 3; i++) {
            swipe(guide, 400, 100);
        }
        guide.findViewById(R.id.goTo).performClick();
        screens.waitFor(MainActivity.class);
    }
}
