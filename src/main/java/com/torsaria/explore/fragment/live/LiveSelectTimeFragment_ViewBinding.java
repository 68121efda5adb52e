/*
 * Binds LiveSelectTimeFragment to its layout with ButterKnife. The two check images go into the
 * fragment's fields, and both option rows get debounced listeners that call onViewClicked with the
 * tapped view, which the fragment switches on by id. unbind reverses this and throws if it is
 * called twice.
 */
package com.torsaria.explore.fragment.live;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class LiveSelectTimeFragment_ViewBinding implements Unbinder {
  private LiveSelectTimeFragment target;

  /**
   * Kept only so unbind can detach the listeners, which hold the fragment.
   */
  private View selectNowView;

  private View selectAfterView;

  @UiThread
  public LiveSelectTimeFragment_ViewBinding(final LiveSelectTimeFragment target, View source) {
    this.target = target;

    target.ivSelectNow = Utils.findRequiredViewAsType(source, R.id.iv_select_now, "field 'ivSelectNow'", ImageView.class);
    target.ivSelectAfter = Utils.findRequiredViewAsType(source, R.id.iv_select_after, "field 'ivSelectAfter'", ImageView.class);
    View view;
    // The rows are separate from the images: select_now and select_after receive the taps, while
    // iv_select_now and iv_select_after only show which option is chosen.
    view = Utils.findRequiredView(source, R.id.select_now, "method 'onViewClicked'");
    selectNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_after, "method 'onViewClicked'");
    selectAfterView = view;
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
    LiveSelectTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectNow = null;
    target.ivSelectAfter = null;

    selectNowView.setOnClickListener(null);
    selectNowView = null;
    selectAfterView.setOnClickListener(null);
    selectAfterView = null;
  }
}
