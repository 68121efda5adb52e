/*
 * Binds the goods detail layout to the activity. It looks up each required view, assigns it to the
 * matching field, and routes clicks on the convert button to ToConvert. It keeps the button's view
 * separately so unbind can remove that listener after the activity's fields are nulled.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;
import com.youth.banner.Banner;

public class PointGoodsDetailActivity_ViewBinding implements Unbinder {
  private PointGoodsDetailActivity target;

  /**
   * Kept because the activity's toConvert field is nulled in unbind before the listener is removed
   * from this same view.
   */
  private View toConvertView;

  public PointGoodsDetailActivity_ViewBinding(PointGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointGoodsDetailActivity_ViewBinding(PointGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.toConvert, "field 'toConvert' and method 'ToConvert'");
    target.toConvert = Utils.castView(view, R.id.toConvert, "field 'toConvert'", CustomStateText.class);
    toConvertView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap opens ConvertActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ToConvert();
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameEnglish = Utils.findRequiredViewAsType(source, R.id.name_english, "field 'nameEnglish'", TextView.class);
    target.priceNumber = Utils.findRequiredViewAsType(source, R.id.priceNumber, "field 'priceNumber'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PointGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toConvert = null;
    target.bottom = null;
    target.banner = null;
    target.buttonBack = null;
    target.ivShare = null;
    target.name = null;
    target.nameEnglish = null;
    target.priceNumber = null;
    target.main = null;

    // Removing the listener drops its reference to the activity before the saved view is released.
    toConvertView.setOnClickListener(null);
    toConvertView = null;
  }
}
