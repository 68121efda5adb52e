/*
 * Finds six views in the fragment's layout and assigns them to its fields, then attaches click
 * listeners to the two buttons that both route to selectFragment. DebouncingOnClickListener drops
 * a click that arrives while a previous click from any such listener is still being handled, so
 * rapid double taps do not post two events. The button views are kept in fields so unbind can
 * detach their listeners, and unbind also sets all six fields to null. Calling unbind twice
 * throws. Every lookup throws if its id is missing from the layout.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class CommunityTabFragment_ViewBinding implements Unbinder {
  private CommunityTabFragment target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View buttonCaseView;

  private View buttonInspirationView;

  public CommunityTabFragment_ViewBinding(final CommunityTabFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.caseInspiration = Utils.findRequiredViewAsType(source, R.id.ll_show_casein_spiration, "field 'caseInspiration'", LinearLayout.class);
    target.ivBannerCase = Utils.findRequiredViewAsType(source, R.id.iv_banner_case, "field 'ivBannerCase'", ImageView.class);
    target.ivBannerInspiration = Utils.findRequiredViewAsType(source, R.id.iv_banner_inspiration, "field 'ivBannerInspiration'", ImageView.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // The label names the target method, so a missing view is reported against selectFragment.
    view = Utils.findRequiredView(source, R.id.button_case, "method 'selectFragment'");
    buttonCaseView = view;
    // The clicked view is passed on, and selectFragment tells the two buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_inspiration, "method 'selectFragment'");
    buttonInspirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFragment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityTabFragment target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields so later calls fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.caseInspiration = null;
    target.ivBannerCase = null;
    target.ivBannerInspiration = null;
    target.commonTab = null;
    target.viewpager = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through the views.
    buttonCaseView.setOnClickListener(null);
    buttonCaseView = null;
    buttonInspirationView.setOnClickListener(null);
    buttonInspirationView = null;
  }
}
