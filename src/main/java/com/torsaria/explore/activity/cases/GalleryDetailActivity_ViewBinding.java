/*
 * Binds GalleryDetailActivity's view fields and two click handlers to views found under a root
 * view, the window's decor view by default, and clears them in unbind. Every lookup is required,
 * so the layout must contain each id before construction. Clicks on collect and to_consult go
 * through a debouncing listener to toCollect and toConsult.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  private GalleryDetailActivity target;

  private View collectClickView;

  private View toConsultClickView;

  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryDetailActivity_ViewBinding(final GalleryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivInside = Utils.findRequiredViewAsType(source, R.id.iv_inside, "field 'ivInside'", ImageView.class);
    target.typeTag = Utils.findRequiredViewAsType(source, R.id.type_tag, "field 'typeTag'", TextView.class);
    target.styleTag = Utils.findRequiredViewAsType(source, R.id.style_tag, "field 'styleTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'toCollect'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    // to_consult is stored as a plain View with no cast, because the activity field is typed View.
    view = Utils.findRequiredView(source, R.id.to_consult, "field 'toConsult' and method 'toConsult'");
    target.toConsult = view;
    toConsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConsult();
      }
    });
  }

  /**
   * Unbinding twice throws, since target is nulled on the first call; nulling the fields and
   * detaching the listeners keeps the views from referencing the activity afterwards.
   */
  @Override
  public void unbind() {
    GalleryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.ivInside = null;
    target.typeTag = null;
    target.styleTag = null;
    target.collect = null;
    target.toConsult = null;

    collectClickView.setOnClickListener(null);
    collectClickView = null;
    toConsultClickView.setOnClickListener(null);
    toConsultClickView = null;
  }
}
