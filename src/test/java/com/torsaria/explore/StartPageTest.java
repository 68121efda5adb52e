/*
 * Runs StartPageActivity under Robolectric against the stub server and checks where it leads.
 * Whether the guide shows depends on the welcome_info preference "verson", whether the splash
 * banner shows depends on the GET /banner/list reply, and the destination after the banner's 2 s
 * depends on the login set by Screens.loginAs. A refused storage permission ends the screen before
 * any call.
 */
package com.torsaria.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.torsaria.explore.activity.GuideActivity;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.StartPageActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.model.LocallData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen asks for storage, shows the splash banner, then routes to guide, login or main. */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @Rule
    public final Screens screens = new Screens();

    private void seenGuide() {
        // Stores the value the first run leaves once the guide is reached, so the screen skips the
        // guide.
        Screens.app().getSharedPreferences("welcome_info", Context.MODE_PRIVATE).edit().putInt("verson", 27).commit();
    }

    /** From the launcher screen a logged-out user comes straight to login, without the splash banner. */
    private void goesStraightToLogin() {
        screens.grantAll();
        StartPageActivity start = screens.start(StartPageActivity.class);
        // Lets 300 ms of delayed main-thread posts run.
        screens.advance(300);
        screens.waitFor(LoginStartActivity.class);
        // ll_img still GONE shows the banner was never displayed.
        assertEquals(View.GONE, start.findViewById(R.id.ll_img).getVisibility());
    }

    @Test
    public void firstRunShowsTheSplashBannerThenTheGuide() {
        screens.grantAll();
        StartPageActivity start = screens.start(StartPageActivity.class);
        // The basic info comes from the stub server; the test waits for it before checking its
        // phone number.
        screens.waitUntil(() -> LocallData.getInstance().getBasicInfo() != null);
        assertEquals("4000000000", LocallData.getInstance().getBasicInfo().getPhonenumber());
        screens.advance(300);
        screens.waitForCall("GET /banner/list");
        screens.waitUntil(() -> start.findViewById(R.id.ll_img).getVisibility() == View.VISIBLE);
        // Right after the banner shows, no next screen has been started yet.
        assertNull("the banner stays 2 s", shadowOf(Screens.app()).peekNextStartedActivity());
        screens.advance(2000);
        screens.waitFor(GuideActivity.class);
        assertEquals(27, Screens.app().getSharedPreferences("welcome_info", Context.MODE_PRIVATE).getInt("verson", 0));
    }

    @Test
    public void withoutBannersAndLoggedOutItGoesStraightToLogin() {
        seenGuide();
        // An empty banners table makes the reply carry no banner.
        screens.server.db.table("banners").clear();
        goesStraightToLogin();
    }

    @Test
    public void aFailedBannerCallGoesStraightOn() {
        seenGuide();
        // Points the app at a loopback port the stub server does not use, so the banner call
        // fails.
        com.torsaria.explore.net.HttpConfig.BASE_URL = "http://127.0.0.1:9/";
        goesStraightToLogin();
    }

    @Test
    public void loggedInUserGoesToMain() {
        seenGuide();
        screens.loginAs("u1001");
        screens.grantAll();
        screens.start(StartPageActivity.class);
        screens.advance(300);
        screens.waitForCall("GET /banner/list");
        screens.advance(2000);
        screens.waitFor(MainActivity.class);
    }

    @Test
    public void refusedStoragePermissionEndsTheApp() {
        // Without grantAll the screen asks for permissions, and the test answers the request by
        // hand.
        StartPageActivity start = screens.start(StartPageActivity.class);
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length > 0);
        // Both results denied: the screen toasts and finishes.
        start.onRequestPermissionsResult(9, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取存储权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
        // No banner call is made once the screen ends.
        assertFalse(screens.server.calls().contains("GET /banner/list"));
    }
}
