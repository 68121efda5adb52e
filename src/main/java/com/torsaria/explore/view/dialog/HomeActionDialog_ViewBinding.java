/*
 * Connects HomeActionDialog's cancel and recycler fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeActionDialog_ViewBinding implements Unbinder {
  private HomeActionDialog target;

  public HomeActionDialog_ViewBinding(HomeActionDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActionDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.recycler = null;
  }
}
