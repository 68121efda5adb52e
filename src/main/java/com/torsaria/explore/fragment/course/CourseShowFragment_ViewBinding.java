/*
 * Binds the views of a CourseShowFragment: main, three header images and three lists are found in
 * a root view and stored in the fragment, and each header image gets a click listener that
 * forwards to onViewClicked. The clickable image views are also kept in the view7f0a0243,
 * view7f0a0245 and view7f0a0244 fields so unbind can remove their listeners after nulling the
 * fragment's fields.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseShowFragment_ViewBinding implements Unbinder {
    private CourseShowFragment target;

    /**
     * Holds the iv_course_one view for unbind; view7f0a0245 holds iv_course_two and view7f0a0244
     * holds iv_course_three.
     */
    private View view7f0a0243;

    private View view7f0a0245;

    private View view7f0a0244;

    /**
     * target is final so the anonymous click listeners below can call onViewClicked on it.
     */
    public CourseShowFragment_ViewBinding(final CourseShowFragment target, View source) {
        this.target = target;

        View view;
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        // findRequiredView only checks that the view exists; castView then checks its type, since
        // this one view is both stored as a field and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_course_one, "field 'ivCourseOne' and method 'onViewClicked'");
        target.ivCourseOne = Utils.castView(view, R.id.iv_course_one, "field 'ivCourseOne'", ImageView.class);
        view7f0a0243 = view;
        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after
        // the previous one, so a burst of taps does not open several activities at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_course_two, "field 'ivCourseTwo' and method 'onViewClicked'");
        target.ivCourseTwo = Utils.castView(view, R.id.iv_course_two, "field 'ivCourseTwo'", ImageView.class);
        view7f0a0245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recyclerTwo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_course_three, "field 'ivCourseThree' and method 'onViewClicked'");
        target.ivCourseThree = Utils.castView(view, R.id.iv_course_three, "field 'ivCourseThree'", ImageView.class);
        view7f0a0244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerThree = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recyclerThree'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseShowFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main = null;
        target.ivCourseOne = null;
        target.recyclerOne = null;
        target.ivCourseTwo = null;
        target.recyclerTwo = null;
        target.ivCourseThree = null;
        target.recyclerThree = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // keep a reference to the fragment.
        view7f0a0243.setOnClickListener(null);
        view7f0a0243 = null;
        view7f0a0245.setOnClickListener(null);
        view7f0a0245 = null;
        view7f0a0244.setOnClickListener(null);
        view7f0a0244 = null;
    }
}
