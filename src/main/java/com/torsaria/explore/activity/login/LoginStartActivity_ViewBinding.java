/*
 * Connects the five buttons of the login start screen to LoginStartActivity's click methods with
 * ButterKnife helpers, and disconnects them in unbind. No activity fields are set; the views are
 * kept here only so their listeners can be removed. The activity's click methods are
 * package-private, so this class must stay in the same package to call them.
 */
package com.torsaria.explore.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class LoginStartActivity_ViewBinding implements Unbinder {
  private LoginStartActivity target;

  private View codeLoginView;

  private View passwordLoginView;

  private View registerView;

  private View wxLoginView;

  private View qqLoginView;

  public LoginStartActivity_ViewBinding(LoginStartActivity target) {
    // The decor view is the root, so every id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginStartActivity_ViewBinding(final LoginStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method in the quoted text, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.codeLogin, "method 'codeLogin'");
    codeLoginView = view;
    // Debouncing ignores a click that comes too soon after a handled one, so one quick double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLogin, "method 'passwordLogin'");
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "method 'wxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "method 'qqLogin'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginStartActivity target = this.target;
    // The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is cleared before its reference is dropped, so a later tap cannot reach the
    // activity.
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
