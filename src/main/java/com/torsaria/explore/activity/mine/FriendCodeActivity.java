/*
 * Shows an invitation code image and offers two actions: sending that image to a WeChat chat, or
 * saving it as a JPEG file. init creates a WeChat API object and registers the app id. The share
 * handler creates its own API object, shows a toast and stops when WeChat is not installed, and
 * otherwise sends the bundled image as an image message. path remembers where the image was saved.
 */
package com.torsaria.explore.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@ActivityInfo(layout = R.layout.activity_friend_code)
public class FriendCodeActivity extends BaseActivity {


    /**
     * Null until a save succeeds. Once it is set, later taps only repeat the success toast and do
     * not write another file.
     */
    private String path;

    @Override
    protected void init() {
        setTitle("通过二维码邀请");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick(R.id.toWx)
    public void onToWxClicked() {


        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()){
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared image is decoded from the app's bundled resource, not captured from the
        // screen.
        Bitmap bmp= BitmapFactory.decodeResource(getResources(), R.mipmap.img_friend_code);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        // WXSceneSession sends the message to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @OnClick(R.id.toLocal)
    public void onToLocalClicked() {
        if(path!=null){
            showSuccessToast("已保存到相册");
        }else {
            // The file name is the current time in milliseconds plus .jpg, so each real save gets
            // a new name. If saveBitmap returns null, no toast is shown and path stays null, so
            // the next tap tries again.
            path = FileUtils.saveBitmap(((BitmapDrawable)getResources().getDrawable(R.mipmap.img_friend_code)).getBitmap(),
                    System.currentTimeMillis()+".jpg",this);
            if(path!=null)
            showSuccessToast("已保存到相册");
        }
    }
}
