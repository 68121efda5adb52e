/*
 * Shows one image full-size from the URL passed in the "send_obj" extra and offers two actions on
 * it. The first forwards the same URL to InspirationCropActivity for cropping. The second
 * downloads the original-size file through Glide inside an Observable and saves it to the gallery.
 * imgUrl, read once in init, is the state both actions depend on, so init must run before either
 * click handler.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.util.takepicture.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * 图片详情，显示图片大图
 *
 */
@ActivityInfo(layout = R.layout.activity_inspiration_picture)
public class InspirationPictureActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    @BindView(R.id.tv_down)
    TextView tvDown;
    private String imgUrl;

    @Override
    protected void init() {
        setTitle("图片详情");
        // The tip is parsed as HTML so that the word for cropping renders in red.
        tip.setText(
                Html.fromHtml("注：可以通过<font color = '#F04949'>裁切</font>图中你需要的部分添加到发需求、发动态当中"));
        imgUrl = getIntent().getStringExtra("send_obj");

        // The same URL string is later used by both the crop and the download actions.
        GlideApp.with(this).load(imgUrl).into(imageView);
    }

    @OnClick(R.id.tv_crop)
    void cropPic() {
        // Catches both null and "" before the crop screen is launched.
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("没有找到图片地址");
            return;
        }
        Intent intent = new Intent(this, InspirationCropActivity.class);
        intent.putExtra("send_obj", imgUrl);
        startActivity(intent);
    }

    @OnClick(R.id.tv_down)
    void downImg() {
        // Download is tried only when the URL contains one of these substrings anywhere, e.g.
        // "a.png?x=1" passes while "a.webp" goes straight to the error toast.
        if (imgUrl.contains("jpg") || imgUrl.contains("jpeg") || imgUrl.contains("png")) {
            Observable.create((ObservableOnSubscribe<String>) e -> {
                // get() blocks until the original-size file is in Glide's cache, so the call runs
                // inside this Observable, with getThread() applied to the stream below.
                File target = Glide
                        .with(InspirationPictureActivity.this)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                // Only a non-null file is saved and emitted, and the success toast shows for each
                // emitted path; any exception from the download or the save reaches the error
                // callback instead.
                if (target != null) {
                    FileUtils.saveImageToGallery(this, target);
                    e.onNext(target.getPath());
                }
            }).compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(s -> {
                        showToast("保存成功");
                    }, throwable -> {
                        // Shows the same message as the branch for URLs without an image
                        // extension.
                        Toast.makeText(getApplicationContext(), "该图片地址错误或不存在", Toast.LENGTH_SHORT).show();
                    });
        } else {
            Toast.makeText(getApplicationContext(), "该图片地址错误或不存在", Toast.LENGTH_SHORT).show();
        }

    }

}
