/*
 * Looks up MineCaseActivity's six bound views by id in the given root, assigns them to its fields,
 * and clears them again in unbind. The single-argument constructor uses the window's decor view as
 * the root. A missing id or a view of the wrong type raises an exception naming the field.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineCaseActivity_ViewBinding implements Unbinder {
  private MineCaseActivity target;

  @UiThread
  public MineCaseActivity_ViewBinding(MineCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCaseActivity_ViewBinding(MineCaseActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zanCount, "field 'zanCount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The layout id is refresh while the field is refreshLayout, so the error message names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCaseActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.allCount = null;
    target.commentCount = null;
    target.zanCount = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
