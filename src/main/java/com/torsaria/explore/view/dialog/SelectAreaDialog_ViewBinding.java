/*
 * Connects a SelectAreaDialog to its inflated layout. The constructor looks up seven views by id
 * and stores them in the dialog's fields. It also wires the province and city rows to the dialog's
 * selectProvince and selectCity methods through debouncing click listeners. unbind reverses this
 * by clearing those fields and removing the two listeners, and it may run only once per binding.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SelectAreaDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private SelectAreaDialog target;

  /**
   * The province and city rows are kept here as well, so unbind can still detach their click
   * listeners after the dialog's fields are nulled.
   */
  private View provinceClick;
  private View cityClick;

  public SelectAreaDialog_ViewBinding(SelectAreaDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every view bound here.
    view = Utils.findRequiredView(source, R.id.province, "field 'province' and method 'selectProvince'");
    target.province = Utils.castView(view, R.id.province, "field 'province'", LinearLayout.class);
    provinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'selectCity'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", LinearLayout.class);
    cityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.provinceRecycler = Utils.findRequiredViewAsType(source, R.id.province_recycler, "field 'provinceRecycler'", RecyclerView.class);
    target.cityRecycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'cityRecycler'", RecyclerView.class);
    target.areaRecycler = Utils.findRequiredViewAsType(source, R.id.area_recycler, "field 'areaRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAreaDialog target = this.target;
    // A second call throws instead of touching the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.city = null;
    target.area = null;
    target.ivCancel = null;
    target.provinceRecycler = null;
    target.cityRecycler = null;
    target.areaRecycler = null;

    // Removes the listeners whose anonymous classes capture the dialog, so the rows no longer call
    // back into it.
    provinceClick.setOnClickListener(null);
    provinceClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
  }
}
