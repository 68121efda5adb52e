/*
 * Connects ChartFragment's text labels, tab strip and three chart views to its layout, and routes
 * taps on the date label to the fragment's selectDate method. The binding keeps its own reference
 * to that label so unbind can detach the click listener after the fragment's fields are nulled.
 * Each lookup is required, so a layout that lacks one of these ids fails here rather than later.
 */
package com.torsaria.explore.activity.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.highsoft.highcharts.core.HIChartView;
import com.torsaria.explore.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * Held apart from target.selectDate because unbind nulls that field before it removes the
   * listener.
   */
  private View selectDateView;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'selectDate'");
    target.selectDate = Utils.castView(view, R.id.selectDate, "field 'selectDate'", TextView.class);
    selectDateView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectDate();
      }
    });
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.columnChart = Utils.findRequiredViewAsType(source, R.id.map_chart, "field 'columnChart'", HIChartView.class);
    target.splineChart = Utils.findRequiredViewAsType(source, R.id.spline_chart, "field 'splineChart'", HIChartView.class);
    target.polarChart = Utils.findRequiredViewAsType(source, R.id.polar_chart, "field 'polarChart'", HIChartView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataShow = null;
    target.commonTab = null;
    target.selectDate = null;
    target.allCount = null;
    target.columnChart = null;
    target.splineChart = null;
    target.polarChart = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
