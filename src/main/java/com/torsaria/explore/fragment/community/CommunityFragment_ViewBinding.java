/*
 * Looks up CommunityFragment's seven view fields and wires the case and inspiration buttons to its
 * selectFragment. Each lookup requires the view to exist with the stated type, or construction
 * fails. Both buttons use debounced listeners that pass the clicked view on, so selectFragment
 * tells them apart by id. unbind clears the fields, detaches both listeners and drops the button
 * references. It works once: a second call throws IllegalStateException.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Button references kept so unbind can detach their listeners.
   */
  private View viewButtonCase;

  private View viewButtonInspiration;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.caseInspiration = Utils.findRequiredViewAsType(source, R.id.ll_show_casein_spiration, "field 'caseInspiration'", LinearLayout.class);
    target.ivBannerCase = Utils.findRequiredViewAsType(source, R.id.iv_banner_case, "field 'ivBannerCase'", ImageView.class);
    target.ivBannerInspiration = Utils.findRequiredViewAsType(source, R.id.iv_banner_inspiration, "field 'ivBannerInspiration'", ImageView.class);
    // This view is looked up only to attach the click handler; the fragment has no field for it.
    viewButtonCase = Utils.findRequiredView(source, R.id.button_case, "method 'selectFragment'");
    viewButtonCase.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFragment(p0);
      }
    });
    viewButtonInspiration = Utils.findRequiredView(source, R.id.button_inspiration, "method 'selectFragment'");
    viewButtonInspiration.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFragment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecycler = null;
    target.recycler = null;
    target.refresh = null;
    target.banner = null;
    target.caseInspiration = null;
    target.ivBannerCase = null;
    target.ivBannerInspiration = null;

    // Listeners are removed before the references are dropped, so clicks on a still-attached view
    // no longer reach the fragment.
    viewButtonCase.setOnClickListener(null);
    viewButtonCase = null;
    viewButtonInspiration.setOnClickListener(null);
    viewButtonInspiration = null;
  }
}
