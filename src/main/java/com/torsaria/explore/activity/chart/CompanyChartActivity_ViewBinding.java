/*
 * Binds CompanyChartActivity's view fields to views found under a root view and wires click
 * handlers on two of them. The constructor looks up each id, casts it to the field's type and
 * stores it on the activity; the required lookups fail at once if a view is absent or has the
 * wrong type. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind reverses every assignment and can run only once per binding.
 */
package com.torsaria.explore.activity.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.highsoft.highcharts.core.HIChartView;
import com.torsaria.explore.R;

public class CompanyChartActivity_ViewBinding implements Unbinder {
    private CompanyChartActivity target;

    private View view2131362807;
    private View view2131362963;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched; the layout
     * must already be set or the required lookups fail.
     */
    public CompanyChartActivity_ViewBinding(CompanyChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyChartActivity_ViewBinding(final CompanyChartActivity target, View source) {
        this.target = target;

        View view;
        target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
        target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // failure message points at either use.
        view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'selectDate'");
        target.selectDate = Utils.castView(view, R.id.selectDate, "field 'selectDate'", TextView.class);
        // Kept so unbind can remove the listener, since the activity field is nulled first and can
        // no longer reach the view.
        view2131362807 = view;
        // The debouncing listener collapses rapid repeated taps, so one double tap does not run
        // selectDate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate();
            }
        });
        target.headRecycler = Utils.findRequiredViewAsType(source, R.id.headRecycler, "field 'headRecycler'", RecyclerView.class);
        target.connectNumber = Utils.findRequiredViewAsType(source, R.id.connectNumber, "field 'connectNumber'", TextView.class);
        target.llConnectNumber = Utils.findRequiredViewAsType(source, R.id.ll_connect_number, "field 'llConnectNumber'", LinearLayout.class);
        // Same pattern as selectDate: the view becomes the toLook field and also receives a click
        // listener that calls toLook.
        view = Utils.findRequiredView(source, R.id.toLook, "field 'toLook' and method 'toLook'");
        target.toLook = Utils.castView(view, R.id.toLook, "field 'toLook'", TextView.class);
        view2131362963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLook();
            }
        });
        target.tvNoConnect = Utils.findRequiredViewAsType(source, R.id.tv_noConnect, "field 'tvNoConnect'", TextView.class);
        target.llConnectUser = Utils.findRequiredViewAsType(source, R.id.ll_connect_user, "field 'llConnectUser'", LinearLayout.class);
        target.hiChartView = Utils.findRequiredViewAsType(source, R.id.hchart, "field 'hiChartView'", HIChartView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyChartActivity target = this.target;
        // target is cleared before anything else, so a second unbind finds null here and throws
        // instead of touching freed fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataShow = null;
        target.commonTab = null;
        target.selectDate = null;
        target.headRecycler = null;
        target.connectNumber = null;
        target.llConnectNumber = null;
        target.toLook = null;
        target.tvNoConnect = null;
        target.llConnectUser = null;
        target.hiChartView = null;
        target.recycler = null;

        // The anonymous listeners capture the activity, so clearing them stops the views from
        // keeping it reachable.
        view2131362807.setOnClickListener(null);
        view2131362807 = null;
        view2131362963.setOnClickListener(null);
        view2131362963 = null;
    }
}
