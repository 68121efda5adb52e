/*
 * Binds the view fields of a GalleryProductFragment to views found by id in an inflated layout,
 * and clears them again in unbind. The constructor must find every id in source, and Butter
 * Knife's Utils throws if one is missing or has the wrong class. unbind releases the fragment and
 * nulls each field, and it can run only once per binding.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class GalleryProductFragment_ViewBinding implements Unbinder {
  private GalleryProductFragment target;

  public GalleryProductFragment_ViewBinding(GalleryProductFragment target, View source) {
    this.target = target;

    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // Unlike the other lookups, this one checks no class, so any view under this id is accepted.
    target.rlCompany = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvCompanyCity = Utils.findRequiredViewAsType(source, R.id.tv_company_city, "field 'tvCompanyCity'", TextView.class);
    target.tvCompanyStyle = Utils.findRequiredViewAsType(source, R.id.tv_company_style, "field 'tvCompanyStyle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GalleryProductFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.ivVip = null;
    target.rlCompany = null;
    target.llName = null;
    target.tvCompanyCity = null;
    target.tvCompanyStyle = null;
    target.recycler = null;
  }
}
