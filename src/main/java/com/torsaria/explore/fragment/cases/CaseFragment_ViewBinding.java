/*
 * Connects CaseFragment's annotated fields and click handlers to the views of its layout, and
 * later undoes that connection. The constructor looks up each view by id, casts it to the field's
 * type, and attaches debounced click listeners that call hideDrawer, reset, selectSure and select.
 * unbind reverses all of this. The clickable views are also kept in their own fields so unbind can
 * detach their listeners; tv_select is bound only for its click and has no field.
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

public class CaseFragment_ViewBinding implements Unbinder {
  private CaseFragment target;

  private View cancelClickView;

  private View resetClickView;

  private View sureClickView;

  private View selectClickView;

  /**
   * findRequiredViewAsType and findRequiredView throw if the id is absent from source, using the
   * quoted text to name the field or method in the message. The layout must therefore contain
   * every id listed here.
   */
  public CaseFragment_ViewBinding(final CaseFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the field, remembered
    // for unbind, then given its listener.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'hideDrawer'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap calls hideDrawer once.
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
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'selectSure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSure();
      }
    });
    // tv_select has no field; its view is kept only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'select'");
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  /**
   * unbind may run only once, because a second call finds target null and throws
   * IllegalStateException. Clearing the fields and listeners leaves the views with no reference
   * back to the fragment.
   */
  @Override
  public void unbind() {
    CaseFragment target = this.target;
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

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
  }
}
