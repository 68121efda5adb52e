/*
 * Binds PersonNeedFragment's views with Butter Knife. The constructor looks up the recycler and
 * refresh views inside the given root view and assigns them to the fragment's fields; unbind sets
 * them back to null. Build it with the inflated view before those fields are read, and call unbind
 * once when the view goes away.
 */
package com.torsaria.explore.fragment.need;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PersonNeedFragment_ViewBinding implements Unbinder {
  private PersonNeedFragment target;

  @UiThread
  public PersonNeedFragment_ViewBinding(PersonNeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonNeedFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
