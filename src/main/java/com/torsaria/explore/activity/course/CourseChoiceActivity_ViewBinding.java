/*
 * Binds CourseChoiceActivity's recycler and refresh fields to required views and clears them in
 * unbind.
 */
package com.torsaria.explore.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseChoiceActivity_ViewBinding implements Unbinder {
  private CourseChoiceActivity target;

  public CourseChoiceActivity_ViewBinding(CourseChoiceActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseChoiceActivity_ViewBinding(CourseChoiceActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException here rather than
    // leaving a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind runs once; a second call throws because target was already cleared.
    CourseChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
