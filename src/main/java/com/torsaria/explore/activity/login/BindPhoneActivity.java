/*
 * Collects a phone number, asks the user service whether it is already registered, then requests
 * an SMS code and opens CheckCodeActivity. setEditListener keeps the next button dimmed and
 * unclickable while the trimmed input is empty. next() calls isRegister and carries its Boolean
 * result into toAction. toAction calls sendSms and only after that succeeds starts
 * CheckCodeActivity with the phone, type "other", and action "bind" for a registered number or
 * "register" otherwise.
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
import com.torsaria.explore.view.text.CustomStateText;

@ActivityInfo(layout = R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_ph)
    ImageView ivClearPh;
    @BindView(R.id.bt_next)
    CustomStateText btNext;


    @Override
    protected void init() {
        setEditListener();
    }

    @OnClick(R.id.iv_clear_ph)
    void clearPh(){
            etPhone.setText("");
    }

    //输入监听
    protected void setEditListener() {
        // Starts disabled at half opacity, because no text has been typed yet and onTextChanged
        // has not fired.
        btNext.setAlpha(0.5f);
        btNext.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field again rather than using s, and trims it, so input made only of
                // spaces counts as empty and keeps the button disabled.
                String phone = etPhone.getText().toString().trim();
                if (phone == null || phone.length() == 0) {
                    ivClearPh.setVisibility(View.INVISIBLE);
                    btNext.setAlpha(0.5f);
                    btNext.setClickable(false);
                } else {
                    ivClearPh.setVisibility(View.VISIBLE);
                    btNext.setAlpha(1f);
                    btNext.setClickable(true);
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
     * 下一步 需要查询该手机号是否被注册 isRegister=="true"表示已被注册，绑定
     * false表示需要注册
     */
    @OnClick(R.id.bt_next)
    void next() {
        // phone is captured before the request, so both nested callbacks use the same value even
        // if the field changes while the calls are in flight.
        String phone = etPhone.getText().toString().trim();
        HttpHeper.get().userService().isRegister(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<Boolean>() {
                            @Override
                            public void onCallBackSuccess(Boolean isRegister) {
                                    toAction(phone, isRegister);
                            }
                        }
                );
    }

    /**
     * 发送验证码，true 绑定 否则跳转注册
     *
     * @param phone
     * @param isRegister
     */
    private void toAction(String phone, boolean isRegister) {
        HttpHeper.get().userService().sendSms(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new CommonCallBack<Object>(true, this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                Intent intent = new Intent(BindPhoneActivity.this, CheckCodeActivity.class);
                                intent.putExtra("phone", phone);
                                // Marks the flow so that CheckCodeActivity, on reaching its
                                // registration branch, forwards type "other" to
                                // IdentitySelectActivity.
                                intent.putExtra("type", "other");
                                // The action picks CheckCodeActivity's branch after the code is
                                // verified: "bind" calls bindPhone with the stored openid, and
                                // "register" continues to IdentitySelectActivity.
                                if (isRegister) {
                                    intent.setAction("bind");
                                } else {
                                    intent.setAction("register");
                                }
                                startActivity(intent);
                            }
                        }
                );

    }





}
