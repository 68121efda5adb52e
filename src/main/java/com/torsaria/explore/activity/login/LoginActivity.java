/*
 * Password login screen. Two text watchers keep the login button disabled and half transparent
 * until both the phone and password fields hold non-blank text, and show each clear icon only
 * while its field has text. Logging in takes two requests: the typed password is first sent to
 * passwordPe, and the data it returns is placed in the JSON login body together with the phone
 * number. On success the token, token type and user info go into AppConfig, and MainActivity
 * replaces the whole task. Other clicks clear fields, toggle password visibility, or open the
 * forget-password, code-login and register screens.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.login.SmsCodeModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.text.CustomStateText;

@ActivityInfo(layout = R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_is_show)
    ImageView is_show_pw;
    @BindView(R.id.iv_clear_ph)
    ImageView clear_ph;
    @BindView(R.id.iv_clear_pw)
    ImageView clear_pw;
    @BindView(R.id.bt_login)
    CustomStateText bt_login;

    private String QQK = "YOUR_QQ_APP_KEY";

    @Override
    protected void init() {
        setEditListener();
    }

    /**
     * Sets the initial disabled state before any watcher fires, because neither field reports a
     * change until the user types.
     */
    private void setEditListener() {
        bt_login.setAlpha(0.5f);
        bt_login.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read on every change, so the button state depends on the pair.
                // For example, phone "138" with an empty password still leaves the button
                // disabled.
                String phone = et_phone.getText().toString().trim();
                String pw = et_password.getText().toString().trim();
                if (phone == null || phone.length() == 0) {
                    clear_ph.setVisibility(View.INVISIBLE);
                } else {
                    clear_ph.setVisibility(View.VISIBLE);
                }
                // The same rule is repeated in the password watcher so that editing either field
                // updates the button.
                if (phone == null || pw == null || phone.length() == 0 || pw.length() == 0) {
                    bt_login.setAlpha(0.5f);
                    bt_login.setClickable(false);
                } else {
                    bt_login.setAlpha(1f);
                    bt_login.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reading the phone here lets a password edit enable the button when the phone was
                // filled in first.
                String phone = et_phone.getText().toString().trim();
                String pw = et_password.getText().toString().trim();
                if (pw == null || pw.length() == 0) {
                    clear_pw.setVisibility(View.INVISIBLE);
                } else {
                    clear_pw.setVisibility(View.VISIBLE);
                }
                if (phone == null || pw == null || phone.length() == 0 || pw.length() == 0) {
                    bt_login.setAlpha(0.5f);
                    bt_login.setClickable(false);
                } else {
                    bt_login.setAlpha(1f);
                    bt_login.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.forget_password)
    void forgetPassword() {
        startActivity(ForgetPasswordActivity.class);
    }

    @OnClick(R.id.iv_clear_ph)
    protected void clearPh() {
        et_phone.setText("");
    }

    @OnClick(R.id.iv_clear_pw)
    protected void clearPW() {
        et_password.setText("");
    }

    /**
     * Starts false to match the field's masked input. Each tap flips it and swaps the
     * transformation and the icon together.
     */
    private boolean isShowPw = false;

    @OnClick(R.id.iv_is_show)
    protected void showOrHidePw() {
        isShowPw = !isShowPw;
        if (isShowPw) {
            // HideReturnsTransformationMethod shows the password as plain text.
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            is_show_pw.setImageResource(R.mipmap.show_password);
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            is_show_pw.setImageResource(R.mipmap.hide_password);
        }
    }

    @OnClick(R.id.tv_code_login)
    void codeLogin() {
        startActivity(CodeLoginActivity.class);
        // Finishing removes this screen, so going back from code login does not return here. The
        // register and forget-password screens leave it on the stack.
        finish();
    }

    @OnClick(R.id.tv_new_register)
    protected void toRegister() {
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.bt_login)
    protected void toLogin() {
        // Both values are trimmed, so leading or trailing spaces in the password are not sent.
        String phone = et_phone.getText().toString().trim();
        String pw = et_password.getText().toString().trim();
        HttpHeper.get()
                .userService()
                .passwordPe(pw)
                .flatMap(s -> {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("login_type", "password");
                    jsonObject.addProperty("os", "android");
                    jsonObject.addProperty("username", phone);
                    jsonObject.addProperty("password", s.getData());
                    return HttpHeper.get().userService().userLogin(jsonObject);
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<SmsCodeModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(SmsCodeModel smsCodeModel) {
                        // The token, its type and the user are stored before MainActivity starts,
                        // so the next screen can read them from AppConfig.
                        AppConfig.getInstance().setToken(smsCodeModel.getAccess_token());
                        AppConfig.getInstance().setTokenKey(smsCodeModel.getToken_type());
                        AppConfig.getInstance().setUser(smsCodeModel.getUserinfo());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so
                        // pressing back from MainActivity does not reach any login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    }
                });
    }

}
