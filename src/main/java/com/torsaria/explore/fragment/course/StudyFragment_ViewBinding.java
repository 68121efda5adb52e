/*
 * Attaches a StudyFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and wires three buttons to toSearch, toMessage and toZn. unbind reverses all
 * of it and may run only once per instance.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class StudyFragment_ViewBinding implements Unbinder {
    private StudyFragment target;

    /**
     * The clickable views are kept in fields only so unbind can detach their listeners.
     */
    private View viewSearchButton;

    private View viewMessageButton;

    private View viewStudyGuide;

    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, naming the field in the message.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_button, "method 'toSearch'");
        viewSearchButton = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens one
        // screen.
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
        view = Utils.findRequiredView(source, R.id.study_guide, "method 'toZn'");
        viewStudyGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toZn();
            }
        });
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        // A second call throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is why scrollToTop checks scroll for null.
        target.refresh = null;
        target.scroll = null;
        target.banner = null;
        target.messagePoint = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous click handlers.
        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
        viewMessageButton.setOnClickListener(null);
        viewMessageButton = null;
        viewStudyGuide.setOnClickListener(null);
        viewStudyGuide = null;
    }
}
