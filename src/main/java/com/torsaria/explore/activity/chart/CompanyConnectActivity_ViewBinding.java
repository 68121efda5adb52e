/*
 * Binds CompanyConnectActivity's view fields to views found by id under a root view and routes
 * taps on the date view to selectDate. The clickable view is kept so unbind can remove its
 * listener after nulling every field. Required lookups fail as soon as a view is missing or of the
 * wrong type.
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
import com.torsaria.explore.R;

public class CompanyConnectActivity_ViewBinding implements Unbinder {
    private CompanyConnectActivity target;

    private View view2131362807;

    /**
     * Searches the whole window through its decor view, so the layout must already be set.
     */
    public CompanyConnectActivity_ViewBinding(CompanyConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyConnectActivity_ViewBinding(final CompanyConnectActivity target, View source) {
        this.target = target;

        View view;
        target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
        target.commonTab = Utils.findRequiredViewAsType(source, R.id.commonTab, "field 'commonTab'", CommonTabLayout.class);
        // A single lookup feeds both the selectDate field and its click handler.
        view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'selectDate'");
        target.selectDate = Utils.castView(view, R.id.selectDate, "field 'selectDate'", TextView.class);
        view2131362807 = view;
        // Debouncing collapses rapid repeat taps, so the picker's show is not run twice from one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate();
            }
        });
        target.connectNumber = Utils.findRequiredViewAsType(source, R.id.connectNumber, "field 'connectNumber'", TextView.class);
        target.llConnectNumber = Utils.findRequiredViewAsType(source, R.id.ll_connect_number, "field 'llConnectNumber'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyConnectActivity target = this.target;
        // Clearing target first makes a second unbind throw here rather than act on fields already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataShow = null;
        target.commonTab = null;
        target.selectDate = null;
        target.connectNumber = null;
        target.llConnectNumber = null;
        target.recycler = null;

        // Dropping the listener, which captures the activity, keeps the view from holding it after
        // unbind.
        view2131362807.setOnClickListener(null);
        view2131362807 = null;
    }
}
