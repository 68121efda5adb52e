/*
 * Connects MineFollowActivity's annotated fields to views found under a root view, and routes
 * clicks on ll_showSort to selectSort through a debouncing listener. unbind reverses both steps,
 * nulling every field and detaching the listener, and can run only once per instance.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineFollowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MineFollowActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View llShowSortView;

  public MineFollowActivity_ViewBinding(MineFollowActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MineFollowActivity_ViewBinding(final MineFollowActivity target, View source) {
    this.target = target;

    View view;
    target.sortName = Utils.findRequiredViewAsType(source, R.id.sortName, "field 'sortName'", TextView.class);
    // A single lookup serves both the field and the click handler; the description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_showSort, "field 'llShowSort' and method 'selectSort'");
    target.llShowSort = Utils.castView(view, R.id.ll_showSort, "field 'llShowSort'", LinearLayout.class);
    llShowSortView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not toggle the
    // panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectSort(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rbSort1 = Utils.findRequiredViewAsType(source, R.id.rb_sort_1, "field 'rbSort1'", RadioButton.class);
    target.rbSort2 = Utils.findRequiredViewAsType(source, R.id.rb_sort_2, "field 'rbSort2'", RadioButton.class);
    target.rbSort3 = Utils.findRequiredViewAsType(source, R.id.rb_sort_3, "field 'rbSort3'", RadioButton.class);
    target.rbSort4 = Utils.findRequiredViewAsType(source, R.id.rb_sort_4, "field 'rbSort4'", RadioButton.class);
    target.rbSort5 = Utils.findRequiredViewAsType(source, R.id.rb_sort_5, "field 'rbSort5'", RadioButton.class);
    target.rbSort6 = Utils.findRequiredViewAsType(source, R.id.rb_sort_6, "field 'rbSort6'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.selectSort = Utils.findRequiredViewAsType(source, R.id.ll_select_sort, "field 'selectSort'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineFollowActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortName = null;
    target.llShowSort = null;
    target.recycler = null;
    target.rbSort1 = null;
    target.rbSort2 = null;
    target.rbSort3 = null;
    target.rbSort4 = null;
    target.rbSort5 = null;
    target.rbSort6 = null;
    target.rgSort = null;
    target.selectSort = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    llShowSortView.setOnClickListener(null);
    llShowSortView = null;
  }
}
