/*
 * Binds JoinFragment's recycler and refreshLayout fields to views in its inflated layout and
 * clears them again on unbind.
 */
package com.torsaria.explore.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class JoinFragment_ViewBinding implements Unbinder {
  private JoinFragment target;

  @UiThread
  public JoinFragment_ViewBinding(JoinFragment target, View source) {
    this.target = target;

    // Each lookup throws if a view with this id is missing or has another type, so the layout must
    // contain both ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JoinFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
