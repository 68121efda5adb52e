/*
 * Crops parts out of a gallery picture (the send_obj extra, its URL) to use them in a new need or
 * post. The picture is shown in the crop view; each tap on crop saves the part under the crop
 * window as a JPEG in the app's cache and adds it to the row of crops below (at most 9, each can
 * be deleted). Send asks whether to post a need (SendNeedActivity, the crops as send_obj) or a
 * post (SendCommunityActivity, the crops as send_obj_other).
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.community.SendCommunityActivity;
import com.torsaria.explore.activity.need.SendNeedActivity;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.view.crop.CropImageView;
import com.torsaria.explore.view.dialog.PopupDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads the picture into the crop view, then writes crops to cache files. cropPaths feeds both the
 * thumbnail row and the send step.
 */
@ActivityInfo(layout = R.layout.activity_inspiration_crop)
public class InspirationCropActivity extends BaseActivity {

    /**
     * The limit is checked before cropping, so no file is written once nine crops exist.
     */
    private static final int MAX_CROP = 9;

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Entries are added only through adapter.addData, while the count, the scroll target and the
     * sent list are read from cropPaths, so the code relies on the adapter holding this same list.
     */
    private final ArrayList<String> cropPaths = new ArrayList<>();
    private ChosePicAdapter adapter;

    @Override
    protected void init() {
        setTitle("图片裁切");
        tip.setText(Html.fromHtml("注：拖动方框选出需要的部分，点击<font color = '#F04949'>裁切</font>后可添加到发需求、发动态当中"));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ChosePicAdapter(cropPaths, this, true);
        recycler.setAdapter(adapter);

        String imgUrl = getIntent().getStringExtra("send_obj");
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("没有找到图片地址");
            return;
        }
        // CustomTarget's no-argument constructor asks for the original size, so the crop view gets
        // the full-resolution bitmap.
        GlideApp.with(this).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cropImageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showToast("该图片地址错误或不存在");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @OnClick(R.id.tv_crop)
    void cropPic() {
        if (cropPaths.size() >= MAX_CROP) {
            showToast("图片最大数量不超过" + MAX_CROP);
            return;
        }
        // A null bitmap is treated as a picture that has not loaded yet.
        Bitmap bitmap = cropImageView.getCroppedImage();
        if (bitmap == null) {
            showToast("图片还未加载完成");
            return;
        }
        // The name carries the current milliseconds, so each crop gets its own file in the cache
        // directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compression throws; JPEG quality is 90.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On failure nothing is added to the row.
            showToast("裁切失败");
            return;
        }
        adapter.addData(file.getPath());
        // This scrolls to the crop just added, the last entry.
        recycler.scrollToPosition(cropPaths.size() - 1);
    }

    @OnClick(R.id.toSend)
    void toSend() {
        if (cropPaths.isEmpty()) {
            showToast("请先裁切图片");
            return;
        }
        // Each choice passes a copy of the list, so crops made or deleted later do not change what
        // was handed over.
        PopupDialog.create(this, "添加到", "将裁切的" + cropPaths.size() + "张图片添加到",
                "发需求", v -> {
                    Intent intent = new Intent(this, SendNeedActivity.class);
                    intent.putStringArrayListExtra("send_obj", new ArrayList<>(cropPaths));
                    startActivity(intent);
                },
                "发动态", v -> {
                    Intent intent = new Intent(this, SendCommunityActivity.class);
                    // The post screen gets this fixed string as send_obj, and the crops as
                    // send_obj_other.
                    intent.putExtra("send_obj", "找设计");
                    intent.putStringArrayListExtra("send_obj_other", new ArrayList<>(cropPaths));
                    startActivity(intent);
                }, true, true, false).show();
    }
}
