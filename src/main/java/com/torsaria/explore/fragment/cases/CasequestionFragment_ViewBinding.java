/*
 * Looks up CasequestionFragment's recycler and refresh views by id and routes debounced clicks on
 * toSend to its toSend method; unbind clears those fields and the listener.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CasequestionFragment_ViewBinding implements Unbinder {
  private CasequestionFragment target;

  private View toSendClickView;

  public CasequestionFragment_ViewBinding(final CasequestionFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // toSend is bound only for its click; the view is kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.toSend, "method 'toSend'");
    toSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
  }

  @Override
  public void unbind() {
    CasequestionFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;

    toSendClickView.setOnClickListener(null);
    toSendClickView = null;
  }
}
