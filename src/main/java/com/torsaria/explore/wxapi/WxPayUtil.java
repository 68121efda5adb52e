/*
 * Hands a WeChat Pay request to WeChat through its SDK, registered under the request's app id.
 * WeChat reports the outcome to its own callback screen; nothing comes back here.
 */
package com.torsaria.explore.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtil {

    public WxPayUtil(Activity activity, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
