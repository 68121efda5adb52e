/*
 * Butter Knife binding that finds the tab RecyclerView and the ViewPager under a root view and
 * stores them in the activity's fields; unbind clears those fields again.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // Only the first unbind succeeds; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecycler = null;
    target.viewpager = null;
  }
}
