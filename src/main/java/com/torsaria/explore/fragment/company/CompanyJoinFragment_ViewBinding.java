/*
 * Binds CompanyJoinFragment's main panel and three text fields to their views in the given root,
 * and routes clicks on the more_join view to toJoin; unbind clears all of these and may run only
 * once.
 */
package com.torsaria.explore.fragment.company;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyJoinFragment_ViewBinding implements Unbinder {
    private CompanyJoinFragment target;

    private View moreJoinView;

    public CompanyJoinFragment_ViewBinding(CompanyJoinFragment target, View source) {
        this.target = target;

        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        moreJoinView = Utils.findRequiredView(source, R.id.more_join, "method 'toJoin'");
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // does not call toJoin twice.
        moreJoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.toJoin();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyJoinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main = null;
        target.tvLocation = null;
        target.tvMoney = null;
        target.tvArea = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the released fragment.
        moreJoinView.setOnClickListener(null);
        moreJoinView = null;
    }
}
