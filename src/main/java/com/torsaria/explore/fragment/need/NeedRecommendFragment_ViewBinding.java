/*
 * Assigns the fragment's recycler field from the view with that id and nulls it on unbind. unbind
 * throws IllegalStateException on a second call because target is cleared on the first.
 */
package com.torsaria.explore.fragment.need;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedRecommendFragment_ViewBinding implements Unbinder {
  private NeedRecommendFragment target;

  @UiThread
  public NeedRecommendFragment_ViewBinding(NeedRecommendFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
