/*
 * Looks up CommentFragment's three view fields in the inflated view and clears them on unbind.
 * Each lookup requires the view to exist with the stated type, or it fails at construction time.
 * unbind works only once: a second call throws IllegalStateException.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.newRecycler = Utils.findRequiredViewAsType(source, R.id.new_recycler, "field 'newRecycler'", RecyclerView.class);
    target.hotTip = Utils.findRequiredViewAsType(source, R.id.hot_tip, "field 'hotTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycler = null;
    target.newRecycler = null;
    target.hotTip = null;
  }
}
