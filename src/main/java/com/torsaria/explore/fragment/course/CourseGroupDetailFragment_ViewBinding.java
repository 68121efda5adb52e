/*
 * Looks up the head image, the name and content text views and the main layout of a
 * CourseGroupDetailFragment inside a given root view and stores them in its fields, and unbind
 * sets them back to null.
 */
package com.torsaria.explore.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseGroupDetailFragment_ViewBinding implements Unbinder {
    private CourseGroupDetailFragment target;

    public CourseGroupDetailFragment_ViewBinding(CourseGroupDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source holds no view with this id or the view is not of
        // the given class, so a layout missing head fails at bind time.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseGroupDetailFragment target = this.target;
        // target is nulled by the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
        target.name = null;
        target.content = null;
        target.main = null;
    }
}
