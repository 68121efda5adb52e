/*
 * Binds InspirationFragment's view fields and routes clicks on four views to its hideDrawer,
 * reset, selectSure and select methods through Butter Knife's DebouncingOnClickListener. The
 * constructor keeps each clicked view in its own field, so that unbind can remove the listeners
 * after nulling the fragment's fields. A second unbind throws.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class InspirationFragment_ViewBinding implements Unbinder {
  private InspirationFragment target;

  /**
   * Kept only so that unbind can detach the click listener; the same holds for the next three view
   * fields.
   */
  private View cancelView;

  private View resetView;

  private View sureView;

  private View selectView;

  public InspirationFragment_ViewBinding(InspirationFragment target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Reused for each view that needs both a field and a click listener, so that one lookup serves
    // both.
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'hideDrawer'");
    // castView checks the class after the plain lookup, so the same found view is both assigned to
    // the field and given the listener.
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so a
    // double tap calls hideDrawer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDrawer();
      }
    });
    target.rightStyle = Utils.findRequiredViewAsType(source, R.id.right_style, "field 'rightStyle'", TextView.class);
    target.styleRecycler = Utils.findRequiredViewAsType(source, R.id.styleRecycler, "field 'styleRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'selectSure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSure();
      }
    });
    // tv_select has no field in the fragment, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  public void unbind() {
    InspirationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.tabRecycler = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.cancel = null;
    target.rightStyle = null;
    target.styleRecycler = null;
    target.reset = null;
    target.sure = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that capture target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
