/*
 * Fills ProductFragment's message dot, tab strip and pager fields from the inflated view, and
 * attaches click listeners that call toSearch and toMessage. unbind nulls the fields and removes
 * both listeners. Every lookup is required, so a layout missing one of these ids fails at bind
 * time rather than later.
 */
package com.torsaria.explore.fragment.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * Kept so unbind can detach the search button's listener.
   */
  private View view7f0a03ec;

  /**
   * Kept so unbind can detach the message button's listener.
   */
  private View view7f0a02f1;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_button, "method 'toSearch'");
    view7f0a03ec = view;
    // Debounced, so rapid repeated taps on the search button are collapsed into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_button, "method 'toMessage'");
    view7f0a02f1 = view;
    // Same debouncing applies to the message button, which calls toMessage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagePoint = null;
    target.tabLayout = null;
    target.viewpager = null;

    view7f0a03ec.setOnClickListener(null);
    view7f0a03ec = null;
    view7f0a02f1.setOnClickListener(null);
    view7f0a02f1 = null;
  }
}
