/*
 * Wires the password login screen's views to LoginActivity's fields and click methods using
 * ButterKnife helpers, and later undoes that wiring. The constructor looks up each view under the
 * given root and stores six of them in the activity's fields. It attaches debouncing click
 * listeners that forward to the activity's methods, and keeps its own reference to each of the
 * seven clickable views so unbind can detach their listeners. unbind may run only once after
 * construction; it clears both the activity's fields and this object's references.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these views is held only so unbind can remove its listener; forgetPasswordView,
   * smsLoginView and registerView have no matching activity field.
   */
  private View clearPhView;

  private View clearPwView;

  private View showPwView;

  private View loginView;

  private View forgetPasswordView;

  private View smsLoginView;

  private View registerView;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity layout is searched; the
   * content view must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the member in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // One lookup serves both the field and the click method, so the same view object is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_ph, "field 'clear_ph' and method 'clearPh'");
    target.clear_ph = Utils.castView(view, R.id.iv_clear_ph, "field 'clear_ph'", ImageView.class);
    clearPhView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one already handled, so
    // a fast double tap does not call clearPh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPh();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pw, "field 'clear_pw' and method 'clearPW'");
    target.clear_pw = Utils.castView(view, R.id.iv_clear_pw, "field 'clear_pw'", ImageView.class);
    clearPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPW();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_show, "field 'is_show_pw' and method 'showOrHidePw'");
    target.is_show_pw = Utils.castView(view, R.id.iv_is_show, "field 'is_show_pw'", ImageView.class);
    showPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePw();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'toLogin'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", CustomStateText.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // These three views are bound only for clicks, so they are looked up with findRequiredView and
    // never cast to a type.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'codeLogin'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_register, "method 'toRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws rather than touching references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds these views after unbind.
    target.et_phone = null;
    target.et_password = null;
    target.clear_ph = null;
    target.clear_pw = null;
    target.is_show_pw = null;
    target.bt_login = null;

    // Each listener is removed before the reference is dropped, so the view cannot call into the
    // activity even if the view outlives this object.
    clearPhView.setOnClickListener(null);
    clearPhView = null;
    clearPwView.setOnClickListener(null);
    clearPwView = null;
    showPwView.setOnClickListener(null);
    showPwView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
