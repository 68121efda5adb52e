/*
 * Binds ForgetPasswordActivity's title, phone field, clear icon and next button. Clicks on the
 * clear icon and next button go to clearPh and next through debouncing listeners. Lookups fail at
 * once when an id is missing or has the wrong type, and unbind reverses everything, once.
 */
package com.torsaria.explore.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View clearPhView;

  private View nextView;

  /**
   * Looks views up under the activity's decor view.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // title and et_phone are field-only bindings, so no view reference is kept for them and unbind
    // only nulls the activity fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_ph, "field 'clear_ph' and method 'clearPh'");
    target.clear_ph = Utils.castView(view, R.id.iv_clear_ph, "field 'clear_ph'", ImageView.class);
    clearPhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'next'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", CustomStateText.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.clear_ph = null;
    target.bt_next = null;

    clearPhView.setOnClickListener(null);
    clearPhView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
