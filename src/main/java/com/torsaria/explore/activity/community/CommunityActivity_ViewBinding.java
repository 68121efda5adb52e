/*
 * Connects CommunityActivity's annotated fields and click methods to views found by id, and undoes
 * that in unbind. The constructor looks up each view as required, keeps the two clickable views so
 * their listeners can be removed later, and routes their clicks to toSend and search through
 * debounced listeners. unbind may run only once: it clears the target first, so a second call
 * throws.
 */
package com.torsaria.explore.activity.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View toSendView;
  private View searchView;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // With no source view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.to_send, "method 'toSend'");
    toSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_bar_right, "method 'search'");
    searchView = view;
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
    CommunityActivity target = this.target;
    // Because target is cleared before the fields, a repeat call stops at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecycler = null;
    target.viewpager = null;

    toSendView.setOnClickListener(null);
    toSendView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
