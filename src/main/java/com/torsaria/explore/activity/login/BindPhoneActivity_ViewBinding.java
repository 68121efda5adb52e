/*
 * Attaches BindPhoneActivity's three view fields and its two click handlers to the layout, and
 * detaches them on unbind. The clear icon calls clearPh and the next button calls next. The binder
 * keeps both clickable views so unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.torsaria.explore.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f0a023d;

  private View view7f0a00aa;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_ph, "field 'ivClearPh' and method 'clearPh'");
    target.ivClearPh = Utils.castView(view, R.id.iv_clear_ph, "field 'ivClearPh'", ImageView.class);
    view7f0a023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'next'");
    // castView throws IllegalStateException, naming the field in the message, if bt_next is not a
    // CustomStateText.
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", CustomStateText.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClearPh = null;
    target.btNext = null;

    view7f0a023d.setOnClickListener(null);
    view7f0a023d = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
  }
}
