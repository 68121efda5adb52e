/*
 * Binds HomeYouLikeFragment's single list view by id and nulls it on unbind, throwing if unbind
 * runs a second time.
 */
package com.torsaria.explore.fragment.product.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeYouLikeFragment_ViewBinding implements Unbinder {

    private HomeYouLikeFragment target;

    public HomeYouLikeFragment_ViewBinding(HomeYouLikeFragment target, View view) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    public void unbind() {
        HomeYouLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
