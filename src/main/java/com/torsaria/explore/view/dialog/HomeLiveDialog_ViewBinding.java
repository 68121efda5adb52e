/*
 * Connects HomeLiveDialog's head, name and main fields to the views with matching ids in the
 * inflated layout, and nulls them on unbind.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeLiveDialog_ViewBinding implements Unbinder {
  private HomeLiveDialog target;

  public HomeLiveDialog_ViewBinding(HomeLiveDialog target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // main needs no specific class, so it is looked up as a plain View without a type check.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
  }

  @Override
  public void unbind() {
    HomeLiveDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.main = null;
  }
}
