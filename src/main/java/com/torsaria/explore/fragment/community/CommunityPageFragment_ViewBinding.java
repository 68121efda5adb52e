/*
 * Finds the list and refresh views in the inflated layout and assigns them to the fragment's
 * fields, and unbind sets those fields back to null. findRequiredViewAsType throws if either id is
 * missing or has the wrong view type, and the label text names the field in that error.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommunityPageFragment_ViewBinding implements Unbinder {
  private CommunityPageFragment target;

  public CommunityPageFragment_ViewBinding(CommunityPageFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityPageFragment target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
