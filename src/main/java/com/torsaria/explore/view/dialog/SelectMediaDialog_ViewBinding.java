/*
 * Fills SelectMediaDialog's three view fields from its layout in the constructor and nulls them in
 * unbind. No click listeners are set here, since the dialog wires its own in bindView.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SelectMediaDialog_ViewBinding implements Unbinder {
  private SelectMediaDialog target;

  public SelectMediaDialog_ViewBinding(SelectMediaDialog target, View source) {
    this.target = target;

    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    // cancel is bound as a plain View, so no type check is made for it.
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
  }

  @Override
  public void unbind() {
    SelectMediaDialog target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideo = null;
    target.tvPic = null;
    target.cancel = null;
  }
}
