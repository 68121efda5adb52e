/*
 * Connects InspirationPictureActivity to its layout. It finds the image view and the tip by id,
 * binds the crop and download buttons to their fields, and routes debounced clicks to cropPic and
 * downImg. All binding happens in the two-argument constructor; the one-argument form uses the
 * window's decor view as the search root. unbind clears each field and listener and throws if it
 * is called twice.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class InspirationPictureActivity_ViewBinding implements Unbinder {
    private InspirationPictureActivity target;

    /**
     * Kept so unbind can remove the listeners set on these views.
     */
    private View tvCropView;
    private View tvDownView;

    @UiThread
    public InspirationPictureActivity_ViewBinding(InspirationPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspirationPictureActivity_ViewBinding(InspirationPictureActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        View view;
        // One lookup serves both the tvCrop field and the cropPic click.
        view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'cropPic'");
        target.tvCrop = Utils.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
        tvCropView = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
        // does not open the crop screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cropPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'downImg'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        tvDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downImg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InspirationPictureActivity target = this.target;
        // this.target is nulled right after this check, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tip = null;
        target.tvCrop = null;
        target.tvDown = null;

        // Detaching the listeners releases their captured reference to the activity.
        tvCropView.setOnClickListener(null);
        tvCropView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
    }
}
