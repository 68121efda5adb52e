/*
 * Wires CourseGroupActivity's view fields and click handlers to its layout. The constructor looks
 * up each view by id and fails, naming the field, if a view is missing or of the wrong type. For
 * collect, toPay and toComment it also keeps the view and sets a debouncing click listener that
 * calls toCollect, toPay or toComment. unbind reverses all of this, setting every field and
 * listener to null, and may run only once.
 */
package com.torsaria.explore.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;

public class CourseGroupActivity_ViewBinding implements Unbinder {
  private CourseGroupActivity target;

  private View collectClickView;

  private View toPayClickView;

  private View toCommentClickView;

  public CourseGroupActivity_ViewBinding(CourseGroupActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseGroupActivity_ViewBinding(final CourseGroupActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_course_count = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tv_course_count'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherLabel = Utils.findRequiredViewAsType(source, R.id.teacherLabel, "field 'teacherLabel'", TextView.class);
    View view;
    // A view with a click handler is looked up once, cast for the field, and kept in a member so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.collect, "field 'tv_collect' and method 'toCollect'");
    target.tv_collect = Utils.castView(view, R.id.collect, "field 'tv_collect'", TextView.class);
    collectClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. This keeps a quick double tap from sending the collect, pay or comment request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'toPay'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", TextView.class);
    toPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.toComment, "field 'toComment' and method 'toComment'");
    target.toComment = Utils.castView(view, R.id.toComment, "field 'toComment'", TextView.class);
    toCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseGroupActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so nothing that touches them may run after
    // unbind.
    target.appbar = null;
    target.coverImg = null;
    target.tv_title = null;
    target.tv_count = null;
    target.tv_course_count = null;
    target.teacherName = null;
    target.teacherLabel = null;
    target.tv_collect = null;
    target.toPay = null;
    target.toComment = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listeners means the views no longer reference the activity through them.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    toPayClickView.setOnClickListener(null);
    toPayClickView = null;
    toCommentClickView.setOnClickListener(null);
    toCommentClickView = null;
  }
}
