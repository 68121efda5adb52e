/*
 * Wires HomePageOldFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches a debounced click listener to the need row
 * that calls sendNeed. unbind reverses all of this, so it must follow the constructor and can run
 * only once.
 */
package com.torsaria.explore.fragment.product.v1;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class HomePageOldFragment_ViewBinding implements Unbinder {

    private HomePageOldFragment target;

    private View llNeed;

    /**
     * The required lookups fail with an error naming the field if an id is missing or has the
     * wrong type, so the layout must hold all five views and the need row.
     */
    public HomePageOldFragment_ViewBinding(HomePageOldFragment target, View view) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        target.tool_recycler = Utils.findRequiredViewAsType(view, R.id.tool_recycler, "field 'tool_recycler'", RecyclerView.class);
        target.hsv = Utils.findRequiredViewAsType(view, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
        target.viewflipper = Utils.findRequiredViewAsType(view, R.id.viewflipper, "field 'viewflipper'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", NestedScrollView.class);

        llNeed = Utils.findRequiredView(view, R.id.ll_need, "method 'sendNeed'");
        llNeed.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sendNeed();
            }
        });
    }

    public void unbind() {
        HomePageOldFragment target = this.target;
        // A second call throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tool_recycler = null;
        target.hsv = null;
        target.viewflipper = null;
        target.scroll = null;

        // Clearing the listener drops its reference to the fragment, which it holds through
        // target.
        llNeed.setOnClickListener(null);
        llNeed = null;
    }
}
