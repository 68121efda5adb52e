/*
 * Connects CompanyInfoFragment's fields and click handlers to the views of its inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id under source and assigns the
 * typed fields on the target. For each clickable view it installs a listener that calls the
 * matching fragment method and keeps a reference to that view. unbind may run only once: it nulls
 * the fragment's fields and removes every listener it added, so the fragment no longer receives
 * clicks from that view tree.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private CompanyInfoFragment target;

    /**
     * Views that got listeners are kept so unbind can clear exactly those listeners; toRenew,
     * shopData and myGoods have no field on the fragment, so these are their only references here.
     */
    private View logoClickView;
    private View renewClickView;
    private View dayilyCheckClickView;
    private View toJnClickView;
    private View toRzClickView;
    private View shopDataClickView;
    private View myGoodsClickView;

    public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout and puts the description
        // string in the message; castView throws in the same way when the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'toCompany'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        logoClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on this or any other such
        // listener until a posted reset runs on the main thread, so a double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCompany();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // Same find, cast and listener pattern as logo; the debounce matters most for signIn,
        // which sends a network request on every call.
        view = Utils.findRequiredView(source, R.id.dayilyCheck, "field 'dayilyCheck' and method 'signIn'");
        target.dayilyCheck = Utils.castView(view, R.id.dayilyCheck, "field 'dayilyCheck'", TextView.class);
        dayilyCheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signIn();
            }
        });
        target.isYanxuan = Utils.findRequiredViewAsType(source, R.id.isYanxuan, "field 'isYanxuan'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", RecyclerView.class);
        target.moneyTip = Utils.findRequiredViewAsType(source, R.id.money_tip, "field 'moneyTip'", TextView.class);
        target.moneyNumber = Utils.findRequiredViewAsType(source, R.id.money_number, "field 'moneyNumber'", TextView.class);
        target.authTip = Utils.findRequiredViewAsType(source, R.id.auth_tip, "field 'authTip'", TextView.class);
        target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", TextView.class);
        target.vipDay = Utils.findRequiredViewAsType(source, R.id.vipDay, "field 'vipDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tojn, "field 'toJn' and method 'toJiaona'");
        target.toJn = Utils.castView(view, R.id.tojn, "field 'toJn'", TextView.class);
        toJnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJiaona();
            }
        });
        view = Utils.findRequiredView(source, R.id.torz, "field 'toRz' and method 'toRenzhen'");
        target.toRz = Utils.castView(view, R.id.torz, "field 'toRz'", TextView.class);
        toRzClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRenzhen();
            }
        });
        // These three views are needed only for clicks, so the description names just the method
        // and no field is assigned.
        view = Utils.findRequiredView(source, R.id.toRenew, "method 'reNew'");
        renewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reNew();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopData, "method 'toShopData'");
        shopDataClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShopData();
            }
        });
        view = Utils.findRequiredView(source, R.id.myGoods, "method 'gooodsList'");
        myGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gooodsList();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyInfoFragment target = this.target;
        // Guards against a second call, since this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views; any later access from the fragment
        // sees null.
        target.logo = null;
        target.name = null;
        target.dayilyCheck = null;
        target.isYanxuan = null;
        target.city = null;
        target.level = null;
        target.lable = null;
        target.moneyTip = null;
        target.moneyNumber = null;
        target.authTip = null;
        target.authName = null;
        target.vipDay = null;
        target.toJn = null;
        target.toRz = null;

        // Each stored view loses its listener, so it no longer reaches the fragment through the
        // captured target.
        logoClickView.setOnClickListener(null);
        logoClickView = null;
        dayilyCheckClickView.setOnClickListener(null);
        dayilyCheckClickView = null;
        toJnClickView.setOnClickListener(null);
        toJnClickView = null;
        toRzClickView.setOnClickListener(null);
        toRzClickView = null;
        renewClickView.setOnClickListener(null);
        renewClickView = null;
        shopDataClickView.setOnClickListener(null);
        shopDataClickView = null;
        myGoodsClickView.setOnClickListener(null);
        myGoodsClickView = null;
    }
}
