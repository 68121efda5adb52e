/*
 * Checks the Mine tab: the profile and counts from the stub server, the daily sign-in, editing the
 * profile with a picked head picture, and the real-name authentication form. openMine is also used
 * by the other Mine tests. It logs in, launches the app, switches to the tab and waits until the
 * sign-in button shows. Each test checks the result in three places: the screen, the stub database
 * and the user cached in AppConfig. This shows the server stored the change and the app refreshed
 * its own copy.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.google.gson.JsonObject;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.community.PersonDynamicActivity;
import com.torsaria.explore.activity.mine.CommitAuthActivity;
import com.torsaria.explore.activity.mine.CommitAuthEndActivity;
import com.torsaria.explore.activity.mine.EditBaseInfoActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's profile and counts, the daily sign-in, editing the profile, real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final Screens screens = new Screens();

    /** Logs in, starts the app and opens the Mine tab; waits for its counts. */
    public static MainActivity openMine(Screens screens, String user) {
        // Logging in before launch means the main screen starts with a user and goes straight to
        // its content.
        screens.loginAs(user);
        MainActivity main = (MainActivity) screens.launch();
        screens.click(R.id.menu_mine);
        // Both calls must have been made and the sign-in button must be visible before returning,
        // so callers can read the counts and the sign-in state without waiting again.
        screens.waitForCall("POST /usercenter/count");
        screens.waitForCall("POST /usercenter/issignin");
        screens.waitUntil(() -> main.findViewById(R.id.dayilyCheck).getVisibility() == android.view.View.VISIBLE);
        return main;
    }

    @Test
    public void mineTabShowsProfileAndSignsInOncePerDay() {
        MainActivity main = openMine(screens, "u1006");
        // The points label is filled when the counts arrive; u1006 is seeded with 120 points.
        screens.waitUntil(() -> "120".equals(Screens.text(main, R.id.number_jf)));
        assertEquals("周小设", Screens.text(main, R.id.user_name));
        assertEquals("1", Screens.text(main, R.id.number_follow));
        assertEquals("1", Screens.text(main, R.id.number_fans));
        assertEquals("签到", Screens.text(main, R.id.dayilyCheck));
        // The dynamics entry must open the user's own feed and request it; the screen is then
        // finished to return to the tab.
        screens.click(R.id.dynamic);
        screens.waitFor(PersonDynamicActivity.class);
        screens.waitForCall("POST /community/communitybyuser");
        screens.top().finish();

        screens.click(R.id.dayilyCheck);
        // Signing in adds 10 points, 120 to 130, and the button turns into a disabled signed
        // label.
        screens.waitUntil(() -> "130".equals(Screens.text(main, R.id.number_jf)));
        assertEquals("已签到", Screens.text(main, R.id.dayilyCheck));
        assertFalse(main.findViewById(R.id.dayilyCheck).isEnabled());
        // The stored shb value is checked too, so the points were really added on the server and
        // not only shown.
        assertEquals(130, Db.num(screens.server.db.get("users", "code", "u1006"), "shb"));

        // the next start of the day shows it signed
        screens.finishAll();
        // The app restarts with no new loginAs, so the login must have persisted, and the signed
        // state now comes from the server's answer.
        MainActivity again = screens.start(MainActivity.class);
        screens.click(R.id.menu_mine);
        screens.waitUntil(() -> again.findViewById(R.id.dayilyCheck).getVisibility() == android.view.View.VISIBLE);
        assertEquals("已签到", Screens.text(again, R.id.dayilyCheck));
        assertFalse(again.findViewById(R.id.dayilyCheck).isEnabled());
    }

    @Test
    public void editProfileChangesNameAndUploadedHead() throws Exception {
        MainActivity main = openMine(screens, "u1006");
        screens.click(R.id.user_head);
        EditBaseInfoActivity edit = screens.waitFor(EditBaseInfoActivity.class);
        assertEquals("周小设", Screens.text(edit, R.id.et_name));
        // A single space counts as no nickname: saving is refused with the nickname toast and the
        // screen stays open.
        Pick.type(edit, R.id.et_name, " ");
        screens.click(R.id.save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        Pick.type(edit, R.id.et_name, "周设计");
        screens.click(R.id.head);
        // Pick.picture answers the picker that the head click opened, so it must follow that
        // click.
        Pick.picture(screens, edit, "new_head.png");
        screens.click(R.id.save);
        screens.waitUntil(edit::isFinishing);
        JsonObject basic = screens.server.db.get("users", "code", "u1006").getAsJsonObject("userBasic");
        assertEquals("周设计", Db.str(basic, "nikename"));
        // The stored head is a URL under the stub server's files path, which shows the picture was
        // uploaded before the profile was saved.
        assertTrue(Db.str(basic, "headportrait").startsWith(screens.server.baseUrl() + "files/"));
        assertTrue(screens.server.calls().contains("POST /file/upload"));
        screens.waitFor(MainActivity.class);
        assertEquals("周设计", Screens.text(main, R.id.user_name));
        // The cached user must carry the same head URL that the server stored.
        assertEquals(Db.str(basic, "headportrait"), AppConfig.getInstance().getUser().getUserBasic().getHeadportrait());
    }

    @Test
    public void realNameAuthNeedsEveryFieldThenTheTabShowsItInReview() throws Exception {
        openMine(screens, "u1006");
        screens.click(R.id.my_auth);
        CommitAuthActivity auth = screens.waitFor(CommitAuthActivity.class);
        screens.advance(600);
        Pick.type(auth, R.id.name, "周小设");
        Pick.type(auth, R.id.code, "33010219950505123X");
        screens.click(R.id.iv_face);
        Pick.picture(screens, auth, "id_face.png");
        // Commit stays disabled until the name, the code and both pictures are present; here only
        // the front picture is in.
        assertFalse("the back picture is missing", auth.findViewById(R.id.commit).isEnabled());
        screens.click(R.id.iv_side);
        Pick.picture(screens, auth, "id_side.png");
        assertTrue(auth.findViewById(R.id.commit).isEnabled());

        Pick.type(auth, R.id.name, "");
        // Clearing a field disables commit again, so the check reruns on text changes and not only
        // when a picture arrives.
        assertFalse(auth.findViewById(R.id.commit).isEnabled());
        Pick.type(auth, R.id.name, "周小设");
        assertTrue("typed after the pictures", auth.findViewById(R.id.commit).isEnabled());
        Pick.type(auth, R.id.code, "");
        assertFalse(auth.findViewById(R.id.commit).isEnabled());
        // A 10-character code is not empty, so commit is enabled, but submitting it brings the
        // format toast and the screen stays open.
        Pick.type(auth, R.id.code, "3301021995");
        screens.click(R.id.commit);
        screens.waitUntil(() -> ShadowToast.showedToast("身份证号格式不正确"));
        assertFalse(auth.isFinishing());

        Pick.type(auth, R.id.code, "33010219950505123X");
        screens.click(R.id.commit);
        screens.waitUntil(auth::isFinishing);
        JsonObject stored = screens.server.db.get("users", "code", "u1006").getAsJsonObject("userAuth");
        // A new submission is stored with status 0, the in-review state shown later.
        assertEquals(0, Db.num(stored, "status"));
        assertEquals("周小设", Db.str(stored, "name"));
        // The back picture was uploaded before the submission, like the head in the profile test.
        assertTrue(Db.str(stored, "_idcardreverse").startsWith(screens.server.baseUrl() + "files/"));

        // the tab got the new state: the entry now opens the status screen
        screens.waitFor(MainActivity.class);
        // The auth entry chooses its target from the cached user, so the test waits until the
        // refreshed auth is cached.
        screens.waitUntil(() -> AppConfig.getInstance().getUser().getUserAuth() != null);
        screens.click(R.id.my_auth);
        CommitAuthEndActivity end = screens.waitFor(CommitAuthEndActivity.class);
        assertEquals("您的实名认证正在审核中", Screens.text(end, R.id.tip));
        // The status screen masks its data: the name keeps its first character, and the card
        // number keeps its first four digits followed by ten asterisks.
        assertEquals("周**", Screens.text(end, R.id.name));
        assertEquals("3301**********", Screens.text(end, R.id.idcard));
    }
}
