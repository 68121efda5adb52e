/*
 * Links SelectTypeDialog to its layout by storing the title text, the cancel text and the grid
 * recycler in the dialog's fields, and nulls them in unbind. No click handling is set up here.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SelectTypeDialog_ViewBinding implements Unbinder {
  private SelectTypeDialog target;

  public SelectTypeDialog_ViewBinding(SelectTypeDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of the wrong class fails
    // here with the quoted field name.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTypeDialog target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cancel = null;
    target.recycler = null;
  }
}
