/*
 * Binds HomeYXFragment's list view and routes debounced clicks on the "more" link to toYx. unbind
 * clears the field and the listener, and throws if it is called a second time.
 */
package com.torsaria.explore.fragment.product.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeYXFragment_ViewBinding implements Unbinder {

    private HomeYXFragment target;

    private View moreYx;

    public HomeYXFragment_ViewBinding(HomeYXFragment target, View view) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);

        // The method name in the description string is what a missing-view error reports.
        moreYx = Utils.findRequiredView(view, R.id.more_yx, "method 'toYx'");
        moreYx.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toYx();
            }
        });
    }

    public void unbind() {
        HomeYXFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

        moreYx.setOnClickListener(null);
        moreYx = null;
    }
}
