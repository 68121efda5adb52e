/*
 * Binds the four views of the points center layout to the activity's fields by id and nulls them
 * again on unbind. Each lookup is required: a missing id or a view of the wrong type throws while
 * binding, with the quoted field name in the message.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PointCenterActivity_ViewBinding implements Unbinder {
  private PointCenterActivity target;

  public PointCenterActivity_ViewBinding(PointCenterActivity target) {
    // When only the activity is given, the window's decor view is the search root for every lookup
    // below.
    this(target, target.getWindow().getDecorView());
  }

  public PointCenterActivity_ViewBinding(PointCenterActivity target, View source) {
    this.target = target;

    target.normalPoint = Utils.findRequiredViewAsType(source, R.id.normal_point, "field 'normalPoint'", TextView.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PointCenterActivity target = this.target;
    // Clearing target before the fields makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalPoint = null;
    target.tvGetPoint = null;
    target.tvMall = null;
    target.viewpager = null;
  }
}
