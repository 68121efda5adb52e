/*
 * Assigns the fragment's recycler field from the view with that id in the given layout and clears
 * it on unbind. A second unbind throws IllegalStateException because target is nulled on the
 * first.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PointProcessFragment_ViewBinding implements Unbinder {
  private PointProcessFragment target;

  @UiThread
  public PointProcessFragment_ViewBinding(PointProcessFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
