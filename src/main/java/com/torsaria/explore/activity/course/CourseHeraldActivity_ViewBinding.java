/*
 * Binds six views of the course herald screen (a cover image, a title, a notice-type icon, a time
 * line, an address line and the root LinearLayout) into CourseHeraldActivity's fields, and clears
 * them again. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set when it runs.
 */
package com.torsaria.explore.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseHeraldActivity_ViewBinding implements Unbinder {
  private CourseHeraldActivity target;

  /**
   * Delegates to the two-argument constructor, using the window decor view as the root of every
   * lookup.
   */
  public CourseHeraldActivity_ViewBinding(CourseHeraldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseHeraldActivity_ViewBinding(CourseHeraldActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here at bind time.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivNoticeType = Utils.findRequiredViewAsType(source, R.id.iv_notice_type, "field 'ivNoticeType'", ImageView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'courseAddress'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseHeraldActivity target = this.target;
    // Unbind is one-shot: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.title = null;
    target.ivNoticeType = null;
    target.courseTime = null;
    target.courseAddress = null;
    target.main = null;
  }
}
