/*
 * Covers WeChat and QQ sign-in against the stub server. A WeChat reply is simulated by starting
 * its callback screen and handing it an auth response, and a QQ reply by posting an openid event.
 * A bound account goes straight to Main. An unbound one passes through the phone-binding and code
 * screens and either attaches the openid to an existing user or registers a new user. Each test
 * then checks the kept login and the openUsers binding row.
 */
package com.torsaria.explore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tkk.api.RxEventProcessor;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.BindPhoneActivity;
import com.torsaria.explore.activity.login.CheckCodeActivity;
import com.torsaria.explore.activity.login.IdentitySelectActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.activity.login.SelectLikesActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat or QQ login; an openid not yet bound goes through BindPhone and CheckCode to bind or register. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Rule
    public final Screens screens = new Screens();

    /** WeChat answers the sign-in: its callback screen gets the auth code. */
    private void weChatAnswers(String code) {
        // Builds a successful response (errCode 0) carrying the given code, delivers it to the
        // callback screen, then idles so the requests and screen changes it triggers can run.
        WXEntryActivity entry = screens.start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        screens.idle();
    }

    /**
     * Finds the openUsers row that ties an openid to a user and a provider type.
     */
    private static JsonObject binding(Screens screens, String openid) {
        return screens.server.db.find("openUsers", "openid", openid);
    }

    @Test
    public void aBoundWeChatAccountLogsInAndAForgedCodeIsRefused() {
        LoginStartActivity start = (LoginStartActivity) screens.launch();
        screens.click(R.id.wxLogin);
        // The WeChat tap ends here in a toast rather than a sign-in, which is why the replies
        // below are fed in by hand.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        weChatAnswers("wxcode-forged");
        // A code the stub server does not recognise fails before openlogin is called, leaving the
        // start screen on top.
        screens.waitUntil(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screens.server.calls().contains("POST /user/openlogin"));
        assertEquals(start, screens.top());

        weChatAnswers("wxcode-u1001");
        screens.waitFor(MainActivity.class);
        Steps.assertLoggedInAs(screens, "13800000001");
        // Requires the used code to be gone from the wxAuths table after the successful login.
        assertNull("a code is traded once", screens.server.db.find("wxAuths", "_code", "wxcode-u1001"));
    }

    @Test
    public void anUnboundQqAccountIsBoundToARegisteredPhone() {
        screens.launch();
        screens.click(R.id.qqLogin);
        // The QQ tap ends in the cancelled toast, so the openid is posted on the event bus
        // directly to continue the flow.
        assertEquals("已取消QQ登录", ShadowToast.getTextOfLatestToast());
        RxEventProcessor.get().post("app_openid", "qq-openid-new");
        BindPhoneActivity bind = screens.waitFor(BindPhoneActivity.class);
        Steps.type(bind, R.id.et_phone, "13800000002");
        screens.click(R.id.bt_next);
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        // The code screen must be opened with the bind action for this flow.
        assertEquals("bind", check.getIntent().getAction());
        Steps.typeCode(screens, check, Steps.sms(screens, "13800000002"));
        screens.waitFor(MainActivity.class);

        Steps.assertLoggedInAs(screens, "13800000002");
        JsonObject b = binding(screens, "qq-openid-new");
        assertEquals("qq", Db.str(b, "opentype"));
        // The binding row points at u1002, the existing owner of the phone entered above, with
        // opentype qq.
        assertEquals("u1002", Db.str(b, "_user"));
    }

    @Test
    public void anUnboundWeChatAccountRegistersANewPhone() {
        screens.launch();
        screens.click(R.id.wxLogin);
        // This code leads to an unbound openid, checked below as wx-openid-new.
        weChatAnswers("wxcode-new");
        BindPhoneActivity bind = screens.waitFor(BindPhoneActivity.class);
        Steps.type(bind, R.id.et_phone, "13900000003");
        screens.click(R.id.bt_next);
        CheckCodeActivity check = screens.waitFor(CheckCodeActivity.class);
        Steps.typeCode(screens, check, Steps.sms(screens, "13900000003"));
        screens.waitFor(IdentitySelectActivity.class);
        // rl_2 leads to user type 2; no likes are picked before confirming.
        screens.click(R.id.rl_2);
        screens.click(R.id.bt_sure);
        screens.waitFor(SelectLikesActivity.class);
        screens.click(R.id.sure);
        screens.waitFor(MainActivity.class);

        Steps.assertLoggedInAs(screens, "13900000003");
        JsonObject user = screens.server.db.find("users", "phonenumber", "13900000003");
        assertEquals(2, Db.num(user, "type"));
        JsonObject b = binding(screens, "wx-openid-new");
        assertEquals("wechat", Db.str(b, "opentype"));
        // The new user's code is the one the WeChat binding points at.
        assertEquals(Db.str(user, "code"), Db.str(b, "_user"));
        // The account is created through the binding path, never through the plain register
        // request.
        assertFalse("not the plain registration", screens.server.calls().contains("POST /user/register"));
    }
}
