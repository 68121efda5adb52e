/*
 * Lets a user choose a new password after phone verification and then signs them in with it. init
 * reads the phone number and SMS code passed in by the previous screen and attaches text watchers
 * to the two password fields. The watchers keep the confirm button dimmed and unclickable until
 * both fields are non-empty. Tapping confirm checks that the two entries match, then chains three
 * requests: passwordPe turns the typed password into the value kept in pe, setPassword sends
 * phone, pe and sms, and userLogin signs in with pe. On success the session is saved in AppConfig
 * and MainActivity replaces the whole task.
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
import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.view.text.CustomStateText;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

@ActivityInfo(layout = R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_pw)
    ImageView ivClearPw;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.iv_clear_pw_sure)
    ImageView ivClearPwSure;
    @BindView(R.id.iv_is_show)
    ImageView iv_is_show;
    @BindView(R.id.bt_sure)
    CustomStateText btSure;

    private boolean isShowPw = false;//控制显示密码
    private boolean isShowPwSure = false;//控制密码确认
    private String phone;
    private String sms;
    /**
     * Holds the value returned by passwordPe. It is written in the first flatMap and read by the
     * second, so the login step depends on those stages running in that order. It is reset to null
     * at the start of every submission.
     */
    String pe;


    @Override
    protected void init() {
        // Both extras come from the launching Intent; if one is absent the field stays null and is
        // sent as null to setPassword and userLogin.
        phone = getIntent().getStringExtra("phone");
        sms = getIntent().getStringExtra("sms");
        setEditListener();
    }

    private void setEditListener() {
        // Both fields start empty, so the button starts disabled; each text watcher calls
        // setButtonState to re-check it after every edit.
        btSure.setAlpha(0.5f);
        btSure.setClickable(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields are read on every change because the button state depends on both of
                // them, not only on the one being edited.
                String newPw = etPassword.getText().toString().trim();
                String newPwSure = etPasswordSure.getText().toString().trim();
                if (newPw == null || newPw.length() == 0) {
                    ivClearPw.setVisibility(View.INVISIBLE);

                } else {
                    ivClearPw.setVisibility(View.VISIBLE);
                }
                // onTextChanged also fires on setText, so clearPw updates the clear icon and the
                // button state through this same path.
                setButtonState(newPw, newPwSure);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etPasswordSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String newPw = etPassword.getText().toString().trim();
                String newPwSure = etPasswordSure.getText().toString().trim();
                // The confirm field gets the same rule: its clear icon is shown only while the
                // trimmed text is non-empty.
                if (newPwSure == null || newPwSure.length() == 0) {
                    ivClearPwSure.setVisibility(View.INVISIBLE);
                } else {
                    ivClearPwSure.setVisibility(View.VISIBLE);
                }
                setButtonState(newPw, newPwSure);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Enables the button only when both trimmed strings are non-empty. For example "  " in either
     * field trims to "" and keeps it at alpha 0.5 and unclickable.
     */
    private void setButtonState(String newPw, String newPwSure) {
        if (newPw == null || newPwSure == null || newPw.length() == 0 || newPwSure.length() == 0) {
            btSure.setAlpha(0.5f);
            btSure.setClickable(false);
        } else {
            btSure.setAlpha(1.0f);
            btSure.setClickable(true);
        }
    }

    @OnClick(R.id.iv_clear_pw)
    void clearPw() {
        // Setting the text to empty fires the watcher, which hides this icon and disables the
        // confirm button.
        etPassword.setText("");
    }


    @OnClick(R.id.iv_clear_pw_sure)
    void clearPwSure() {
        etPasswordSure.setText("");
    }

    @OnClick(R.id.iv_show)
    protected void showOrHidePw() {
        // isShowPw starts false, so the first tap shows the plain text and the next tap masks it
        // again.
        isShowPw = !isShowPw;
        if (isShowPw) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            iv_show.setImageResource(R.mipmap.show_password);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            iv_show.setImageResource(R.mipmap.hide_password);
        }
    }

    @OnClick(R.id.iv_is_show)
    protected void showOrHidePwSure() {
        isShowPwSure = !isShowPwSure;
        if (isShowPwSure) {
            etPasswordSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            iv_is_show.setImageResource(R.mipmap.show_password);
        } else {
            etPasswordSure.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            iv_is_show.setImageResource(R.mipmap.hide_password);
        }
    }

    @OnClick(R.id.bt_sure)
    void toSure() {
        String newPw = etPassword.getText().toString().trim();
        String newPwSure = etPasswordSure.getText().toString().trim();
        // Compares the trimmed values, so "abc " and "abc" count as equal, and a mismatch stops
        // the submission before any request is sent.
        if (newPw == null || !newPw.equals(newPwSure)) {
            showToast("两次密码不一致");
            return;
        }
        pe=null;
        // Each stage runs only if the stage before it returned HTTP_SUCCESS; otherwise the failed
        // result is passed down to the subscriber unchanged.
        HttpHeper.get().
                userService().
                passwordPe(newPw).
                flatMap(new Function<CommonResult<String>, Observable<CommonResult<String>>>() {
                    @Override
                    public Observable<CommonResult<String>> apply(CommonResult<String> stringCommonResult) throws Exception {
                        // On failure the original result, with its status, is passed through, and
                        // setPassword is never called.
                        if (stringCommonResult.getStatus() != HttpConfig.HTTP_SUCCESS) {
                            return Observable.just(stringCommonResult);
                        }
                        pe=stringCommonResult.getData();
                        return HttpHeper.get().userService().setPassword(phone, pe, sms);
                    }
                })
                .flatMap(new Function<CommonResult<String>, Observable<CommonResult<SmsCodeModel>>>() {
                    @Override
                    public Observable<CommonResult<SmsCodeModel>> apply(CommonResult<String> stringCommonResult) throws Exception {
                        if (stringCommonResult.getStatus() != HttpConfig.HTTP_SUCCESS) {
                            // Re-types an earlier failure so it fits the login result type and
                            // reaches the callback with its status; no login request is made.
                            return Observable.<CommonResult<SmsCodeModel>>just((CommonResult) stringCommonResult);
                        }
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("login_type", "password");
                        jsonObject.addProperty("os", "android");
                        jsonObject.addProperty("username", phone);
                        // The login uses pe, the same value just sent to setPassword, rather than
                        // the raw text from the field.
                        jsonObject.addProperty("password", pe);
                        return HttpHeper.get().userService().userLogin(jsonObject);
                    }
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<SmsCodeModel>(true, this) {
            @Override
            public void onCallBackSuccess(SmsCodeModel mdResponse) {
                // Saves the token, token type and user from the login response before leaving the
                // screen.
                AppConfig.getInstance().setToken(mdResponse.getAccess_token());
                AppConfig.getInstance().setTokenKey(mdResponse.getToken_type());
                AppConfig.getInstance().setUser(mdResponse.getUserinfo());
                Intent intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the login screens from the back stack,
                // so Back from MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }


}
