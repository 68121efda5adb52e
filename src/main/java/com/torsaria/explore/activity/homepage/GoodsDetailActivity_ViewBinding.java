/*
 * Connects GoodsDetailActivity's view fields and click handlers to the views found under a root
 * view. The constructor looks up each required id, casts it to the field's type and assigns it.
 * The collect, logo, name and company-follow views get debouncing listeners that call the
 * activity's handler methods. unbind reverses this by clearing every field and listener, and it
 * may run only once per binding.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * have been cleared.
   */
  private View collectClickView;

  private View companyLogoClickView;

  private View companyNameClickView;

  private View companyCollectClickView;

  /**
   * With no explicit root, views are searched under the activity window's decor view.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field that failed
    // to bind.
    target.llMine = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.priceNumber = Utils.findRequiredViewAsType(source, R.id.priceNumber, "field 'priceNumber'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.lookNumber = Utils.findRequiredViewAsType(source, R.id.lookNumber, "field 'lookNumber'", TextView.class);
    target.likeNumber = Utils.findRequiredViewAsType(source, R.id.likeNumber, "field 'likeNumber'", TextView.class);
    target.state_btn = Utils.findRequiredViewAsType(source, R.id.state_btn, "field 'state_btn'", TextView.class);
    // Views that are both field and click target are looked up once and reused for the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'toCollect'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectClickView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one quick double tap sends a single
    // collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_logo, "field 'companyLogo' and method 'toHomePage'");
    target.companyLogo = Utils.castView(view, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    companyLogoClickView = view;
    // The logo and the name both route to toHomePage, and the tapped view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'toHomePage'");
    target.companyName = Utils.castView(view, R.id.company_name, "field 'companyName'", TextView.class);
    companyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomePage(p0);
      }
    });
    // companyCollectNumber has no click handler, so it is bound directly by type.
    target.companyCollectNumber = Utils.findRequiredViewAsType(source, R.id.company_collect_number, "field 'companyCollectNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_collect, "field 'companyCollect' and method 'toCompanyCollect'");
    target.companyCollect = Utils.castView(view, R.id.company_collect, "field 'companyCollect'", TextView.class);
    companyCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCompanyCollect();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMine = null;
    target.banner = null;
    target.buttonBack = null;
    target.iv_share = null;
    target.title = null;
    target.priceNumber = null;
    target.main = null;
    target.lookNumber = null;
    target.likeNumber = null;
    target.state_btn = null;
    target.collect = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyCollectNumber = null;
    target.companyCollect = null;

    // Detaching the listeners drops their references to the activity, which is held through the
    // target field.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    companyLogoClickView.setOnClickListener(null);
    companyLogoClickView = null;
    companyNameClickView.setOnClickListener(null);
    companyNameClickView = null;
    companyCollectClickView.setOnClickListener(null);
    companyCollectClickView = null;
  }
}
