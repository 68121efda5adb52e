/*
 * Binds ShopFollowActivity's single recycler field to the view with id recycler, throwing if that
 * view is absent or of another type, and nulls the field again in unbind.
 */
package com.torsaria.explore.activity.homepage.brand;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ShopFollowActivity_ViewBinding implements Unbinder {
    private ShopFollowActivity target;

    @UiThread
    public ShopFollowActivity_ViewBinding(ShopFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopFollowActivity_ViewBinding(ShopFollowActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFollowActivity target = this.target;
        // The target is cleared before its field, so a second unbind hits the null check and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
