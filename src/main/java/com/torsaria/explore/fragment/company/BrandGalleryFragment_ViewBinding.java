/*
 * Puts the refresh layout and the recycler of the inflated layout into a BrandGalleryFragment,
 * each checked for presence and type, and nulls both on unbind.
 */
package com.torsaria.explore.fragment.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class BrandGalleryFragment_ViewBinding implements Unbinder {
  private BrandGalleryFragment target;

  public BrandGalleryFragment_ViewBinding(BrandGalleryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandGalleryFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
  }
}
