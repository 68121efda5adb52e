/*
 * Connects BrandDeatilActivity's annotated view fields to the views in its inflated layout, and
 * clears those references again when unbind is called.
 */
package com.torsaria.explore.activity.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

/**
 * Holds the activity only between construction and unbind; a null target means the bindings have
 * already been released.
 */
public class BrandDeatilActivity_ViewBinding implements Unbinder {
  private BrandDeatilActivity target;

  /**
   * Uses the window's decor view as the root of the search, so every bound id must exist somewhere
   * in the activity's content.
   */
  public BrandDeatilActivity_ViewBinding(BrandDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is missing or the view has a different type. A
   * layout change therefore fails when the screen opens, not later.
   */
  public BrandDeatilActivity_ViewBinding(BrandDeatilActivity target, View source) {
    this.target = target;

    target.brandLogo = Utils.findRequiredViewAsType(source, R.id.brand_logo, "field 'brandLogo'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", TextView.class);
    target.brandDesc = Utils.findRequiredViewAsType(source, R.id.brand_desc, "field 'brandDesc'", TextView.class);
    target.brandStyle = Utils.findRequiredViewAsType(source, R.id.brand_style, "field 'brandStyle'", TextView.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandDeatilActivity target = this.target;
    // A second call to unbind throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLogo = null;
    target.brandName = null;
    target.brandDesc = null;
    target.brandStyle = null;
    target.tabRecycler = null;
    target.viewpager = null;
  }
}
