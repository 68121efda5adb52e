/*
 * Holds static Glide option helpers; the private constructor prevents instances.
 */
package com.torsaria.explore.app.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.torsaria.explore.R;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

/**
 * 使用时候注意 apply 与 return 的使用
 */
public class XyGlideExtension {

    private XyGlideExtension() {
    }

    private static final int CoverImg = R.mipmap.ic_launcher;
    private static final int HeadImg = R.mipmap.ic_launcher;

    // 居中裁剪后再裁成圆形
    public static BaseRequestOptions<?> circleHead(BaseRequestOptions<?> options) {
        // Mutates the given options in place and also returns them; the MultiTransformation runs
        // CenterCrop first and then GlideCircleTransform on the cropped bitmap.
        options.apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new GlideCircleTransform())));
        return options;
    }


}
