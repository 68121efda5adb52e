/*
 * Connects PointMallActivity's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so a missing
 * id or a view of the wrong type fails when binding rather than at first use. unbind may run only
 * once.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class PointMallActivity_ViewBinding implements Unbinder {
    private PointMallActivity target;

    public PointMallActivity_ViewBinding(PointMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PointMallActivity_ViewBinding(PointMallActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PointMallActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recycler = null;
        target.refreshLayout = null;
    }
}
