/*
 * Checks the settings screen: QQ and WeChat binding and unbinding, changing the password and the
 * phone number, feedback, the update check, the privacy page and logout. open reaches the settings
 * list from the Mine tab and waits until all twelve rows exist, because the row constants assume
 * the bindings have loaded. Each action is then checked on the screen and in the stub database;
 * the phone change and logout are also checked in AppConfig and its shared preferences.
 * Third-party logins cannot run under Robolectric, so their answers are delivered by hand through
 * the WeChat callback screen and the app_openid event.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tkk.api.RxEventProcessor;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.login.ForgetPasswordActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.activity.mine.AdviseActivity;
import com.torsaria.explore.activity.mine.ChangePhoneActivity;
import com.torsaria.explore.activity.mine.PersonSettingActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: QQ/WeChat bindings, password, phone, feedback, update check, privacy page, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class SettingsTest {

    // rows of the settings list once the bindings have come
    private static final int PASSWORD = 0, PHONE = 1, QQ = 3, WECHAT = 4, FEEDBACK = 7, UPDATE = 8, PRIVACY = 9, LOGOUT = 11;

    @Rule
    public final Screens screens = new Screens();

    /**
     * The list only reaches twelve rows once the binding state has arrived; before that the row
     * indexes would point at other rows.
     */
    private RecyclerView open(String user) {
        MineTabTest.openMine(screens, user);
        screens.click(R.id.sys_setting);
        PersonSettingActivity settings = screens.waitFor(PersonSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(list) == 12);
        return list;
    }

    /**
     * Clicks the row's item view, then idles so any dialog, toast or screen it starts exists
     * before the next step.
     */
    private void tap(RecyclerView list, int row) {
        Screens.view(list, row, R.id.item).performClick();
        screens.idle();
    }

    /** Taps a button of the dialog on top. */
    private void inDialog(int id) {
        // Relies on the wanted dialog being the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        screens.idle();
    }

    @Test
    public void unbindAndBindWeChatAndQq() {
        // u1001 is seeded with WeChat bound and QQ unbound.
        RecyclerView list = open("u1001");
        assertEquals("解绑", Screens.text(list, WECHAT, R.id.str));
        assertEquals("去绑定", Screens.text(list, QQ, R.id.str));

        tap(list, WECHAT);
        // The confirm dialog's left button goes ahead with the unbind, as the wait below shows.
        inDialog(R.id.tv_left);
        screens.waitUntil(() -> "去绑定".equals(Screens.text(list, WECHAT, R.id.str)));
        // Unbinding deletes the openid's row from the stub's openUsers table.
        assertNull(screens.server.db.find("openUsers", "openid", "wx-openid-u1001"));

        // WeChat isn't on this phone; its answer comes through its callback screen
        tap(list, WECHAT);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WXEntryActivity is started directly and given an auth response with a code; the stub
        // binds the resulting new openid to u1001.
        WXEntryActivity entry = screens.start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode-new";
        entry.onResp(resp);
        screens.waitUntil(() -> "解绑".equals(Screens.text(list, WECHAT, R.id.str)));
        assertEquals("u1001", Db.str(screens.server.db.find("openUsers", "openid", "wx-openid-new"), "_user"));

        // QQ answers with the openid of an account bound to another user: refused
        tap(list, QQ);
        // The QQ login reports cancelled under Robolectric, so its openid is then posted on the
        // app_openid event instead.
        assertEquals("已取消QQ登录", ShadowToast.getTextOfLatestToast());
        RxEventProcessor.get().post("app_openid", "qq-openid-u1004");
        // That openid already belongs to u1004, so the bind is refused and the row stays unbound.
        screens.waitUntil(() -> "该账号已绑定其他手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去绑定", Screens.text(list, QQ, R.id.str));
        RxEventProcessor.get().post("app_openid", "qq-openid-u1001");
        screens.waitUntil(() -> "解绑".equals(Screens.text(list, QQ, R.id.str)));
        // The accepted QQ openid is stored with opentype qq.
        assertEquals("qq", Db.str(screens.server.db.find("openUsers", "openid", "qq-openid-u1001"), "opentype"));
    }

    @Test
    public void passwordPhoneFeedbackUpdateAndPrivacyRows() {
        RecyclerView list = open("u1006");
        // The phone row masks the middle four digits of the number.
        assertEquals("已绑定138****0006", Screens.text(list, PHONE, R.id.txt));
        tap(list, PASSWORD);
        // The password row opens ForgetPasswordActivity with action "update".
        assertEquals("update", screens.waitFor(ForgetPasswordActivity.class).getIntent().getAction());

        tap(list, PHONE);
        ChangePhoneActivity phone = screens.waitFor(ChangePhoneActivity.class);
        Pick.type(phone, R.id.et_phone, "13800000002");
        screens.click(R.id.tv_get_code);
        // The stub stores each code it sends in smsCodes, where sms() reads it.
        screens.waitForCall("POST /user/sms");
        Pick.type(phone, R.id.et_code, "000000");
        screens.click(R.id.bt_sure);
        screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Pick.type(phone, R.id.et_code, sms("13800000002"));
        screens.click(R.id.bt_sure);
        // The code is right, but the number already belongs to another user, so the change is
        // refused.
        screens.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        Pick.type(phone, R.id.et_phone, "13800000009");
        screens.click(R.id.tv_get_code);
        // Waits for this phone's stored code rather than for the request, which was already made
        // once for the earlier number.
        screens.waitUntil(() -> screens.server.db.find("smsCodes", "_phone", "13800000009") != null);
        Pick.type(phone, R.id.et_code, sms("13800000009"));
        screens.click(R.id.bt_sure);
        screens.waitUntil(phone::isFinishing);
        assertEquals("13800000009", Db.str(screens.server.db.get("users", "code", "u1006"), "phonenumber"));
        // Both the stored user and the cached user must show the new number.
        assertEquals("13800000009", AppConfig.getInstance().getUser().getPhonenumber());

        tap(list, FEEDBACK);
        AdviseActivity advise = screens.waitFor(AdviseActivity.class);
        screens.click(R.id.bt_commit);
        // Feedback with no content is refused with a toast and nothing is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        Pick.type(advise, R.id.et_content, "希望增加夜间模式");
        Pick.type(advise, R.id.et_contact, "zhou@example.com");
        screens.click(R.id.bt_commit);
        screens.waitUntil(advise::isFinishing);
        JsonObject feedback = screens.server.db.find("feedbacks", "content", "希望增加夜间模式");
        assertEquals("u1006", Db.str(feedback, "_user"));

        tap(list, UPDATE);
        screens.waitUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the stub's Android version makes the next check find an update and show its
        // notes in a dialog.
        screens.server.db.table("appUpdate").get(0).getAsJsonObject("android").addProperty("version", "3.2.0");
        tap(list, UPDATE);
        screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // Cancel closes the update dialog without leaving settings, so the privacy row can be
        // tapped next.
        inDialog(R.id.cancel);

        tap(list, PRIVACY);
        LoadwebActivity web = screens.waitFor(LoadwebActivity.class);
        // The privacy page is loaded from the stub server's base URL.
        assertEquals(screens.server.baseUrl() + "web/privacy", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void logoutClearsTheLoginAndOpensLoginStart() {
        RecyclerView list = open("u1006");
        tap(list, LOGOUT);
        // The confirm dialog's left button goes ahead with the logout.
        inDialog(R.id.tv_left);
        screens.waitFor(LoginStartActivity.class);
        assertFalse(AppConfig.getInstance().isLogin());
        android.content.SharedPreferences prefs = Screens.app().getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        // The "-" default tells a missing key apart from a cleared one: Token and UserSig must be
        // empty, and UserBean must hold the text "null".
        assertEquals("", prefs.getString("Token", "-"));
        assertEquals("", prefs.getString("UserSig", "-"));
        assertEquals("null", prefs.getString("UserBean", "-"));

        // a main screen that Android makes again for the logout (its process had ended) starts with no user
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start();
        main.newIntent(new Intent(AppCode.EXIT_LOGIN));
        assertTrue(main.get().isFinishing());
        screens.waitFor(LoginStartActivity.class);
        // This controller is not managed by the rule, so it is stopped and destroyed by hand.
        main.stop().destroy();
    }

    private String sms(String phone) {
        // Reads the code the stub stored for that phone number.
        return Db.str(screens.server.db.find("smsCodes", "_phone", phone), "_code");
    }
}
