/*
 * Wires the views of a ShopChooseActivity into its banner, recycler and refreshLayout fields by
 * finding them in a source view, and clears those fields again in unbind. The one-argument
 * constructor searches the activity's window decor view, so the activity's content must already be
 * set when it is called.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class ShopChooseActivity_ViewBinding implements Unbinder {
    private ShopChooseActivity target;

    @UiThread
    public ShopChooseActivity_ViewBinding(ShopChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopChooseActivity_ViewBinding(ShopChooseActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopChooseActivity target = this.target;
        // A second unbind call finds target null and fails here rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recycler = null;
        target.refreshLayout = null;
    }
}
