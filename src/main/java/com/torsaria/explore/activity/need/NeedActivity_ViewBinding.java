/*
 * Connects NeedActivity to its layout. It finds the tab RecyclerView and the ViewPager in the
 * given root and stores them in the activity's fields, then routes clicks on the title-bar right
 * button to search through a debouncing listener. unbind reverses this once; a second call throws.
 */
package com.torsaria.explore.activity.need;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedActivity_ViewBinding implements Unbinder {
  private NeedActivity target;

  private View viewSearch;

  @UiThread
  public NeedActivity_ViewBinding(NeedActivity target) {
    // With no root given, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedActivity_ViewBinding(final NeedActivity target, View source) {
    this.target = target;

    View view;
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_title_bar_right, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecycler = null;
    target.viewpager = null;

    // The clicked view is kept in viewSearch so its listener can still be removed here after the
    // activity's fields are cleared.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
