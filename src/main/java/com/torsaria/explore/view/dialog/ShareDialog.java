/*
 * Bottom-sheet dialog that shares one web page link, with title, summary and thumbnail, to a WX
 * chat, the WX timeline, QQ or QQ Zone. create fills in the link, title, summary (cut to 100
 * characters), image URL and the host Activity. Each share button builds the SDK request from
 * those fields, dismisses the dialog and fires a sharecount request. The WX path first loads the
 * image as a Bitmap with Glide and sends only when it arrives, shrinking it with bmpToByteArray
 * for the thumbnail.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsaria.explore.R;
import com.torsaria.explore.app.JxApplication;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.net.HttpHeper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareDialog extends BaseBottomDialog {
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_pyq)
    LinearLayout llPyq;
    @BindView(R.id.ll_qq)
    LinearLayout llqq;
    @BindView(R.id.ll_qz)
    LinearLayout llqz;
    @BindView(R.id.cancle)
    TextView cancle;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

    /**
     * Serves as the Glide lifecycle owner and as the Activity the QQ SDK launches from; it is set
     * only through create.
     */
    private Activity mActivity;
    private String webUrl;
    private String title;
    private String content;
    private String imgUrl;

    @Override
    public void bindView() {
        cancle.setOnClickListener(v -> dismiss());
        // Registers the app id with the WX SDK while the view is built, before any share button
        // can be tapped.
        WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID",true).registerApp("YOUR_WX_APP_ID");
    }

    public static ShareDialog create(Activity mActivity,String webUrl,String title,String content,String imgUrl){
        ShareDialog dialog = new ShareDialog();
        dialog.setmActivity(mActivity);
        dialog.setWebUrl(webUrl);
        dialog.setTitle(title);
        // Summaries of 100 or more characters are cut to their first 100; a null summary passes
        // through unchanged.
        if (content!=null &&content.length()>=100){
            dialog.setContent(content.substring(0,100));
        }else {
            dialog.setContent(content);
        }

        dialog.setImgUrl(imgUrl);
        return dialog;
    }

    @OnClick({R.id.ll_wx,R.id.ll_pyq})
    void shareWx(View v){
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is sent inside the Glide callback, so nothing is shared unless the image
        // loads, and the dialog stays open until the load succeeds or fails.
        GlideApp.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = webUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = title;
                msg.description = content;
                // 32 is passed as maxKb; see the loop in bmpToByteArray for how it is compared.
                msg.thumbData = bmpToByteArray(resource,32);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage";
                req.message = msg;
                // ll_wx sends to a chat session; any other view, here ll_pyq, sends to the
                // timeline.
                if (v.getId()==R.id.ll_wx){
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                api.sendReq(req);

                dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        // Counted as soon as the button is tapped, before the image load finishes; subscribe() is
        // called with no callbacks, so the response is not read.
        HttpHeper.get().userService().sharecount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @OnClick(R.id.ll_qq)
    void shareqq(){
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", JxApplication.getContext());
        Bundle params = new Bundle();
        // Unlike shareQz, the image goes as a single string, and the app name is added.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", webUrl);
        params.putString("imageUrl", imgUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        tencent.shareToQQ(mActivity, params, new ShareUiListener());
        dismiss();
        HttpHeper.get().userService().sharecount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @OnClick(R.id.ll_qz)
    void shareQz(){
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", JxApplication.getContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", webUrl);
        // QQ Zone takes the image as a list, so the single URL is wrapped in one.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(mActivity, params, new ShareUiListener());
        dismiss();
        HttpHeper.get().userService().sharecount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
    /**
     * All three callbacks are empty, so the outcome of a share is never reported back to this
     * dialog.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {

        }
    }
    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Encodes the whole bitmap as PNG at quality 100 with no size limit. When needRecycle is true
     * the source bitmap is recycled, so the caller must not use bmp afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Tries PNG first; while the result is larger than maxKb, it re-encodes as JPEG at falling
     * quality. Tracing options, the JPEG passes run at 100, 90 and so on down to 20, and the loop
     * exits when options reaches 10, so there are at most nine JPEG passes. The last bytes are
     * returned even if they are still over the limit. The check compares the byte count with maxKb
     * kilobytes (maxKb * 1024 bytes).
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxKb) {
        int options = 100;//0-100
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        while (baos.toByteArray().length > maxKb * 1024 && options!= 10) {  //字节数仍超过上限时降低质量继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }
}
