/*
 * Binds CaseTagActivity's recycler field to its view under the activity's decor view or a given
 * root, and clears it on unbind. A second unbind throws.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

/**
 * 案例标签
 */
public class CaseTagActivity_ViewBinding implements Unbinder {
  private CaseTagActivity target;

  public CaseTagActivity_ViewBinding(CaseTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseTagActivity_ViewBinding(CaseTagActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaseTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

  }
}
