/*
 * Binds IdentitySelectActivity's three selectable rows and its confirm button. Each row is stored
 * on the activity as a LinearLayout and forwards its clicks, with the clicked view, to
 * onViewClicked, which tells the rows apart by id. bt_sure is bound only as a click that calls
 * sureIdentity. unbind clears the row fields and removes all four listeners, and may run only
 * once.
 */
package com.torsaria.explore.activity.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class IdentitySelectActivity_ViewBinding implements Unbinder {
  private IdentitySelectActivity target;

  private View rl0View;

  private View rl1View;

  private View rl2View;

  private View sureView;

  /**
   * Resolves views from the activity window's decor view.
   */
  public IdentitySelectActivity_ViewBinding(IdentitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentitySelectActivity_ViewBinding(final IdentitySelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_0, "field 'rl0' and method 'onViewClicked'");
    target.rl0 = Utils.castView(view, R.id.rl_0, "field 'rl0'", LinearLayout.class);
    rl0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one handler serve all three rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", LinearLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", LinearLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'sureIdentity'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureIdentity();
      }
    });
  }

  @Override
  public void unbind() {
    IdentitySelectActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl0 = null;
    target.rl1 = null;
    target.rl2 = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold through the views.
    rl0View.setOnClickListener(null);
    rl0View = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
