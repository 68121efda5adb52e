/*
 * Binds NoticeActivity's RecyclerView and SwipeRefreshLayout fields from its layout, and fails at
 * bind time if either id is missing or has another view type. unbind clears both fields and the
 * target, and a second unbind call throws IllegalStateException.
 */
package com.torsaria.explore.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the view searched for the ids; the one-argument constructor passes the window's
     * decor view.
     */
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
    }
}
