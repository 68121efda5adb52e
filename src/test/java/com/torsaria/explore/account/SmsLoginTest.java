/*
 * Exercises login by SMS code. enterPhone launches the app, opens the code login screen and
 * submits a phone. A registered number then reaches the code check screen, and an unregistered one
 * gets a dialog offering registration. Codes are read from the stub server's SMS table through
 * Steps. The second test advances simulated time and taps tv_tip to get a new code, then shows
 * that the earlier code is no longer accepted.
 */
package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.CheckCodeActivity;
import com.torsaria.explore.activity.login.CodeLoginActivity;
import com.torsaria.explore.activity.login.RegisterActivity;
import com.torsaria.explore.app.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with an SMS code (CodeLogin, CheckCode). */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Returns the code login screen itself; each caller waits for whatever the submission leads
     * to.
     */
    private CodeLoginActivity enterPhone(String phone) {
        screens.launch();
        screens.click(R.id.codeLogin);
        CodeLoginActivity codeLogin = screens.waitFor(CodeLoginActivity.class);
        Steps.type(codeLogin, R.id.et_phone, phone);
        screens.click(R.id.bt_next);
        return codeLogin;
    }

    @Test
    public void theCodeSentToARegisteredPhoneLogsIn() {
        enterPhone("13800000004");
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        Steps.typeCode(screens, check, Steps.sms(screens, "13800000004"));
        screens.waitFor(MainActivity.class);
        Steps.assertLoggedInAs(screens, "13800000004");
    }

    @Test
    public void aWrongCodeIsRefusedAndANewCodeReplacesTheOld() {
        enterPhone("13800000004");
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        String first = Steps.sms(screens, "13800000004");
        // Chooses a six-digit value that cannot equal the real code, so the wrong-code case holds
        // whatever the server sent.
        Steps.typeCode(screens, check, first.equals("000000") ? "111111" : "000000");
        screens.waitUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code never reaches the login request, and the check screen stays on top.
        assertFalse(screens.server.calls().contains("POST /user/login"));
        assertEquals(check, screens.top());

        // "resend": the first code no longer counts
        screens.advance(60_000);
        screens.click(R.id.tv_tip);
        // The wait ends only once the server's stored code for this phone differs from the first
        // one.
        screens.waitUntil(() -> !first.equals(Steps.sms(screens, "13800000004")));
        // Clearing toasts keeps the earlier failure toast from satisfying the next wait on its
        // own.
        ShadowToast.reset();
        Steps.typeCode(screens, check, first);
        screens.waitUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.getInstance().isLogin());
    }

    @Test
    public void anUnregisteredPhoneIsOfferedRegister() {
        enterPhone("13900000009");
        Dialog dialog = Steps.tipDialog(screens);
        assertFalse("no code is sent", screens.server.calls().contains("POST /user/sms"));
        dialog.findViewById(R.id.sure).performClick();
        RegisterActivity register = screens.waitFor(RegisterActivity.class);
        assertEquals("13900000009", ((EditText) register.findViewById(R.id.et_phone)).getText().toString());
        // The phone carries over to the register screen, which enables its next button.
        assertTrue(register.findViewById(R.id.bt_next).isClickable());
    }
}
