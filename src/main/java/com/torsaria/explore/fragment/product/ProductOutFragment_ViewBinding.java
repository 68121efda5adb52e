/*
 * Attaches click listeners to ProductOutFragment's two images and removes them on unbind. Both
 * listeners call onViewClicked with the tapped view, and no fields on the fragment are set.
 */
package com.torsaria.explore.fragment.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ProductOutFragment_ViewBinding implements Unbinder {
  private ProductOutFragment target;

  /**
   * Stored only so unbind can remove the img_top listener.
   */
  private View view7f0a0218;

  /**
   * Stored only so unbind can remove the img listener.
   */
  private View view7f0a020a;

  @UiThread
  public ProductOutFragment_ViewBinding(final ProductOutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_top, "method 'onViewClicked'");
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOutFragment target = this.target;
    // A second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only listeners are cleared, because the fragment holds no bound view fields.
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
  }
}
