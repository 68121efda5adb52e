/*
 * Runs the entry screen for logging in: buttons open the SMS code, password and registration
 * screens, and the WeChat and QQ buttons start a third-party authorization. The WeChat result
 * comes back as events: init binds this activity to RxEventProcessor, whose subscriptions call
 * toBindWx with an authorization code and later setOpenId with an open id. setOpenId asks the
 * server to log in by that open id. On success it saves the token and user and opens MainActivity;
 * any other result opens BindPhoneActivity with the chosen platform recorded. onDestroy unbinds
 * the events, and onActivityResult passes results to the QQ helper.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.login.SmsCodeModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.view.dialog.LoadingUtil;
import com.torsaria.explore.wxapi.QQLoginUtil;
import com.torsaria.explore.wxapi.WxLoginUtil;
import com.tkk.api.RxEventProcessor;

@ActivityInfo(layout = R.layout.activity_login_start)
public class LoginStartActivity extends BaseActivity {

    private WxLoginUtil wxLoginUtil;
    private QQLoginUtil qqLoginUtil;
    /**
     * Records which platform started the authorization, "wechat" or "qq"; the non-success branch
     * of setOpenId saves it for the phone binding screen.
     */
    private String detailType="";

    @Override
    protected void init() {
        // Subscribes this activity to app events; it is paired with the unBind in onDestroy.
        RxEventProcessor.get().bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        wxLoginUtil=new WxLoginUtil(this);
        qqLoginUtil=new QQLoginUtil(this);

    }


    @OnClick(R.id.codeLogin)
    void codeLogin(){
        startActivity(CodeLoginActivity.class);
    }

    @OnClick(R.id.passwordLogin)
    void passwordLogin(){
        startActivity(LoginActivity.class);
    }

    @OnClick(R.id.register)
    void register(){
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.wxLogin)
    void wxLogin(){
        detailType="wechat";
        // detailType is set before authorization starts, so it is already in place when the open
        // id arrives later.
        wxLoginUtil.sendAuth();
    }

    @OnClick(R.id.qqLogin)
    void qqLogin(){
        detailType="qq";
        qqLoginUtil.sendAuth();
    }

    /**
     * Called from the app_wx_login event with the authorization code; the loading indicator stays
     * up until setOpenId hides it.
     */
    void toBindWx(String code){
        LoadingUtil.showLoading(this);
        wxLoginUtil.getWxOpenId(code);
    }

    void setOpenId(String openId){
        LoadingUtil.hide();
        // The open id is stored before the request so it is still available if the server sends
        // the user on to phone binding.
        LocallData.getInstance().setOpenid(openId);
        HttpHeper.get().userService().openLogin(openId, "android")
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<SmsCodeModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(SmsCodeModel data) {
                        AppConfig.getInstance().setToken(data.getAccess_token());
                        AppConfig.getInstance().setTokenKey(data.getToken_type());
                        AppConfig.getInstance().setUser(data.getUserinfo());
                        Intent intent = new Intent(LoginStartActivity.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity
                        // in the task, and finishing this screen keeps it off the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LoginStartActivity.this.startActivity(intent);
                        LoginStartActivity.this.finish();
                    }

                    @Override
                    public void onCallBackOther(CommonResult result) {
                        LocallData.getInstance().setDetailType(detailType);
                        LoginStartActivity.this.startActivity(BindPhoneActivity.class);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qqLoginUtil.onActivityResultData(requestCode, resultCode, data);
    }
}
