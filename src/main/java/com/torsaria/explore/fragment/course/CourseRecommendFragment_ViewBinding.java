/*
 * Finds the recycler view of a CourseRecommendFragment in a root view and stores it in the
 * fragment; unbind sets it back to null.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseRecommendFragment_ViewBinding implements Unbinder {
    private CourseRecommendFragment target;

    public CourseRecommendFragment_ViewBinding(CourseRecommendFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseRecommendFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
