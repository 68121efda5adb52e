/*
 * Binds the three views of an EmptyViewUtil.ViewHolder by looking them up by id in a source view,
 * and throws if any is absent or has the wrong type. It later clears those fields on unbind.
 */
package com.torsaria.explore.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class EmptyViewUtil$ViewHolder_ViewBinding implements Unbinder {
  private EmptyViewUtil.ViewHolder target;

  public EmptyViewUtil$ViewHolder_ViewBinding(EmptyViewUtil.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewUtil.ViewHolder target = this.target;
    // A second unbind call throws because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.text1 = null;
    target.text2 = null;
  }
}
