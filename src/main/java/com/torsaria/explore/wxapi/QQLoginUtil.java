/*
 * QQ sign-in for a screen. sendAuth asks QQ to sign the user in; QQ's answer comes back through
 * the screen's onActivityResult, which passes it to onActivityResultData. A completed sign-in
 * carries the user's openid, which is posted as "app_openid"; a cancelled or failed one is told
 * to the user. QQ_APP_ID is the app's QQ id.
 */
package com.torsaria.explore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tkk.api.RxEventProcessor;

import org.json.JSONObject;

public class QQLoginUtil {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private final Activity activity;
    private final Tencent tencent;

    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            String openid = response instanceof JSONObject ? ((JSONObject) response).optString("openid") : null;
            if (TextUtils.isEmpty(openid)) {
                Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
            } else {
                RxEventProcessor.get().post("app_openid", openid);
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "已取消QQ登录", Toast.LENGTH_SHORT).show();
        }
    };

    public QQLoginUtil(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    public void sendAuth() {
        tencent.login(activity, "all", listener);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
