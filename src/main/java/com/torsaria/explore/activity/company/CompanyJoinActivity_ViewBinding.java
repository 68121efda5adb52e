/*
 * Connects CompanyJoinActivity's ten annotated view fields to layout views by id, and clears them
 * on unbind. The activity builds its WebView in code, so that view is not bound here.
 */
package com.torsaria.explore.activity.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyJoinActivity_ViewBinding implements Unbinder {
  private CompanyJoinActivity target;

  public CompanyJoinActivity_ViewBinding(CompanyJoinActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyJoinActivity_ViewBinding(CompanyJoinActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is missing or the view is not the declared type.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAuth = Utils.findRequiredViewAsType(source, R.id.company_auth, "field 'companyAuth'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shopCount, "field 'shopCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // llAddweb must be a LinearLayout, because the activity adds its WebView with LinearLayout
    // params.
    target.llAddweb = Utils.findRequiredViewAsType(source, R.id.ll_addweb, "field 'llAddweb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyJoinActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyLogo = null;
    target.companyName = null;
    target.companyAuth = null;
    target.shopCount = null;
    target.time = null;
    target.tvLocation = null;
    target.tvMoney = null;
    target.tvArea = null;
    target.tvInfo = null;
    target.llAddweb = null;
  }
}
