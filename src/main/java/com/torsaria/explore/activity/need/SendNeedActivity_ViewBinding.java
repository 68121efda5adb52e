/*
 * Assigns SendNeedActivity's list, background image, the need_1, need_2 and company_need frames,
 * the other_need row and two icon/name/desc sets from its layout, and nulls each of them again in
 * unbind. No click handlers are registered, so unbind only clears fields. Each lookup uses
 * findRequiredViewAsType, which fails at construction if an id is missing or the view has another
 * type. The one-argument constructor searches from the window's decor view, so the content view
 * must be set first.
 */
package com.torsaria.explore.activity.need;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SendNeedActivity_ViewBinding implements Unbinder {
  private SendNeedActivity target;

  /**
   * Must be constructed on the main thread, because it touches views.
   */
  @UiThread
  public SendNeedActivity_ViewBinding(SendNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNeedActivity_ViewBinding(SendNeedActivity target, View source) {
    this.target = target;

    // The quoted field name is the text used in the exception when this view is missing or of the
    // wrong type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.need1 = Utils.findRequiredViewAsType(source, R.id.need_1, "field 'need1'", FrameLayout.class);
    target.need2 = Utils.findRequiredViewAsType(source, R.id.need_2, "field 'need2'", FrameLayout.class);
    target.companyNeed = Utils.findRequiredViewAsType(source, R.id.company_need, "field 'companyNeed'", FrameLayout.class);
    target.otherNeed = Utils.findRequiredViewAsType(source, R.id.other_need, "field 'otherNeed'", LinearLayout.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'name1'", TextView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'desc1'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'name2'", TextView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc_2, "field 'desc2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendNeedActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivBackground = null;
    target.need1 = null;
    target.need2 = null;
    target.companyNeed = null;
    target.otherNeed = null;
    target.icon1 = null;
    target.name1 = null;
    target.desc1 = null;
    target.icon2 = null;
    target.name2 = null;
    target.desc2 = null;
  }
}
