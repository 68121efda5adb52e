/*
 * Binds PersonFollowActivity's recycler field to its layout view and clears it again on unbind,
 * which may run only once. The one-argument constructor uses the window's decor view as the lookup
 * root.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PersonFollowActivity_ViewBinding implements Unbinder {
    private PersonFollowActivity target;

    public PersonFollowActivity_ViewBinding(PersonFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonFollowActivity_ViewBinding(PersonFollowActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
