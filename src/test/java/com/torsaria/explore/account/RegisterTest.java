/*
 * Covers sign-up by phone. The first test goes from the register screen through the SMS code, the
 * identity choice and the likes to Main, then checks the stored user's type and likes in the stub
 * database. The second test checks that the agreement tick gates the next step and that the terms
 * link loads the privacy page from the server's base URL. It also checks that an already
 * registered phone gets a dialog leading back to the start screen, with no SMS sent.
 */
package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.CheckCodeActivity;
import com.torsaria.explore.activity.login.IdentitySelectActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.activity.login.RegisterActivity;
import com.torsaria.explore.activity.login.SelectLikesActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.stub.Db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register (Register, CheckCode, IdentitySelect, SelectLikes), then logged in at Main. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Shared entry for both tests: launch, tap register, and wait for the register screen.
     */
    private RegisterActivity openRegister() {
        screens.launch();
        screens.click(R.id.register);
        return screens.waitFor(RegisterActivity.class);
    }

    @Test
    public void aNewPhoneRegistersAsDealerWithItsLikes() {
        RegisterActivity register = openRegister();
        Steps.type(register, R.id.et_phone, "13900000001");
        // The agreement must be ticked before the next step; the second test shows the refusal
        // without it.
        screens.click(R.id.cb_agree_tip);
        screens.click(R.id.bt_next);
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        // The code is read from the stub server's SMS table, so it is whatever the server
        // generated for this phone.
        Steps.typeCode(screens, check, Steps.sms(screens, "13900000001"));
        screens.waitFor(IdentitySelectActivity.class);
        // The rl_1 choice and list positions 1 and 8 are what lead to type 1 and the two likes
        // asserted below.
        screens.click(R.id.rl_1);
        screens.click(R.id.bt_sure);
        SelectLikesActivity likes = screens.waitFor(SelectLikesActivity.class);
        RecyclerView list = likes.findViewById(R.id.recycler);
        screens.clickItem(list, 1);
        screens.clickItem(list, 8);
        screens.click(R.id.sure);
        screens.waitFor(MainActivity.class);

        Steps.assertLoggedInAs(screens, "13900000001");
        JsonObject user = screens.server.db.find("users", "phonenumber", "13900000001");
        assertEquals(1, Db.num(user, "type"));
        // The likes are stored as one comma-joined string in the order the items were picked.
        assertEquals("家具,案例", Db.str(user, "_likes"));
    }

    @Test
    public void theAgreementMustBeTickedAndARegisteredPhoneGetsItsDialog() {
        RegisterActivity register = openRegister();
        Steps.type(register, R.id.et_phone, "13800000001");
        screens.click(R.id.bt_next);
        // Without the tick the refusal happens on the device: a toast, and the registration lookup
        // is never requested.
        assertEquals("您还未同意协议条款", ShadowToast.getTextOfLatestToast());
        assertFalse(screens.server.calls().contains("POST /user/isregister"));

        screens.click(R.id.tv_agree);
        LoadwebActivity terms = screens.waitFor(LoadwebActivity.class);
        WebView web = terms.findViewById(R.id.webView);
        assertEquals(screens.server.baseUrl() + "web/privacy", shadowOf(web).getLastLoadedUrl());
        // Finishing the terms screen and idling returns the register screen to the top before the
        // next clicks.
        terms.finish();
        screens.idle();

        screens.click(R.id.cb_agree_tip);
        screens.click(R.id.bt_next);
        Dialog dialog = Steps.tipDialog(screens);
        assertEquals("抱歉，该手机号已注册，请去登录", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // A registered phone stops the flow before any code is sent.
        assertFalse(screens.server.calls().contains("POST /user/sms"));
        dialog.findViewById(R.id.sure).performClick();
        screens.waitFor(LoginStartActivity.class);
    }
}
