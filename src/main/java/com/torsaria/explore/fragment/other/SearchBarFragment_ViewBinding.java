/*
 * Fills SearchBarFragment's three view fields from the inflated layout and sends taps on the
 * search text to toSearch. unbind later clears those fields and the listener. The constructor must
 * run before the fragment touches the fields, and unbind may run only once.
 */
package com.torsaria.explore.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SearchBarFragment_ViewBinding implements Unbinder {
  private SearchBarFragment target;

  /**
   * Kept so unbind can detach the search text's click listener.
   */
  private View view7f0a017a;

  @UiThread
  public SearchBarFragment_ViewBinding(final SearchBarFragment target, View source) {
    this.target = target;

    View view;
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    // One lookup serves both the etSearch field and the click handler, so the same view is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'toSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    view7f0a017a = view;
    // The debouncing listener collapses rapid repeated taps into one toSearch call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBarFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    view7f0a017a.setOnClickListener(null);
    view7f0a017a = null;
  }
}
