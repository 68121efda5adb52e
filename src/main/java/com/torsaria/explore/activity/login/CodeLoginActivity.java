/*
 * Starts the SMS-code login. The user enters a phone, and the user service checks whether it is
 * registered. Only a registered number gets an SMS code and moves on to CheckCodeActivity with
 * action "login"; an unregistered one gets a dialog whose button opens RegisterActivity with the
 * phone as an extra. Side links switch to LoginActivity, closing this screen, or open
 * RegisterActivity, keeping it. The next button stays dimmed and unclickable while the trimmed
 * input is empty.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.torsaria.explore.view.text.CustomStateText;

@ActivityInfo(layout = R.layout.activity_code_login)
public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_clear_ph)
    ImageView clear_ph;
    @BindView(R.id.bt_next)
    CustomStateText bt_next;


    @Override
    protected void init() {
        setEditListener();
    }

    @OnClick(R.id.iv_clear_ph)
    void clearPh(){
        et_phone.setText("");
    }

    @OnClick(R.id.tv_other)
    void commonLogin(){
        // finish() after starting LoginActivity replaces this screen rather than stacking on it,
        // unlike toRegister, which leaves it in place.
        startActivity(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.tv_regis)
    protected void toRegister() {
        startActivity(RegisterActivity.class);
    }

    //输入监听
    protected void setEditListener() {
        // Disabled at half opacity until the watcher sees non-blank text.
        bt_next.setAlpha(0.5f);
        bt_next.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the field on each change, so spaces alone keep the button
                // disabled and the clear icon hidden; INVISIBLE keeps the icon's space in the
                // layout.
                String phone = et_phone.getText().toString().trim();
                if (phone == null || phone.length() == 0) {
                    clear_ph.setVisibility(View.INVISIBLE);
                    bt_next.setAlpha(0.5f);
                    bt_next.setClickable(false);
                } else {
                    clear_ph.setVisibility(View.VISIBLE);
                    bt_next.setAlpha(1f);
                    bt_next.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 下一步 需要查询该手机号是否被注册
     */
    @OnClick(R.id.bt_next)
    void next() {
        String phone = et_phone.getText().toString().trim();
        HttpHeper.get().userService().isRegister(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<Boolean>(true, this) {
                            @Override
                            public void onCallBackSuccess(Boolean isRegister) {
                                // Only a registered number reaches sendSms; otherwise no code is
                                // requested and the dialog offers registration instead.
                                if (isRegister) {
                                    toAction(phone);
                                } else {
                                    TipDialogUtil.showLoginDialog(
                                            CodeLoginActivity.this,
                                            "抱歉，该手机号尚未注册，请先注册",
                                            "去注册",
                                            v -> {
                                                // The lambda uses phone as it was when next() ran,
                                                // not the current field text.
                                                Intent intent = new Intent(CodeLoginActivity.this, RegisterActivity.class);
                                                intent.putExtra("phone", phone);
                                                startActivity(intent);
                                            });
                                }
                            }
                        }
                );
    }

    /**
     * 发送验证码后跳转验证码登录
     *
     * @param phone
     */
    private void toAction(String phone) {
        // CheckCodeActivity opens only from this request's success callback, after sendSms
        // completes.
        HttpHeper.get().userService().sendSms(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<Object>(true, this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                Intent intent = new Intent(CodeLoginActivity.this, CheckCodeActivity.class);
                                intent.putExtra("phone", phone);
                                // Action "login" makes CheckCodeActivity call codeLogin once the
                                // code is verified; no type extra is sent.
                                intent.setAction("login");
                                startActivity(intent);
                            }
                        }
                );

    }
}
