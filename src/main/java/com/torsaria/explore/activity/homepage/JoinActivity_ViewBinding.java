/*
 * Connects JoinActivity's banner, tab layout and pager fields to views under the given root, which
 * defaults to the window's decor view, and clears them again on unbind. findRequiredViewAsType
 * throws if an id is missing or the view has another type.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class JoinActivity_ViewBinding  implements Unbinder {
    private JoinActivity target;

    public JoinActivity_ViewBinding(JoinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinActivity_ViewBinding(JoinActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JoinActivity target = this.target;
        // Because target is nulled first, a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
