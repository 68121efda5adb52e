/*
 * Binds CheckCodeActivity's four view fields from the layout and makes tv_tip call reCode when
 * tapped, so the countdown label also works as the resend control. unbind clears the fields and
 * removes that listener, and can run only once.
 */
package com.torsaria.explore.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.PhoneCode;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View view7f0a0509;

  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // Resolves ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCode.class);
    // tv_tip is both a field and the click target, so it is found once and kept in view7f0a0509
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'reCode'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view7f0a0509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reCode();
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    // Throws on a repeated unbind because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.phoneCode = null;
    target.tv_tip = null;
    target.tv_time = null;

    view7f0a0509.setOnClickListener(null);
    view7f0a0509 = null;
  }
}
