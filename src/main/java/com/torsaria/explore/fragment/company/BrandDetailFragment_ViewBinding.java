/*
 * Binds the view with ID R.id.main, cast to LinearLayout, into the scroll field of a
 * BrandDetailFragment, and clears that field on unbind.
 */
package com.torsaria.explore.fragment.company;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class BrandDetailFragment_ViewBinding implements Unbinder {
  private BrandDetailFragment target;

  public BrandDetailFragment_ViewBinding(BrandDetailFragment target, View source) {
    this.target = target;

    target.scroll = Utils.findRequiredViewAsType(source, R.id.main, "field 'scroll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandDetailFragment target = this.target;
    // A repeated unbind throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
  }
}
