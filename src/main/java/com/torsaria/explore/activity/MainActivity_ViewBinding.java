/*
 * Assigns MainActivity's four view fields from views found under a source view, and sets them back
 * to null in unbind.
 */
package com.torsaria.explore.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.torsaria.explore.R;
import com.torsaria.explore.view.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed ones, if the view has another
    // class.
    target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
    target.iv_send = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'iv_send'", ImageView.class);
    target.bottomNavigationViewEx = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bottomNavigationViewEx'", BottomNavigationViewEx.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind hit the exception above instead of
    // running twice.
    this.target = null;

    target.fab = null;
    target.iv_send = null;
    target.bottomNavigationViewEx = null;
    target.viewPager = null;
  }
}
