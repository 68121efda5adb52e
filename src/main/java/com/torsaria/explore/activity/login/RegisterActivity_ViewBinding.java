/*
 * Binds RegisterActivity's layout to its five view fields and four click methods with ButterKnife
 * helpers, and unbind reverses it. Each clickable view is looked up once, cast into the activity's
 * field and given a debouncing listener that calls the matching method. The view is also kept here
 * so unbind can remove that listener. unbind clears the activity's fields as well as this object's
 * references and may run only once.
 */
package com.torsaria.explore.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View clearPhView;

  private View nextView;

  private View checkAgreeView;

  private View agreeView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // et_phone has no click method, so only the typed lookup is needed; it throws if the view is
    // missing or is not an EditText.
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
    // The debounce drops a click that comes too soon after a handled one, so a double tap sends
    // one isRegister request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agree_tip, "field 'cb_agree_tip' and method 'checkAgree'");
    target.cb_agree_tip = Utils.castView(view, R.id.cb_agree_tip, "field 'cb_agree_tip'", CheckBox.class);
    checkAgreeView = view;
    // A CheckBox toggles itself before its click listener runs, so checkAgree sees the already
    // changed state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'toShowAgree'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowAgree();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no views after unbind.
    target.et_phone = null;
    target.clear_ph = null;
    target.bt_next = null;
    target.cb_agree_tip = null;
    target.tv_agree = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    clearPhView.setOnClickListener(null);
    clearPhView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    checkAgreeView.setOnClickListener(null);
    checkAgreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
