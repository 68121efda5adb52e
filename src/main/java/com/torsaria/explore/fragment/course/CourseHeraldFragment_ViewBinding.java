/*
 * Finds the recycler and image views of a CourseHeraldFragment in a root view and stores them in
 * its fields; unbind sets both back to null.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseHeraldFragment_ViewBinding implements Unbinder {
    private CourseHeraldFragment target;

    public CourseHeraldFragment_ViewBinding(CourseHeraldFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        CourseHeraldFragment target = this.target;
        // After the first unbind target is null, so calling unbind again throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.image = null;
    }
}
