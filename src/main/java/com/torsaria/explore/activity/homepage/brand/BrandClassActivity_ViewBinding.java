/*
 * Binds ten views of BrandClassActivity to its fields and attaches click listeners that pass taps
 * on tv_select, cancel, reset and sure to select, hideDrawer, reset and selectSure. The four
 * clickable views are kept in this object so unbind can remove their listeners after nulling the
 * activity's fields. The one-argument constructor searches the window decor view, so it must run
 * after the activity's layout is set.
 */
package com.torsaria.explore.activity.homepage.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class BrandClassActivity_ViewBinding implements Unbinder {
    private BrandClassActivity target;

    /**
     * These are kept only for unbind. The activity's own fields are nulled first, so these are the
     * references left for removing the listeners.
     */
    private View tvSelectView;
    private View cancelView;
    private View resetView;
    private View sureView;

    @UiThread
    public BrandClassActivity_ViewBinding(BrandClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandClassActivity_ViewBinding(final BrandClassActivity target, View source) {
        this.target = target;

        target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.select1 = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'select1'", CustomStateText.class);
        View view;
        // A view that carries both a field and a click handler is found once with findRequiredView
        // and then cast, so one lookup serves both. The description names the field and the method
        // for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'select'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click's debounce
        // is still pending, and otherwise calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'hideDrawer'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDrawer();
            }
        });
        target.rightStyle = Utils.findRequiredViewAsType(source, R.id.right_style, "field 'rightStyle'", TextView.class);
        target.styleRecycler = Utils.findRequiredViewAsType(source, R.id.styleRecycler, "field 'styleRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'selectSure'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSure();
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverImg = null;
        target.select1 = null;
        target.tvSelect = null;
        target.recycler = null;
        target.cancel = null;
        target.rightStyle = null;
        target.styleRecycler = null;
        target.reset = null;
        target.sure = null;
        target.drawerLayout = null;

        // Clearing each listener releases the anonymous classes that hold target. A second unbind
        // never reaches these lines, because the null check above throws first.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
