/*
 * Finds the new_recycler view of a CourseNewCommentFragment in a root view and stores it in
 * newRecycler; unbind sets it back to null.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseNewCommentFragment_ViewBinding implements Unbinder {
    private CourseNewCommentFragment target;

    public CourseNewCommentFragment_ViewBinding(CourseNewCommentFragment target, View source) {
        this.target = target;

        target.newRecycler = Utils.findRequiredViewAsType(source, R.id.new_recycler, "field 'newRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseNewCommentFragment target = this.target;
        // target is nulled by the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newRecycler = null;
    }
}
