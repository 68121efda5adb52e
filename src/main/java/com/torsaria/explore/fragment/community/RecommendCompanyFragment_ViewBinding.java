/*
 * Puts the recycler view of the inflated layout into a RecommendCompanyFragment and clears it on
 * unbind.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class RecommendCompanyFragment_ViewBinding implements Unbinder {
  private RecommendCompanyFragment target;

  public RecommendCompanyFragment_ViewBinding(RecommendCompanyFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendCompanyFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
