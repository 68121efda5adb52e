/*
 * Connects JoinDetailActivity's view fields to views found under the given root, which defaults to
 * the window's decor view, and routes taps on the connect and company-home views to connect() and
 * toCompanyHome(). The two clickable views are kept in fields because unbind must remove their
 * listeners; the other views are only written into the activity. unbind nulls the target and every
 * bound field, then detaches both listeners, and a second unbind throws.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JoinDetailActivity_ViewBinding implements Unbinder {
    private JoinDetailActivity target;

    /**
     * Kept so unbind can remove its click listener; the same view is also stored in
     * target.toConnect.
     */
    private View toConnectView;
    /**
     * The company-home view has no activity field and is held only here, for its click listener.
     */
    private View toCompanyHomeView;

    public JoinDetailActivity_ViewBinding(JoinDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinDetailActivity_ViewBinding(JoinDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView then checks that the view is
        // a CustomStateText. This view serves both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.toConnect, "field 'toConnect' and method 'connect'");
        target.toConnect = Utils.castView(view, R.id.toConnect, "field 'toConnect'", CustomStateText.class);
        toConnectView = view;
        // DebouncingOnClickListener ignores further taps until the re-enable it posts to the main
        // thread has run, so a quick double tap calls connect only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.connect();
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.labelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'labelList'", TagFlowLayout.class);
        target.moneyTip = Utils.findRequiredViewAsType(source, R.id.money_tip, "field 'moneyTip'", TextView.class);
        target.moneyNumber = Utils.findRequiredViewAsType(source, R.id.money_number, "field 'moneyNumber'", TextView.class);
        target.shopCount = Utils.findRequiredViewAsType(source, R.id.shopCount, "field 'shopCount'", TextView.class);
        target.shopTime = Utils.findRequiredViewAsType(source, R.id.shopTime, "field 'shopTime'", TextView.class);
        target.shopMoney = Utils.findRequiredViewAsType(source, R.id.shopMoney, "field 'shopMoney'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.subRecycler = Utils.findRequiredViewAsType(source, R.id.subRecycler, "field 'subRecycler'", RecyclerView.class);
        target.joinArea = Utils.findRequiredViewAsType(source, R.id.joinArea, "field 'joinArea'", TextView.class);
        target.authMoney = Utils.findRequiredViewAsType(source, R.id.authMoney, "field 'authMoney'", TextView.class);
        target.joinMoney = Utils.findRequiredViewAsType(source, R.id.joinMoney, "field 'joinMoney'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", RecyclerView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        // Bound only for its click; toCompanyHome itself returns early when joinModel or its user
        // is null.
        view = Utils.findRequiredView(source, R.id.toCompanyHome, "method 'toCompanyHome'");
        toCompanyHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.toCompanyHome();
            }
        });
    }

    @Override
    public void unbind() {
        JoinDetailActivity target = this.target;
        // Clearing target before touching the fields makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toConnect = null;
        target.bottom = null;
        target.banner = null;
        target.coverImg = null;
        target.name = null;
        target.labelList = null;
        target.moneyTip = null;
        target.moneyNumber = null;
        target.shopCount = null;
        target.shopTime = null;
        target.shopMoney = null;
        target.companyName = null;
        target.subRecycler = null;
        target.joinArea = null;
        target.authMoney = null;
        target.joinMoney = null;
        target.address = null;
        target.showImg = null;
        target.ll_main = null;

        // The listeners capture target, so removing them stops these views from keeping the
        // activity reachable after unbind.
        toConnectView.setOnClickListener(null);
        toConnectView = null;
        toCompanyHomeView.setOnClickListener(null);
        toCompanyHomeView = null;
    }
}
