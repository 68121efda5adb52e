/*
 * Connects ResetPasswordActivity's annotated fields to views in its layout and routes taps on five
 * of those views to its handler methods. The constructor looks up each id under the root view and
 * fails with an error if a required view is missing or has the wrong type. It keeps each clickable
 * view so that unbind can later detach the listeners and clear the activity's fields.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View clearPwView;
  private View showPwView;
  private View clearPwSureView;
  private View showPwSureView;
  private View sureView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear_pw, "field 'ivClearPw' and method 'clearPw'");
    target.ivClearPw = Utils.castView(view, R.id.iv_clear_pw, "field 'ivClearPw'", ImageView.class);
    clearPwView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending,
    // which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'showOrHidePw'");
    target.iv_show = Utils.castView(view, R.id.iv_show, "field 'iv_show'", ImageView.class);
    showPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePw();
      }
    });
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_pw_sure, "field 'ivClearPwSure' and method 'clearPwSure'");
    target.ivClearPwSure = Utils.castView(view, R.id.iv_clear_pw_sure, "field 'ivClearPwSure'", ImageView.class);
    clearPwSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPwSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_show, "field 'iv_is_show' and method 'showOrHidePwSure'");
    target.iv_is_show = Utils.castView(view, R.id.iv_is_show, "field 'iv_is_show'", ImageView.class);
    showPwSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePwSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'toSure'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", CustomStateText.class);
    sureView = view;
    // The confirm button goes through the same debounce, so a fast double tap does not start two
    // submission chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSure();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.etPassword = null;
    target.ivClearPw = null;
    target.iv_show = null;
    target.etPasswordSure = null;
    target.ivClearPwSure = null;
    target.iv_is_show = null;
    target.btSure = null;

    // Removing the listeners drops the references each listener holds to the activity.
    clearPwView.setOnClickListener(null);
    clearPwView = null;
    showPwView.setOnClickListener(null);
    showPwView = null;
    clearPwSureView.setOnClickListener(null);
    clearPwSureView = null;
    showPwSureView.setOnClickListener(null);
    showPwSureView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
