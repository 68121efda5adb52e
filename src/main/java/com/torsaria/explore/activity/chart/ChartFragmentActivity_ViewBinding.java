/*
 * Binds ChartFragmentActivity's tab strip and pager to views of its layout, and clears those
 * fields again on unbind.
 */
package com.torsaria.explore.activity.chart;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;

public class ChartFragmentActivity_ViewBinding implements Unbinder {
  private ChartFragmentActivity target;

  public ChartFragmentActivity_ViewBinding(ChartFragmentActivity target) {
    // With no view given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChartFragmentActivity_ViewBinding(ChartFragmentActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChartFragmentActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
