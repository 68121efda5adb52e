/*
 * Walks a logged-out user from the launcher through login to ForgetPassword, CheckCode and
 * ResetPassword, using the SMS code the stub server stored. The reset is tried with mismatched
 * passwords, then with a changed code, then correctly, and the server's login replies confirm the
 * new password works and the former one fails.
 */
package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.CheckCodeActivity;
import com.torsaria.explore.activity.login.ForgetPasswordActivity;
import com.torsaria.explore.activity.login.LoginActivity;
import com.torsaria.explore.activity.login.ResetPasswordActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.service.UserService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password (ForgetPassword, CheckCode, ResetPassword), then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Rule
    public final Screens screens = new Screens();

    /** The status of a password login, made the way the Login screen makes it. */
    private static int passwordLogin(String phone, String password) {
        // Calls the service directly and blocks for each reply, so no screen is involved.
        UserService users = HttpHeper.get().userService();
        JsonObject body = new JsonObject();
        body.addProperty("login_type", "password");
        body.addProperty("os", "android");
        body.addProperty("username", phone);
        // The password goes out as the data of the passwordPe reply for it, not as typed.
        body.addProperty("password", users.passwordPe(password).blockingFirst().getData());
        return users.userLogin(body).blockingFirst().getStatus();
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        screens.launch();
        screens.click(R.id.passwordLogin);
        screens.waitFor(LoginActivity.class);
        screens.click(R.id.forget_password);
        ForgetPasswordActivity forget = screens.waitFor(ForgetPasswordActivity.class);
        Steps.type(forget, R.id.et_phone, "13800000002");
        screens.click(R.id.bt_next);
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        Steps.typeCode(screens, check, Steps.sms(screens, "13800000002"));
        ResetPasswordActivity reset = screens.waitFor(ResetPasswordActivity.class);

        Steps.type(reset, R.id.et_password, "new-pass1");
        Steps.type(reset, R.id.et_password_sure, "new-pass2");
        screens.click(R.id.bt_sure);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught on the screen: no setPassword request reaches the server.
        assertFalse(screens.server.calls().contains("POST /user/setPassword"));

        Steps.type(reset, R.id.et_password_sure, "new-pass1");
        // a code that has run out: the server's refusal shows, and no login is tried
        JsonObject code = screens.server.db.find("smsCodes", "_phone", "13800000002");
        String sent = code.get("_code").getAsString();
        code.addProperty("_code", "000000");
        screens.click(R.id.bt_sure);
        screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no login call reaches the server.
        assertFalse(screens.server.calls().contains("POST /user/login"));
        // Restoring the code lets the next tap succeed.
        code.addProperty("_code", sent);

        screens.click(R.id.bt_sure);
        // The accepted reset logs in and opens Main.
        screens.waitFor(MainActivity.class);
        Steps.assertLoggedInAs(screens, "13800000002");

        assertEquals(200, passwordLogin("13800000002", "new-pass1"));
        // The former password is now refused with status 500.
        assertEquals(500, passwordLogin("13800000002", "123456"));
    }
}
