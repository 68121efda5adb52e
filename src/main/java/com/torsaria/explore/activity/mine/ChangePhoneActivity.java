/*
 * 修改手机号 (from the settings row): shows the current number, sends an SMS code to the new
 * number, and changes the account's phone with the new number and that code (user/updatephone).
 * On success the stored user gets the new number, so the settings row shows it, and the screen
 * closes.
 */
package com.torsaria.explore.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.CountDownTimerUtil;

@ActivityInfo(layout = R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Created only after a code has been sent; it stays null until then, which onDestroy checks.
     */
    private CountDownTimerUtil countDownTimer;

    @Override
    protected void init() {
        setTitle("修改手机号");
        String phone = AppConfig.getInstance().getUser().getPhonenumber();
        // A null number shows just the label, not the text "null".
        tvOldPhone.setText("当前手机号：" + (phone == null ? "" : phone));
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        // Only emptiness is checked; whether the number is well formed is left to the server.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        HttpHeper.get().userService().sendSms(phone)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        showSuccessToast("验证码已发送");
                        // Built anew on each successful send: 60 * 1000 ms in 1000 ms steps gives
                        // a 60-step countdown shown through tvGetCode and tvTime.
                        countDownTimer = new CountDownTimerUtil(tvGetCode, tvTime, 60 * 1000L, 1000L);
                        countDownTimer.start();
                    }
                });
    }

    @OnClick(R.id.bt_sure)
    void sure() {
        // The number is read again here, so if the field was edited after the code was sent, the
        // edited value is submitted and stored.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        // Both fields must be filled; the number is checked first, so with both empty only the
        // number prompt appears.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        HttpHeper.get().userService().updatephone(phone, code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        // The new number goes into the cached user, and upDataUser stores it, so
                        // screens that read the user afterwards see the change.
                        AppConfig.getInstance().getUser().setPhonenumber(phone);
                        AppConfig.getInstance().upDataUser();
                        showSuccessToast("手机号修改成功");
                        clearFinish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating views of a screen that is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
