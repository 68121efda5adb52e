/*
 * The request builder GlideRequests hands out: Glide's RequestBuilder plus the app's own option
 * (XyGlideExtension.circleHead).
 */
package com.torsaria.explore.app.base;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Centre-crops the picture, then cuts it to a circle (for user heads).
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> circleHead() {
        return (GlideRequest<TranscodeType>) XyGlideExtension.circleHead(this);
    }
}
