/*
 * Assigns SearchResultActivity's three annotated view fields from its layout and clears them in
 * unbind. The one-argument constructor takes the window's decor view as the root.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.topKey = Utils.findRequiredViewAsType(source, R.id.top_key, "field 'topKey'", TextView.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topKey = null;
    target.tabRecycler = null;
    target.viewpager = null;
  }
}
