/*
 * Binds the grid RecyclerView and its SwipeRefreshLayout into CourseHotActivity's fields, and
 * nulls them on unbind. Both lookups are required, so the layout must contain both ids with
 * matching view classes.
 */
package com.torsaria.explore.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseHotActivity_ViewBinding implements Unbinder {
  private CourseHotActivity target;

  /**
   * Searches the window decor view, so the activity's content view must already be set.
   */
  public CourseHotActivity_ViewBinding(CourseHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseHotActivity_ViewBinding(CourseHotActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseHotActivity target = this.target;
    // A repeated unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
