/*
 * Connects ProductTypeFragment's fields to views in source. It also links the three header images
 * to onViewClicked through debouncing listeners, keeping each clicked view so that unbind can
 * detach it. unbind clears every field and listener and throws if called twice.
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

public class ProductTypeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private ProductTypeFragment target;

  private View view7f0a024c;

  private View view7f0a0264;

  private View view7f0a0246;

  public ProductTypeFragment_ViewBinding(final ProductTypeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with the quoted field name in the message.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // castView also checks the type, failing with the field name if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_jf, "field 'ivJf' and method 'onViewClicked'");
    target.ivJf = Utils.castView(view, R.id.iv_jf, "field 'ivJf'", ImageView.class);
    view7f0a024c = view;
    // Clicks are forwarded through the final target captured here, so the listener holds the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfRecycler = Utils.findRequiredViewAsType(source, R.id.jf_recycler, "field 'jfRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sp, "field 'ivSp' and method 'onViewClicked'");
    target.ivSp = Utils.castView(view, R.id.iv_sp, "field 'ivSp'", ImageView.class);
    view7f0a0264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spRecycler = Utils.findRequiredViewAsType(source, R.id.sp_recycler, "field 'spRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dj, "field 'ivDj' and method 'onViewClicked'");
    target.ivDj = Utils.castView(view, R.id.iv_dj, "field 'ivDj'", ImageView.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.djRecycler = Utils.findRequiredViewAsType(source, R.id.dj_recycler, "field 'djRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first. The listeners are then removed through the kept view
    // references, because the fields are already null.
    target.main = null;
    target.refresh = null;
    target.ivJf = null;
    target.jfRecycler = null;
    target.ivSp = null;
    target.spRecycler = null;
    target.ivDj = null;
    target.djRecycler = null;

    // After this, the views no longer reach the fragment through a click listener.
    view7f0a024c.setOnClickListener(null);
    view7f0a024c = null;
    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
  }
}
