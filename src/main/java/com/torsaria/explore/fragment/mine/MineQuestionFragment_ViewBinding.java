/*
 * Binds MineQuestionFragment's recycler and refreshLayout to views found under the given root and
 * clears them again in unbind(). Both lookups are required and throw if a view is missing or of
 * the wrong class. unbind() may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineQuestionFragment_ViewBinding implements Unbinder {
  private MineQuestionFragment target;

  public MineQuestionFragment_ViewBinding(MineQuestionFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
