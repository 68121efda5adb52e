/*
 * Wires an InspirationCropActivity to its layout. The two-argument constructor looks up the crop
 * image view, the tip text, the crop button and the recycler by id, stores each in the activity's
 * fields, and attaches debounced click listeners that call cropPic and toSend. The one-argument
 * form searches the window's decor view instead. unbind reverses each of these steps and works
 * only once, because it clears the target first and throws on any later call.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.crop.CropImageView;

public class InspirationCropActivity_ViewBinding implements Unbinder {
    private InspirationCropActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View tvCropView;
    private View toSendView;

    @UiThread
    public InspirationCropActivity_ViewBinding(InspirationCropActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspirationCropActivity_ViewBinding(InspirationCropActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at once if the id is missing or the view is of another
        // class, so a layout mismatch shows up at bind time and not later as a null.
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        View view;
        // One lookup serves two purposes: the view becomes the tvCrop field and also the click
        // source for cropPic.
        view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'cropPic'");
        target.tvCrop = Utils.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
        tvCropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cropPic();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // toSend has no matching field, so this view is kept only here, for listener removal in
        // unbind.
        view = Utils.findRequiredView(source, R.id.toSend, "method 'toSend'");
        toSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InspirationCropActivity target = this.target;
        // this.target is nulled right after this check, so a second unbind always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropImageView = null;
        target.tip = null;
        target.tvCrop = null;
        target.recycler = null;

        // Each listener captures the activity, so removing it means these views no longer hold a
        // reference to the activity.
        tvCropView.setOnClickListener(null);
        tvCropView = null;
        toSendView.setOnClickListener(null);
        toSendView = null;
    }
}
