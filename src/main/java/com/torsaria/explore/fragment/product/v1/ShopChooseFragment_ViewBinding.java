/*
 * Binds ShopChooseFragment's list and refresh layout by id; both must exist in the layout with
 * these types. unbind nulls them and throws if the bindings were already cleared.
 */
package com.torsaria.explore.fragment.product.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ShopChooseFragment_ViewBinding  implements Unbinder {

    private ShopChooseFragment target;

    public ShopChooseFragment_ViewBinding(ShopChooseFragment target, View view) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopChooseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
    }
}
