/*
 * Binds PersonSettingActivity's recyclerView: the one-argument constructor searches the window's
 * decor view, and the two-argument one looks up R.id.recycler in the given view. unbind clears the
 * field and the stored target and throws if called twice.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  private PersonSettingActivity target;

  public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSettingActivity_ViewBinding(PersonSettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
