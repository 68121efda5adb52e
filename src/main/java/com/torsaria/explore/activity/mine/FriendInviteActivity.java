/*
 * Invitation screen that either shares a link to a WeChat chat or opens FriendCodeActivity to show
 * the code image. init creates a WeChat API object and registers the app id. The link handler
 * builds its own API object and stops with a toast if WeChat is missing. Otherwise it sends a
 * webpage message with the share address from LocallData, a fixed title and description, and the
 * launcher icon as a thumbnail.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@ActivityInfo(layout = R.layout.activity_friend_invite)
public class FriendInviteActivity extends BaseActivity {

    @Override
    protected void init() {
        setTitle("邀请好友");

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick(R.id.rl_wx)
    public void onRlWxClicked() {
        // A new API object is created on each tap instead of reusing the one from init.
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()){
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The address is read from LocallData's share data at tap time, so it reflects whatever
        // share data has been loaded by then.
        webpage.webpageUrl = LocallData.getInstance().getShareUrl().getShare();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "设汇家等你来发现";
        msg.description = "设计连接无限可能";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag separates this request from the image share, which uses "img".
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @OnClick(R.id.rl_code)
    public void onRlCodeClicked() {
        // Opens FriendCodeActivity on top of this screen; this screen is not finished, so back
        // returns here.
        startActivity(new Intent(this,FriendCodeActivity.class));
    }
}
