/*
 * Fills NeedTopFragment's six view fields from the inflated view by id and clears them again;
 * ButterKnife.bind in BaseFragment.onCreateView creates it, and the Unbinder it returns is what
 * onDestroyView calls.
 */
package com.torsaria.explore.fragment.need;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedTopFragment_ViewBinding implements Unbinder {
  private NeedTopFragment target;

  @UiThread
  public NeedTopFragment_ViewBinding(NeedTopFragment target, View source) {
    this.target = target;

    // Each findRequired call throws if its id is absent from the layout, naming the field, so a
    // layout missing one of these ids fails at bind time.
    target.llUser = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.needType = Utils.findRequiredViewAsType(source, R.id.need_type, "field 'needType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedTopFragment target = this.target;
    // unbind works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed views; code reading
    // them afterwards gets null.
    target.llUser = null;
    target.head = null;
    target.name = null;
    target.ivVip = null;
    target.tvDesc = null;
    target.needType = null;
  }
}
