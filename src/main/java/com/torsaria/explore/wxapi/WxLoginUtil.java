/*
 * WeChat sign-in for a screen. sendAuth asks WeChat (through its SDK) to authorize this app;
 * WeChat answers through WXEntryActivity, which posts the code as "app_wx_login". The screen then
 * calls getWxOpenId with that code: the app's server trades it for the user's openid, which is
 * posted as "app_openid". WX_APP_ID is the app's WeChat id, the one setting for WeChat sign-in.
 */
package com.torsaria.explore.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tkk.api.RxEventProcessor;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.LoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WxLoginUtil {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private final Activity activity;
    private final IWXAPI api;

    public WxLoginUtil(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public void sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "torsaria_wx_login";
        // The SDK refuses the request when WeChat is not on the phone.
        if (!api.sendReq(req)) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    public void getWxOpenId(String code) {
        HttpHeper.get().userService().getWxOpenId(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<String>(activity) {
                    @Override
                    public void onCallBackSuccess(String openid) {
                        RxEventProcessor.get().post("app_openid", openid);
                    }

                    @Override
                    public void onCallBackError() {
                        LoadingUtil.hide();
                    }
                });
    }
}
