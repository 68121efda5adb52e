/*
 * Connects ProductStyleFragment to its inflated layout and later disconnects it. The constructor
 * looks up each required view in source by id and stores it in the fragment's fields. It also
 * attaches a debouncing click listener to the six header images, which forwards to onViewClicked.
 * It keeps its own reference to each clicked view so that unbind can detach the listeners after
 * the fragment's fields are cleared. unbind may run only once per instance.
 */
package com.torsaria.explore.fragment.product;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ProductStyleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ProductStyleFragment target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View view7f0a024d;

  private View view7f0a0258;

  private View view7f0a026b;

  private View view7f0a0254;

  private View view7f0a0257;

  private View view7f0a0247;

  public ProductStyleFragment_ViewBinding(final ProductStyleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent from source. A
    // layout missing any of these views therefore breaks at bind time rather than later in
    // onRealLoaded.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.jjRecycler = Utils.findRequiredViewAsType(source, R.id.jj_recycler, "field 'jjRecycler'", RecyclerView.class);
    target.qsRecycler = Utils.findRequiredViewAsType(source, R.id.qs_recycler, "field 'qsRecycler'", RecyclerView.class);
    target.zsRecycler = Utils.findRequiredViewAsType(source, R.id.zs_recycler, "field 'zsRecycler'", RecyclerView.class);
    target.msRecycler = Utils.findRequiredViewAsType(source, R.id.ms_recycler, "field 'msRecycler'", RecyclerView.class);
    target.osRecycler = Utils.findRequiredViewAsType(source, R.id.os_recycler, "field 'osRecycler'", RecyclerView.class);
    target.dzRecycler = Utils.findRequiredViewAsType(source, R.id.dz_recycler, "field 'dzRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView, and the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_jj, "field 'ivJj' and method 'onViewClicked'");
    target.ivJj = Utils.castView(view, R.id.iv_jj, "field 'ivJj'", ImageView.class);
    view7f0a024d = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so a
    // fast double tap does not start BrandActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qs, "field 'ivQs' and method 'onViewClicked'");
    target.ivQs = Utils.castView(view, R.id.iv_qs, "field 'ivQs'", ImageView.class);
    view7f0a0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zs, "field 'ivZs' and method 'onViewClicked'");
    target.ivZs = Utils.castView(view, R.id.iv_zs, "field 'ivZs'", ImageView.class);
    view7f0a026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ms, "field 'ivMs' and method 'onViewClicked'");
    target.ivMs = Utils.castView(view, R.id.iv_ms, "field 'ivMs'", ImageView.class);
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_os, "field 'ivOs' and method 'onViewClicked'");
    target.ivOs = Utils.castView(view, R.id.iv_os, "field 'ivOs'", ImageView.class);
    view7f0a0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dz, "field 'ivDz' and method 'onViewClicked'");
    target.ivDz = Utils.castView(view, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    view7f0a0247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductStyleFragment target = this.target;
    // A second unbind call fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its views without holding on to them.
    target.main = null;
    target.jjRecycler = null;
    target.qsRecycler = null;
    target.zsRecycler = null;
    target.msRecycler = null;
    target.osRecycler = null;
    target.dzRecycler = null;
    target.refresh = null;
    target.ivJj = null;
    target.ivQs = null;
    target.ivZs = null;
    target.ivMs = null;
    target.ivOs = null;
    target.ivDz = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // and each listener holds the target.
    view7f0a024d.setOnClickListener(null);
    view7f0a024d = null;
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a0257.setOnClickListener(null);
    view7f0a0257 = null;
    view7f0a0247.setOnClickListener(null);
    view7f0a0247 = null;
  }
}
