/*
 * Verifies an SMS code for the phone passed in the intent, then logs in, binds the phone or moves
 * on, depending on the intent's action. init reads phone and action, starts a 60-second countdown
 * and listens on PhoneCode; once the code is complete it calls checkCode and routes the result.
 * "login" goes to codeLogin and "bind" goes to bindPhone, and both store the returned token, token
 * type and user in AppConfig before restarting at MainActivity. "reset" opens
 * ResetPasswordActivity, and any other action opens IdentitySelectActivity, passing phone and code
 * along. reCode asks for a new SMS and restarts the countdown.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.login.SmsCodeModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.CountDownTimerUtil;
import com.torsaria.explore.view.text.PhoneCode;

@ActivityInfo(layout = R.layout.activity_check_code)
public class CheckCodeActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.phoneCode)
    PhoneCode phoneCode;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private String phone;
    private String action;

    @Override
    protected void init() {
        // phone and action are read once here and shared by every callback below; action is null
        // when the caller set none, which falls through to IdentitySelectActivity.
        phone = getIntent().getStringExtra("phone");
        action = getIntent().getAction();
        // The hint text is set only when a phone was passed; with none, the layout's own text
        // stays.
        if (!TextUtils.isEmpty(phone)) {
            tv_phone.setText("已发送6位验证码至" + phone);
        }
        // 60*1000L gives 60000 ms in total with a 1000 ms step, so tv_tip and tv_time are driven
        // through 60 one-second ticks.
        new CountDownTimerUtil(tv_tip,tv_time,60*1000L,1000L).start();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(final String codes) {
                HttpHeper.get().userService().checkCode(phone,codes)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack(CheckCodeActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                // Only a Double equal to 0, such as 0.0, counts as a rejected
                                // code; any other value, for example 1.0 or a non-number, is
                                // treated as success and routed by action.
                                if (o instanceof Double && (Double) o == 0) {
                                    showToast("验证失败");
                                }else {
                                    if ("login".equals(action)) {
                                        codeLogin(codes);
                                    } else if ("bind".equals(action)) {
                                        bindPhone(codes);
                                    } else {
                                        Intent intent = new Intent();
                                        if ("reset".equals(action)) {
                                            intent.setClass(CheckCodeActivity.this,ResetPasswordActivity.class);
                                        }else{
                                            intent.setClass(CheckCodeActivity.this, IdentitySelectActivity.class);
                                            // Type "other" is forwarded only when this screen
                                            // received it, as BindPhoneActivity sends it on its
                                            // register path.
                                            if (TextUtils.equals("other", getIntent().getStringExtra("type"))) {
                                                intent.putExtra("type", "other");
                                            }
                                        }
                                        intent.putExtra("phone",phone);
                                        // The verified code is passed on as the "sms" extra,
                                        // alongside phone.
                                        intent.putExtra("sms",codes);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onInput() {
            }
        });
        phoneCode.showSoftInput();
    }


    private void codeLogin(String code) {
        JsonObject obj = new JsonObject();
        // The SMS login sends the code in the password field, with login_type "sms" and os
        // "android".
        obj.addProperty("login_type","sms");
        obj.addProperty("os","android");
        obj.addProperty("username",phone);
        obj.addProperty("password",code);
        HttpHeper.get().userService().userLogin(obj)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<SmsCodeModel>(CheckCodeActivity.this) {
                            @Override
                            public void onCallBackSuccess(SmsCodeModel model) {
                                // Token, token type and user are all stored in AppConfig before
                                // MainActivity starts.
                                AppConfig.getInstance().setToken(model.getAccess_token());
                                AppConfig.getInstance().setTokenKey(model.getToken_type());
                                AppConfig.getInstance().setUser(model.getUserinfo());
                                Intent intent = new Intent(CheckCodeActivity.this, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                // Back from MainActivity does not return to the login screens;
                                // finish() also closes this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                );
    }

    private void bindPhone(String code) {
        // Binding sends the stored openid and detail type from LocallData along with the phone and
        // code, and its success path then matches codeLogin.
        HttpHeper.get().userService()
                .bindPhone(phone,
                        code,
                        LocallData.getInstance().getOpenid(),
                        LocallData.getInstance().getDetailType(),
                        "android")
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<SmsCodeModel>(true, this) {
                            @Override
                            public void onCallBackSuccess(SmsCodeModel model) {
                                AppConfig.getInstance().setToken(model.getAccess_token());
                                AppConfig.getInstance().setTokenKey(model.getToken_type());
                                AppConfig.getInstance().setUser(model.getUserinfo());
                                Intent intent = new Intent(CheckCodeActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                );
    }


    /**
     * 重新获取验证码
     */
    @OnClick(R.id.tv_tip)
    void reCode() {
        // The countdown restarts at once, without waiting for the resend request to finish.
        HttpHeper.get().userService().sendSms(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe();
        new CountDownTimerUtil(tv_tip,tv_time,60*1000L,1000L).start();
    }
}
