/*
 * Attaches a SelectCityDialog to its layout. The constructor resolves the five views the dialog
 * uses into its fields and routes debounced clicks on the province row to selectProvince. The city
 * row gets no listener here, as the dialog declares a click handler only for the province row.
 * unbind nulls the fields and removes the province listener, and a second call throws.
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

public class SelectCityDialog_ViewBinding implements Unbinder {
  private SelectCityDialog target;

  /**
   * Kept only so unbind can clear the province row's listener.
   */
  private View provinceClick;

  public SelectCityDialog_ViewBinding(SelectCityDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.province, "field 'province' and method 'selectProvince'");
    target.province = Utils.castView(view, R.id.province, "field 'province'", LinearLayout.class);
    provinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    // Every lookup here is required, so a layout lacking any of these ids fails at bind time with
    // the quoted field name.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.provinceRecycler = Utils.findRequiredViewAsType(source, R.id.province_recycler, "field 'provinceRecycler'", RecyclerView.class);
    target.cityRecycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'cityRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.province = null;
    target.city = null;
    target.ivCancel = null;
    target.provinceRecycler = null;
    target.cityRecycler = null;

    provinceClick.setOnClickListener(null);
    provinceClick = null;
  }
}
