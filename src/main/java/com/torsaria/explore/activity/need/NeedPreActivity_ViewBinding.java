/*
 * Connects the layout's text_button to NeedPreActivity.buttonClick through a debouncing click
 * listener and detaches it in unbind. The activity has no bound fields, so the button view is the
 * only state kept besides the target.
 */
package com.torsaria.explore.activity.need;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedPreActivity_ViewBinding implements Unbinder {
  private NeedPreActivity target;

  private View textButtonView;

  @UiThread
  public NeedPreActivity_ViewBinding(NeedPreActivity target) {
    // Searches the window decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedPreActivity_ViewBinding(final NeedPreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_button, "method 'buttonClick'");
    textButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedPreActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    textButtonView.setOnClickListener(null);
    textButtonView = null;
  }
}
