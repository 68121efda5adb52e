/*
 * Drives the phone-and-password login through the shared Screens rule. Each test opens the login
 * screen from the start screen and fills the phone and password fields through Steps. It then
 * checks one of two outcomes: Main opens with a login the stub server recognises, or the login
 * button stays unclickable and a wrong password leaves the user on the same screen with no login
 * kept.
 */
package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.LoginActivity;
import com.torsaria.explore.app.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password (LoginStart, Login). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Launches the app, taps the password-login entry and returns the login screen; both tests
     * start here.
     */
    private LoginActivity openLogin() {
        screens.launch();
        screens.click(R.id.passwordLogin);
        return screens.waitFor(LoginActivity.class);
    }

    @Test
    public void seededUserLogsInAndMainOpens() {
        LoginActivity login = openLogin();
        Steps.type(login, R.id.et_phone, "13800000001");
        Steps.type(login, R.id.et_password, "123456");
        screens.click(R.id.bt_login);
        screens.waitFor(MainActivity.class);
        Steps.assertLoggedInAs(screens, "13800000001");
    }

    @Test
    public void emptyFieldKeepsTheButtonOffAndAWrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        Steps.type(login, R.id.et_phone, "13800000001");
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        Steps.type(login, R.id.et_password, "   ");
        // Three spaces still leave the button off, so whitespace alone does not count as a
        // password.
        assertFalse("a blank password counts as empty", login.findViewById(R.id.bt_login).isClickable());
        Steps.type(login, R.id.et_password, "654321");
        assertTrue(login.findViewById(R.id.bt_login).isClickable());

        screens.click(R.id.bt_login);
        // Waiting for the request means the password really reached the server before the refusal
        // toast is checked.
        screens.waitForCall("POST /user/login");
        screens.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal keeps the login screen on top and stores no login.
        assertEquals(login, screens.top());
        assertFalse(AppConfig.getInstance().isLogin());
    }
}
