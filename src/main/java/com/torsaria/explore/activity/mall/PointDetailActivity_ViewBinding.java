/*
 * Finds the tab layout and view pager in the points detail layout and assigns them to the
 * activity's fields; unbind sets both back to null.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    this.target = target;

    // This is a required lookup: if the id is missing or the view is not of that type, binding
    // throws with the quoted field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // Nulling target first means any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
