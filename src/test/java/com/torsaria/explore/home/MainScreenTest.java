/*
 * Exercises the main screen as a whole: the start-up calls, tab switching through the bottom
 * navigation, the publish button and back-to-exit. It also covers the update prompt and deep
 * links. Each test logs in through the Screens rule, launches MainActivity and mostly waits on the
 * stub server's call log or database. The update test also advances time so a prompt gets its
 * chance to show. updateDialog() finds the prompt among Robolectric's shown dialogs by the
 * versionName view it holds.
 */
package com.torsaria.explore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.need.NeedDetailActivity;
import com.torsaria.explore.activity.need.SendNeedActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.IMfuction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the update prompt, links into the app. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void startUpCallsAndEachTabOfTheBottomNavigation() {
        screens.loginAs("u1001");
        MainActivity main = (MainActivity) screens.launch();
        // At start-up the app signs in to IM and keeps a non-empty user signature.
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        assertFalse(AppConfig.getInstance().getUserSig().isEmpty());
        // Share URLs arrive with a start-up request, and the case link is built on the stub
        // server's base URL.
        screens.waitUntil(() -> LocallData.getInstance().getShareUrl() != null);
        assertEquals(screens.server.baseUrl() + "web/case?code=", LocallData.getInstance().getShareUrl().getCaseinfo());
        screens.waitForCall("PUT /base/setdevice");
        // The device registration lands on the user's row as _device.
        screens.waitUntil(() -> screens.server.db.get("users", "code", "u1001").has("_device"));
        // A view0 event must also be logged at start-up.
        screens.waitUntil(() -> !screens.server.db.where("events", e -> "view0".equals(Db.str(e, "what"))).isEmpty());

        // Pager indices follow the bottom menu: case 0, show 1, message 2, mine 3.
        ViewPager vp = main.findViewById(R.id.vp);
        assertNotNull("Home shows first", main.findViewById(R.id.need_recycler));
        screens.click(R.id.menu_show);
        assertEquals(1, vp.getCurrentItem());
        assertNotNull(main.findViewById(R.id.tab_layout));
        screens.click(R.id.menu_message);
        assertEquals(2, vp.getCurrentItem());
        assertNotNull(main.findViewById(R.id.scroll));
        screens.click(R.id.menu_mine);
        assertEquals(3, vp.getCurrentItem());
        // The mine tab fills the profile asynchronously, so the test waits for the name instead of
        // asserting it at once.
        screens.waitUntil(() -> main.findViewById(R.id.user_name) != null
                && "林设计".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
        screens.click(R.id.menu_case);
        assertEquals(0, vp.getCurrentItem());

        // For u1001 the floating button opens the publish screen.
        screens.click(R.id.fab);
        screens.waitFor(SendNeedActivity.class);
    }

    @Test
    public void marketingUserWithoutCompanyCannotPublishAndBackTwiceExits() {
        // A blank shop code leaves u1005 with no linked company.
        screens.server.db.get("users", "code", "u1005").addProperty("shopcode", "");
        screens.loginAs("u1005");
        MainActivity main = (MainActivity) screens.launch();
        screens.click(R.id.fab);
        assertEquals("未关联企业信息", ShadowToast.getTextOfLatestToast());
        // Only a toast appears, and no screen is started.
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());

        // The first back press only warns; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再次返回，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Skips dialogs that are closed or lack the versionName view.
            if (d.isShowing() && d.findViewById(R.id.versionName) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void onlyANewerMarkedVersionPromptsAnUpdate() {
        screens.loginAs("u1001");
        // the server's version equals the app's 3.1.7 (marked for update): no prompt
        screens.launch();
        // Waits for the update and device calls, then 500 ms more, so a prompt would have had time
        // to appear.
        screens.waitForCall("GET /base/update");
        screens.waitForCall("PUT /base/setdevice");
        screens.advance(500);
        assertNull(updateDialog());
        // Every screen is finished before relaunching with the changed version.
        screens.finishAll();

        // 3.1.10 is newer than 3.1.7 (compared part by part)
        JsonObject android = screens.server.db.table("appUpdate").get(0).getAsJsonObject("android");
        // Compared part by part, 10 beats 7 in the last place. As plain strings, 3.1.10 would sort
        // before 3.1.7.
        android.addProperty("version", "3.1.10");
        screens.launch();
        screens.waitUntil(() -> updateDialog() != null);
        assertEquals("v3.1.10", ((TextView) updateDialog().findViewById(R.id.versionName)).getText().toString());
    }

    @Test
    public void linksOpenTheNeedOrTheCourseGroup() {
        screens.loginAs("u1001");
        // The JSON in schemeData carries the code, and on this cold start MainActivity opens the
        // need screen with it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("torsaria://explore/product"));
        link.putExtra("schemeData", "{\"code\":\"need1001\"}");
        screens.start(MainActivity.class, link);
        NeedDetailActivity need = screens.waitFor(NeedDetailActivity.class);
        assertEquals("need1001", need.getIntent().getStringExtra("send_obj"));

        // a link while the app runs reaches the running main screen
        Intent course = new Intent(Intent.ACTION_VIEW, Uri.parse("torsaria://explore/course"));
        course.putExtra("schemeData", "{\"code\":\"sg1002\"}");
        // NEW_TASK is required when starting an activity from the application context rather than
        // from an activity.
        course.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        course.setClass(Screens.app(), MainActivity.class);
        Screens.app().startActivity(course);
        CourseGroupActivity group = screens.waitFor(CourseGroupActivity.class);
        assertEquals("sg1002", group.getIntent().getStringExtra("send_obj"));
    }
}
