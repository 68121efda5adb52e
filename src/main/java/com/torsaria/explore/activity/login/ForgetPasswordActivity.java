/*
 * Screen that takes a phone number, requests an SMS code for a password reset or change, and then
 * hands the number to CheckCodeActivity. init picks the mode from the launching intent's action.
 * "update" fills and locks the field with the logged-in user's number, and any other action
 * installs a watcher that enables the next button only for non-empty input. next sends the trimmed
 * number through the user service and starts the check screen with action "reset" only after the
 * request succeeds.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.text.CustomStateText;

@ActivityInfo(layout = R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_clear_ph)
    ImageView clear_ph;
    @BindView(R.id.bt_next)
    CustomStateText bt_next;

    @Override
    protected void init() {
        // In update mode setEditListener is never called, so bt_next keeps its default clickable,
        // fully opaque state and clear_ph is never toggled.
        if (TextUtils.equals("update", getIntent().getAction())) {
            title.setText("修改密码");
            String phone = AppConfig.getInstance().getUser().getPhonenumber();
            et_phone.setText(phone);
            et_phone.setEnabled(false);
        } else {
            setEditListener();
        }
    }

    @OnClick(R.id.iv_clear_ph)
    void clearPh() {
        et_phone.setText("");
    }

    @OnClick(R.id.bt_next)
    void next() {
        // The phone is captured before the request, so the callback forwards exactly the number
        // the code was sent to.
        String phone = et_phone.getText().toString().trim();
        HttpHeper.get()
                .userService()
                .sendSms(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, CheckCodeActivity.class);
                        intent.putExtra("phone", phone);
                        // The action is "reset" in both modes, including when this screen was
                        // opened with "update".
                        intent.setAction("reset");
                        ForgetPasswordActivity.this.startActivity(intent);
                    }
                });
    }

    /**
     * Starts the button at half alpha and unclickable. Typing "1" makes it opaque and clickable.
     * Deleting back to empty, or to only spaces since the text is trimmed, disables it again.
     */
    protected void setEditListener() {
        bt_next.setAlpha(0.5f);
        bt_next.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void afterTextChanged(Editable s) {
            }
        });
    }


}
