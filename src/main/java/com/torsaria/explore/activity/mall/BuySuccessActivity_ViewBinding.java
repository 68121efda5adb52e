/*
 * Attaches the sure button's click to BuySuccessActivity.sure() and removes that listener again in
 * unbind(). No fields are assigned, because the activity holds no view references.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

    public class BuySuccessActivity_ViewBinding implements Unbinder {
  private BuySuccessActivity target;

  private View sureView;

  public BuySuccessActivity_ViewBinding(BuySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuySuccessActivity_ViewBinding(final BuySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Only the click is bound, so the view is looked up but never cast to a field type.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    BuySuccessActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
