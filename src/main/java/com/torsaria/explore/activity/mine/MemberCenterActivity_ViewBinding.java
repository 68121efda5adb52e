/*
 * Connects MemberCenterActivity's annotated fields to the views in its layout, wires the bottom
 * bar's click to toConnect, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root view. A missing id or wrong view
 * type raises an exception naming the field, so the layout must contain every id used here.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Kept so unbind can still remove the click listener after target.bottom has been nulled.
   */
  private View bottomView;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'toConnect'");
    target.bottom = Utils.castView(view, R.id.bottom, "field 'bottom'", LinearLayout.class);
    bottomView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the dialer
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConnect();
      }
    });
    target.hasDay = Utils.findRequiredViewAsType(source, R.id.hasDay, "field 'hasDay'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.memberRecycler, "field 'memberRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // A second unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;
    target.hasDay = null;
    target.head = null;
    target.endTime = null;
    target.memberRecycler = null;

    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
