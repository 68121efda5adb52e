/*
 * Wires a CodeLoginActivity's views to its fields and click methods using ButterKnife's Utils, and
 * undoes that wiring in unbind. The constructor looks up each required view in the source tree and
 * stores it on the activity or in a private field. It then attaches a debouncing click listener
 * that forwards to the matching activity method. unbind may be called at most once; it clears the
 * activity's fields and detaches every listener.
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

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View clearPhView;

  private View nextView;

  private View commonLoginView;

  private View registerView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's inflated content.
   */
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the clear_ph field and the clearPh click handler. The view is kept in
    // clearPhView so unbind can remove its listener.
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
    // tv_other and tv_regis are bound only for clicks, so the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'commonLogin'");
    commonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regis, "method 'toRegister'");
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
    CodeLoginActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.clear_ph = null;
    target.bt_next = null;

    clearPhView.setOnClickListener(null);
    clearPhView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    commonLoginView.setOnClickListener(null);
    commonLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
