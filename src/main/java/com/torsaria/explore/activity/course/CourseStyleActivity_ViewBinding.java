/*
 * Binds the list RecyclerView and its SwipeRefreshLayout into CourseStyleActivity's fields, and
 * clears them on unbind. Both views are required, so the layout must define both ids.
 */
package com.torsaria.explore.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseStyleActivity_ViewBinding implements Unbinder {
  private CourseStyleActivity target;

  /**
   * Uses the window decor view as the search root, which needs the content view in place.
   */
  public CourseStyleActivity_ViewBinding(CourseStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseStyleActivity_ViewBinding(CourseStyleActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseStyleActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
