/*
 * Collects an image, a title and a link in a centered dialog. It uploads the picked image and
 * hands a LiveCustomMsg holding the uploaded image address, the title and the link to the
 * registered ResultListener. Tapping the image goes through LiveAddUrlDialogPermissionsDispatcher
 * for camera permission before the Matisse picker opens. onActivityResult stores the chosen file
 * path in imgUrl and shows a preview. The confirm button checks the path, the title and the link
 * in that order, uploads, and notifies the listener and dismisses only after a non-empty upload
 * result.
 */
package com.torsaria.explore.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.live.LiveCustomMsg;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.torsaria.explore.util.takepicture.GlideEngine4;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.EnumSet;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

/**
 * 直播添加图文消息dialog
 */
public class LiveAddUrlDialog extends BaseCenterDialog {

    @BindView(R.id.url_img)
    ImageView urlImg;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.et_url)
    EditText etUrl;

    @BindView(R.id.cancel)
    ImageView cancel;

    @BindView(R.id.sure)
    TextView sure;

    /**
     * Local file path of the picked image, set only by onActivityResult. The confirm button stops
     * while it is null or empty, and the upload reads this path as its source file.
     */
    private String imgUrl;

    /**
     * Receives the finished message; this dialog does not send it anywhere itself.
     */
    public interface ResultListener {
        void toSend(LiveCustomMsg msg);
    }

    /**
     * Optional; when it is null the message is built but dropped, and the dialog still closes.
     */
    ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView() {
        cancel.setOnClickListener(v -> dismiss());
        // The permission check runs first. With camera permission already held the picker opens at
        // once; otherwise the system request is made and the picker opens later from
        // onRequestPermissionsResult.
        urlImg.setOnClickListener(v -> LiveAddUrlDialogPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this));

        sure.setOnClickListener(v -> {
            if (TextUtils.isEmpty(imgUrl)) {
                Toast.makeText(getContext(),"请添加一张图片",Toast.LENGTH_SHORT).show();
                return;
            }


            // Trimming turns whitespace-only input into an empty string, so it is rejected the
            // same as an empty field.
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getContext(),"请输入标题",Toast.LENGTH_SHORT).show();
                return;
            }
            String url = etUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(),"请输入url地址",Toast.LENGTH_SHORT).show();
                return;
            }


            // The upload runs on the io scheduler and the callback runs on the main thread, so the
            // toast, the listener call and dismiss all happen on the UI thread.
            UpdataFileUtil.upLoadObservable(imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonCallBack<String>(true,getContext()) {
                        @Override
                        public void onCallBackSuccess(String s) {
                            // An empty result gives no usable remote address, so no message is
                            // built and the dialog stays open for another try.
                            if (TextUtils.isEmpty(s)) {
                                Toast.makeText(LiveAddUrlDialog.this.getContext(),"文件上传有误",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            LiveCustomMsg msg = new LiveCustomMsg(2);
                            msg.setImg(s);
                            msg.setTitle(title);
                            msg.setUrl(url);

                            if (listener != null) {
                                listener.toSend(msg);
                            }

                            // Written as LiveAddUrlDialog.this because the call sits inside the
                            // anonymous callback.
                            LiveAddUrlDialog.this.dismiss();
                        }
                    });

        });

    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onAgreePermission() {
        // Allows a single JPEG or PNG and offers in-picker camera capture, whose file goes through
        // the app's file provider authority. The pick comes back to onActivityResult under
        // AppCode.CODE_ZHIFU_PHOTO.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())
                .theme(R.style.Matisse_Dracula)
                .forResult(AppCode.CODE_ZHIFU_PHOTO);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionFailed() {
        Toast.makeText(getContext(), "获取图片功能失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can either open the picker or call
        // permissionFailed.
        LiveAddUrlDialogPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave imgUrl and the preview unchanged.
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first Uri is read, since the picker allows one selection. It is turned into
            // a file path for both Glide and the later upload.
            String path = FileUtils.getRealFilePath(getContext(), uris.get(0));
            GlideApp.with(this)
                    .load(path)
                    .centerCrop()
                    .into(urlImg);

            imgUrl = path;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_url;
    }
}
