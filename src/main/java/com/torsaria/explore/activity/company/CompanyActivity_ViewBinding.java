/*
 * Connects CompanyActivity's fields to views in its layout, and routes clicks on the share,
 * collect and contact views to toShare, toFollow and toConnect. It keeps those three views so that
 * unbind can remove their listeners as well as clear the fields.
 */
package com.torsaria.explore.activity.company;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torsaria.explore.R;
import com.torsaria.explore.util.bar.StatusBarHeightView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity only until unbind; unbind sets it to null so that a second call can be
 * detected.
 */
public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * These references exist only so that unbind can detach the click listeners; the fields on the
   * activity are cleared separately.
   */
  private View shareView;
  private View collectView;
  private View toConnectView;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call its methods.
   */
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, so a mismatch fails
    // when the screen is bound.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAuth = Utils.findRequiredViewAsType(source, R.id.company_auth, "field 'companyAuth'", TextView.class);
    target.companyLabels = Utils.findRequiredViewAsType(source, R.id.company_labels, "field 'companyLabels'", TagFlowLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarHeightView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'toShare'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables after the
    // previous one, which keeps a double tap from sending two share, follow or contact actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'toFollow'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_connect, "field 'toConnect' and method 'toConnect'");
    target.toConnect = Utils.castView(view, R.id.to_connect, "field 'toConnect'", LinearLayout.class);
    toConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConnect();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyAuth = null;
    target.companyLabels = null;
    target.content = null;
    target.statusBar = null;
    target.btnBack = null;
    target.share = null;
    target.collect = null;
    target.toConnect = null;

    // Detaching the listeners stops later clicks from calling methods on an activity whose fields
    // are now null.
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    toConnectView.setOnClickListener(null);
    toConnectView = null;
  }
}
