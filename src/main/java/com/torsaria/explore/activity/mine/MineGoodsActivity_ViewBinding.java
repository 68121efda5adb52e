/*
 * Sets MineGoodsActivity's refreshLayout and recyclerView from the root view, and nulls them again
 * on unbind, which can run only once.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineGoodsActivity_ViewBinding implements Unbinder {
  private MineGoodsActivity target;

  public MineGoodsActivity_ViewBinding(MineGoodsActivity target) {
    // Searches the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineGoodsActivity_ViewBinding(MineGoodsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineGoodsActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
