/*
 * Sends clicks on the toWx and toLocal views to FriendCodeActivity's share and save handlers. It
 * keeps both views so unbind can remove their listeners. The activity has no bound view fields, so
 * unbind clears only the target and these two views. Like the other bindings, unbind may run once;
 * a second call throws.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class FriendCodeActivity_ViewBinding implements Unbinder {
  private FriendCodeActivity target;

  /**
   * Holds the toWx view so unbind can remove its listener; view2131362962 does the same for
   * toLocal.
   */
  private View view2131362968;

  private View view2131362962;

  public FriendCodeActivity_ViewBinding(FriendCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendCodeActivity_ViewBinding(final FriendCodeActivity target, View source) {
    this.target = target;

    View view;
    // The message names the handler method, so a missing toWx view in the layout fails here with
    // that name.
    view = Utils.findRequiredView(source, R.id.toWx, "method 'onToWxClicked'");
    view2131362968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toLocal, "method 'onToLocalClicked'");
    view2131362962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToLocalClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131362968.setOnClickListener(null);
    view2131362968 = null;
    view2131362962.setOnClickListener(null);
    view2131362962 = null;
  }
}
