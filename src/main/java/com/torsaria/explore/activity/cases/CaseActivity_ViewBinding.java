/*
 * Binds CaseActivity's title-bar button, its type, style and case RecyclerViews, and the
 * SwipeRefreshLayout, taking them from the decor view or a given source view. It also wires the
 * button to search(). The button view is kept in titleBarRightView so that unbind can remove its
 * click listener after nulling the activity's fields. A second unbind throws, because target is
 * cleared on the first.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CaseActivity_ViewBinding implements Unbinder {
  private CaseActivity target;

  private View titleBarRightView;

  @UiThread
  public CaseActivity_ViewBinding(CaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseActivity_ViewBinding(final CaseActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so a missing ib_title_bar_right
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.ib_title_bar_right, "field 'ibTitleBarRight' and method 'search'");
    target.ibTitleBarRight = Utils.castView(view, R.id.ib_title_bar_right, "field 'ibTitleBarRight'", ImageButton.class);
    titleBarRightView = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not open
    // the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
    target.styleRecycler = Utils.findRequiredViewAsType(source, R.id.style_recycler, "field 'styleRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibTitleBarRight = null;
    target.typeRecycler = null;
    target.styleRecycler = null;
    target.recycler = null;
    target.refresh = null;

    // Clearing the listener means the view no longer holds the anonymous listener, which keeps a
    // reference to the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
