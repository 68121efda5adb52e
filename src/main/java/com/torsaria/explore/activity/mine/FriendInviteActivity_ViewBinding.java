/*
 * Sends clicks on the rl_wx and rl_code views to FriendInviteActivity's link-share and code-screen
 * handlers. It keeps both views in fields only so unbind can remove their listeners. The activity
 * has no bound view fields, so unbind clears just the target and these two views. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class FriendInviteActivity_ViewBinding implements Unbinder {
  private FriendInviteActivity target;

  /**
   * Holds the rl_wx view for listener removal; view2131362766 does the same for rl_code.
   */
  private View view2131362778;

  private View view2131362766;

  public FriendInviteActivity_ViewBinding(FriendInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendInviteActivity_ViewBinding(final FriendInviteActivity target, View source) {
    this.target = target;

    View view;
    // Looked up from the source view; a missing rl_wx id throws, and the message names
    // onRlWxClicked.
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onRlWxClicked'");
    view2131362778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onRlCodeClicked'");
    view2131362766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners drops the references they hold to the activity.
    view2131362778.setOnClickListener(null);
    view2131362778 = null;
    view2131362766.setOnClickListener(null);
    view2131362766 = null;
  }
}
