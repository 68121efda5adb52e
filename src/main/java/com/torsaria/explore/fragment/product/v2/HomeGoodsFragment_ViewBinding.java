/*
 * Attaches HomeGoodsFragment's img and recycler fields to the inflated view and routes debounced
 * clicks on img to toList. unbind clears both fields and the listener, and it throws if it has
 * already run.
 */
package com.torsaria.explore.fragment.product.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeGoodsFragment_ViewBinding implements Unbinder {
  private HomeGoodsFragment target;

  private View imgClickView;

  public HomeGoodsFragment_ViewBinding(HomeGoodsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'toList'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // The view is kept separately because its listener must still be removed in unbind after
    // target.img is nulled.
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toList();
      }
    });
    // Fails at bind time if the recycler id is absent or the view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.recycler = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
  }
}
