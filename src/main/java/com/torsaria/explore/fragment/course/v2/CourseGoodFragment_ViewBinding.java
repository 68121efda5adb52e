/*
 * Connects a CourseGoodFragment to its inflated layout. The constructor looks up recycler_good in
 * the source view and stores it in the fragment's recycler field, and unbind clears that field.
 * Each binding can be unbound once; a second call throws.
 */
package com.torsaria.explore.fragment.course.v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseGoodFragment_ViewBinding implements Unbinder {
  private CourseGoodFragment target;

  public CourseGoodFragment_ViewBinding(CourseGoodFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
