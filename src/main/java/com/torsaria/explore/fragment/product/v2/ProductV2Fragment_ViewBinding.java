/*
 * Assigns ProductV2Fragment's banner, scroll and messagePoint fields from the inflated view and
 * wires debounced clicks on the search and message buttons to toSearch and toMessage. The two
 * buttons have no field on the fragment and are held only here, so unbind can detach their
 * listeners. unbind throws if it is called twice.
 */
package com.torsaria.explore.fragment.product.v2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class ProductV2Fragment_ViewBinding implements Unbinder {
  private ProductV2Fragment target;

  private View searchButtonView;
  private View messageButtonView;

  public ProductV2Fragment_ViewBinding(ProductV2Fragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
    // The description names only the method because this view has no field on the target, yet the
    // view must still exist in source.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'toSearch'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_button, "method 'toMessage'");
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
  }

  @Override
  public void unbind() {
    ProductV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.scroll = null;
    target.messagePoint = null;

    // Clearing the listeners releases the anonymous classes, which hold the fragment through the
    // captured target.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
  }
}
