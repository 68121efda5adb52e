/*
 * Binds WriteCaseActivity's views. The title-bar right button, five EditText fields and the theme
 * and tag selectors are looked up by id and assigned to the activity's fields. The button and both
 * selectors also get debounced click listeners that call toNext, selectTheme and selectTag. All
 * work happens in the two-argument constructor, which the one-argument form reaches with the decor
 * view as root. unbind nulls each field, detaches the three listeners and refuses a second call.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class WriteCaseActivity_ViewBinding implements Unbinder {
    private WriteCaseActivity target;

    /**
     * One per clickable view, kept only so unbind can detach its listener.
     */
    private View btnTitleBarRightView;
    private View selectThemeView;
    private View selectTagView;

    @UiThread
    public WriteCaseActivity_ViewBinding(WriteCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteCaseActivity_ViewBinding(WriteCaseActivity target, View source) {
        this.target = target;

        View view;
        // The error text names both the field and the method, so a missing id reports everything
        // that depended on it.
        view = Utils.findRequiredView(source, R.id.btn_title_bar_right, "field 'btn_title_bar_right' and method 'toNext'");
        target.btn_title_bar_right = Utils.castView(view, R.id.btn_title_bar_right, "field 'btn_title_bar_right'", TextView.class);
        btnTitleBarRightView = view;
        // Debounced, so rapid taps on the next button run toNext once rather than starting
        // WriteCaseContentActivity repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
        // Plain fields with no click handling; a missing id or a view of the wrong type throws
        // here.
        target.caseName = Utils.findRequiredViewAsType(source, R.id.caseName, "field 'caseName'", EditText.class);
        target.designName = Utils.findRequiredViewAsType(source, R.id.designName, "field 'designName'", EditText.class);
        target.designTeam = Utils.findRequiredViewAsType(source, R.id.designTeam, "field 'designTeam'", EditText.class);
        target.caseArea = Utils.findRequiredViewAsType(source, R.id.caseArea, "field 'caseArea'", EditText.class);
        target.casePlace = Utils.findRequiredViewAsType(source, R.id.casePlace, "field 'casePlace'", EditText.class);
        // The field and the click target share this lookup, so the view must cast to TextView.
        view = Utils.findRequiredView(source, R.id.selectTheme, "field 'selectTheme' and method 'selectTheme'");
        target.selectTheme = Utils.castView(view, R.id.selectTheme, "field 'selectTheme'", TextView.class);
        selectThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTheme();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectTag, "field 'selectTag' and method 'selectTag'");
        target.selectTag = Utils.castView(view, R.id.selectTag, "field 'selectTag'", TextView.class);
        selectTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTag();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCaseActivity target = this.target;
        // A second call throws here because this.target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity no longer holds view references, and any later read of
        // these fields gets null.
        target.btn_title_bar_right = null;
        target.caseName = null;
        target.designName = null;
        target.designTeam = null;
        target.caseArea = null;
        target.casePlace = null;
        target.selectTheme = null;
        target.selectTag = null;

        // The listeners reach the activity through their captured target, so removing them breaks
        // that link.
        btnTitleBarRightView.setOnClickListener(null);
        btnTitleBarRightView = null;
        selectThemeView.setOnClickListener(null);
        selectThemeView = null;
        selectTagView.setOnClickListener(null);
        selectTagView = null;
    }
}
