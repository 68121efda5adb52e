/*
 * Binds CommentAllActivity's recycler and refresh fields to required views in its layout, and
 * nulls them in unbind.
 */
package com.torsaria.explore.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommentAllActivity_ViewBinding implements Unbinder {
  private CommentAllActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public CommentAllActivity_ViewBinding(CommentAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentAllActivity_ViewBinding(CommentAllActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException here rather than
    // leaving a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentAllActivity target = this.target;
    // Calling unbind twice fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
