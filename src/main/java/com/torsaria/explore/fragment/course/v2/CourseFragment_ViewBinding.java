/*
 * Attaches a CourseFragment to its inflated layout. The constructor fills four view fields and
 * wires the search and message buttons. unbind clears the fields and listeners and may run only
 * once per instance.
 */
package com.torsaria.explore.fragment.course.v2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View viewSearchButton;

    private View viewMessageButton;

    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is of another type, and
        // the message names the field.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_button, "method 'toSearch'");
        viewSearchButton = view;
        // Debounced: a rapid second tap is ignored, so one tap opens one SearchKeyActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.message_button, "method 'toMessage'");
        viewMessageButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMessage();
            }
        });
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // Guards against a second unbind, which would otherwise reach the view fields the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, scrollToTop sees a null scroll and returns without scrolling.
        target.refresh = null;
        target.scroll = null;
        target.banner = null;
        target.messagePoint = null;

        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
        viewMessageButton.setOnClickListener(null);
        viewMessageButton = null;
    }
}
