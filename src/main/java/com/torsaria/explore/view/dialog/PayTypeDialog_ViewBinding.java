/*
 * Connects PayTypeDialog's view fields to the views with matching ids inside the given view, and
 * clears them again later. The constructor fills all eight fields at once; unbind sets them back
 * to null and drops the dialog reference, so it can be called only once.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class PayTypeDialog_ViewBinding implements Unbinder {
  private PayTypeDialog target;

  public PayTypeDialog_ViewBinding(PayTypeDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.rl_rmb = Utils.findRequiredViewAsType(source, R.id.rl_rmb, "field 'rl_rmb'", RelativeLayout.class);
    target.rl_jf = Utils.findRequiredViewAsType(source, R.id.rl_jf, "field 'rl_jf'", RelativeLayout.class);
    target.tv_rmb_count = Utils.findRequiredViewAsType(source, R.id.tv_rmb_count, "field 'tv_rmb_count'", TextView.class);
    target.tv_jf_count = Utils.findRequiredViewAsType(source, R.id.tv_jf_count, "field 'tv_jf_count'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.toPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'toPay'", CustomStateText.class);
  }

  @Override
  public void unbind() {
    PayTypeDialog target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.rl_rmb = null;
    target.rl_jf = null;
    target.tv_rmb_count = null;
    target.tv_jf_count = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.toPay = null;
  }
}
