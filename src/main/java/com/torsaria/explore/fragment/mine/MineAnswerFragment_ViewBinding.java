/*
 * Finds MineAnswerFragment's RecyclerView and SwipeRefreshLayout by id under the inflated layout
 * and assigns them to its fields, throwing if either is missing or of the wrong type; unbind
 * clears both fields and throws when called a second time.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineAnswerFragment_ViewBinding implements Unbinder {
    private MineAnswerFragment target;

    public MineAnswerFragment_ViewBinding(MineAnswerFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
    }
}
