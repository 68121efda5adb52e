/*
 * Butter Knife binding that finds the name, ID and tip text views under a root view and stores
 * them in the activity's fields; unbind clears them.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommitAuthEndActivity_ViewBinding implements Unbinder {
  private CommitAuthEndActivity target;

  public CommitAuthEndActivity_ViewBinding(CommitAuthEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitAuthEndActivity_ViewBinding(CommitAuthEndActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitAuthEndActivity target = this.target;
    // Only the first unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idcard = null;
    target.tip = null;
  }
}
