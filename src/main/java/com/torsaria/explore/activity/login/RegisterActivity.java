/*
 * Runs the first step of registration: the user enters a phone number, ticks the agreement box and
 * taps next. next asks the server whether the number is already registered. If it is, a dialog
 * offers to leave; otherwise register sends an SMS code and opens CheckCodeActivity with the phone
 * number and the action "register". A text watcher keeps the next button and the clear icon in
 * step with whether the field holds any non-space text, and tv_agree opens the agreement page in a
 * web screen.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.torsaria.explore.view.text.CustomStateText;

@ActivityInfo(layout = R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_clear_ph)
    ImageView clear_ph;
    @BindView(R.id.bt_next)
    CustomStateText bt_next;
    @BindView(R.id.cb_agree_tip)
    CheckBox cb_agree_tip;
    @BindView(R.id.tv_agree)
    TextView tv_agree;


    @Override
    protected void init() {
        setEditListener();
        // Underlines the agreement label so it reads as a link.
        tv_agree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agree.getPaint().setAntiAlias(true);
        // A phone number passed in the starting intent fills the field; the watcher is already
        // attached, so setText also enables the next button.
        String phone=getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)){
            et_phone.setText(phone);
        }
    }

    protected void setEditListener() {
        // The button starts disabled and half transparent because the field starts empty.
        bt_next.setAlpha(0.5F);
        bt_next.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just s, and trims it, so "  " counts as empty while
                // "138" shows the clear icon and enables next.
                String phone=et_phone.getText().toString().trim();
                if (phone == null || phone.length() == 0) {
                    // 置为半透明 不可见
                    clear_ph.setVisibility(View.INVISIBLE);
                    bt_next.setAlpha(0.5F);
                    bt_next.setClickable(false);
                } else {
                    //设置可见
                    clear_ph.setVisibility(View.VISIBLE);
                    bt_next.setAlpha(1.0F);
                    bt_next.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.iv_clear_ph)
    void clearPh(){
        // Clearing the text fires the watcher, which hides this icon and disables next.
        et_phone.setText("");
    }

    @OnClick(R.id.cb_agree_tip)
    void checkAgree(){
        cb_agree_tip.setChecked(cb_agree_tip.isChecked());
    }

    @OnClick(R.id.bt_next)
    void next(){
        // Agreement is checked before any request, so nothing is sent until the box is ticked.
        if (!cb_agree_tip.isChecked()){
            showToast("您还未同意协议条款");
            return;
        }
        String phone=et_phone.getText().toString().trim();
        HttpHeper.get().userService().isRegister(phone)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean data) {
                        if (data){
                            TipDialogUtil.showLoginDialog(RegisterActivity.this, "抱歉，该手机号已注册，请去登录", "去登录", (view) -> RegisterActivity.this.finish());
                        }else{
                            //注册并发送短信
                            register(phone);
                        }
                    }
                });

    }

    /**
     * Sends the SMS code and moves to code entry only when that succeeds, passing the phone number
     * along.
     */
    private void register(String phone){
        HttpHeper.get().userService().sendSms(phone)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true,this) {
                    @Override
                    public void onCallBackSuccess(Object data) {
                        Intent intent = new Intent(RegisterActivity.this, CheckCodeActivity.class);
                        intent.putExtra("phone", phone);
                        // When this screen was started with action "other", it passes type "other"
                        // on so the code screen knows where the flow began.
                        if (TextUtils.equals("other",RegisterActivity.this.getIntent().getAction())){
                            intent.putExtra("type", "other");
                        }
                        // The action tells the code screen that this is a registration.
                        intent.setAction("register");
                        RegisterActivity.this.startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.tv_agree)
    void toShowAgree(){
        Intent intent = new Intent(this, LoadwebActivity.class);
        // The URL is read from LocallData's basic info at tap time, so that info must already be
        // loaded.
        intent.putExtra("url", LocallData.getInstance().getBasicInfo().getPrivacyprotocol());
        intent.putExtra("title", "协议条款");
        startActivity(intent);
    }

}
