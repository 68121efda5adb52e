/*
 * Binds ChangePhoneActivity's fields (current number, new number, code, code button and its
 * countdown) and its two click handlers (get code, confirm), and clears them in unbind.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * The two click targets are kept so that unbind can remove their listeners.
   */
  private View viewGetCode;

  private View viewSure;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Views are found from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both uses, so
    // a missing view's error reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    // castView fails with the field description if the view found is not a TextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // Debouncing drops a rapid second tap, so one double tap does not request two SMS codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'sure'");
    viewSure = view;
    // The confirm button also debounces, so a double tap sends one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvTime = null;

    // Both listeners are removed so that the buttons no longer keep the activity reachable.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
