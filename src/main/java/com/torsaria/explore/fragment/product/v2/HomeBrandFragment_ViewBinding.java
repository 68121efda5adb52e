/*
 * Wires HomeBrandFragment's annotated fields and its imgClick method to the inflated view. The
 * constructor looks up each id in source and stores the view on the target. For the four header
 * images it also keeps its own reference and installs a debouncing listener that calls imgClick.
 * unbind reverses all of this by nulling the target's fields and removing the listeners, and it
 * may run only once.
 */
package com.torsaria.explore.fragment.product.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeBrandFragment_ViewBinding implements Unbinder {
  private HomeBrandFragment target;

  private View imgOutClickView;
  private View outImgClickView;
  private View imgInClickView;
  private View imgTypeClickView;

  public HomeBrandFragment_ViewBinding(HomeBrandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'imgClick'");
    target.imgOut = Utils.castView(view, R.id.img_out, "field 'imgOut'", ImageView.class);
    // The view is kept here so unbind can still reach it to detach the listener after the target
    // field is nulled.
    imgOutClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches imgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // The grids get only a field assignment because no click method is bound to them.
    target.recyclerOut = Utils.findRequiredViewAsType(source, R.id.recycler_out, "field 'recyclerOut'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.outImg, "field 'outImg' and method 'imgClick'");
    target.outImg = Utils.castView(view, R.id.outImg, "field 'outImg'", ImageView.class);
    outImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_in, "field 'imgIn' and method 'imgClick'");
    target.imgIn = Utils.castView(view, R.id.img_in, "field 'imgIn'", ImageView.class);
    imgInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.recyclerIn = Utils.findRequiredViewAsType(source, R.id.recycler_in, "field 'recyclerIn'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_type, "field 'imgType' and method 'imgClick'");
    target.imgType = Utils.castView(view, R.id.img_type, "field 'imgType'", ImageView.class);
    imgTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeBrandFragment target = this.target;
    // A second unbind throws instead of running again on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOut = null;
    target.recyclerOut = null;
    target.outImg = null;
    target.imgIn = null;
    target.recyclerIn = null;
    target.imgType = null;
    target.recyclerType = null;

    // Removing the listeners drops the anonymous classes that hold the fragment through the
    // captured target.
    imgOutClickView.setOnClickListener(null);
    imgOutClickView = null;
    outImgClickView.setOnClickListener(null);
    outImgClickView = null;
    imgInClickView.setOnClickListener(null);
    imgInClickView = null;
    imgTypeClickView.setOnClickListener(null);
    imgTypeClickView = null;
  }
}
