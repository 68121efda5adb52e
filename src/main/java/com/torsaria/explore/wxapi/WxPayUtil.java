/*
 * Hands a WeChat Pay request to WeChat through its SDK, registered under the request's app id.
 * WeChat reports the outcome to its own callback screen; nothing comes back here. Without WeChat
 * installed the user is told so, as the app's share screens do.
 */
package com.torsaria.explore.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtil {

    public WxPayUtil(Activity activity, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
