/*
 * Plays a GIF resource once in an ImageView through Glide and then calls back, so the caller can
 * swap in a still image (the bottom tab icons). A GIF with a single frame has nothing to play and
 * calls back as soon as it is shown.
 */
package com.torsaria.explore.util.compress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GifTransform {

    /**
     * Loads resId as a GIF with no disk cache. gifListener is called when the load fails, when the
     * GIF has a single frame, or when its one play ends. A null gifListener only skips those
     * calls.
     */
    public static void loadOneTimeGif(Context context, int resId, ImageView imageView, GifListener gifListener) {
        Glide.with(context)
                .asGif()
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (gifListener != null) {
                            gifListener.gifPlayComplete();
                        }
                        // Returning false lets Glide go on with its own failure handling for the
                        // target. The caller has already been told to show its still image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of 1 stops the drawable after one pass, and that is what
                        // makes onAnimationEnd below fire.
                        resource.setLoopCount(1);
                        if (resource.getFrameCount() <= 1) {
                            if (gifListener != null) {
                                // Posting to the view runs the callback after Glide has set this
                                // drawable into imageView. So the still image the caller sets
                                // there is not replaced by the GIF.
                                imageView.post(gifListener::gifPlayComplete);
                            }
                            return false;
                        }
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Unregistering inside the callback keeps a later restart of the
                                // same drawable from calling gifPlayComplete again.
                                resource.unregisterAnimationCallback(this);
                                if (gifListener != null) {
                                    gifListener.gifPlayComplete();
                                }
                            }
                        });
                        return false;
                    }
                })
                .into(imageView);
    }

    public interface GifListener {
        void gifPlayComplete();
    }
}
