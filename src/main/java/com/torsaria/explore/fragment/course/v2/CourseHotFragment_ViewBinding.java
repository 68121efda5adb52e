/*
 * Connects CourseHotFragment to its layout. The constructor finds the three recycler views by id,
 * assigns them to the fragment's fields, and installs a debouncing click listener on more_new that
 * calls toHotList. unbind reverses all of this once: it clears the fields, removes the listener
 * and drops the stored view. A second unbind throws IllegalStateException.
 */
package com.torsaria.explore.fragment.course.v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseHotFragment_ViewBinding implements Unbinder {
  private CourseHotFragment target;

  /**
   * Holds the more_new view so that unbind can remove its click listener later.
   */
  private View view7f0a0307;

  public CourseHotFragment_ViewBinding(final CourseHotFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.recyclerNew = Utils.findRequiredViewAsType(source, R.id.recycler_new, "field 'recyclerNew'", RecyclerView.class);
    target.recyclerAfter = Utils.findRequiredViewAsType(source, R.id.recycler_after, "field 'recyclerAfter'", RecyclerView.class);
    target.recyclerFree = Utils.findRequiredViewAsType(source, R.id.recycler_free, "field 'recyclerFree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_new, "method 'toHotList'");
    view7f0a0307 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap doesn't start
    // toHotList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHotList();
      }
    });
  }

  @Override
  public void unbind() {
    CourseHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNew = null;
    target.recyclerAfter = null;
    target.recyclerFree = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    view7f0a0307.setOnClickListener(null);
    view7f0a0307 = null;
  }
}
