/*
 * Puts the recycler and the main container of the inflated layout into a CompanyBrandFragment and
 * nulls them on unbind. main is looked up as a plain View with no type check.
 */
package com.torsaria.explore.fragment.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyBrandFragment_ViewBinding implements Unbinder {
  private CompanyBrandFragment target;

  public CompanyBrandFragment_ViewBinding(CompanyBrandFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
  }

  @Override
  public void unbind() {
    CompanyBrandFragment target = this.target;
    // Guards against a second unbind on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.main = null;
  }
}
