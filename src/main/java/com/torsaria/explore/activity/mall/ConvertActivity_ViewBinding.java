/*
 * Binds ConvertActivity's address, goods and checkout views by id, casting each one to its field
 * type. It wires three click targets: both address layouts call toManageAddress, and the buy
 * button calls buyGoods. Each clickable view is also kept here, so unbind() can drop its listener
 * after clearing every activity field.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

    public class ConvertActivity_ViewBinding implements Unbinder {
  private ConvertActivity target;

  /**
   * Kept only so unbind() can remove the listener; the activity's rlAddress field is cleared
   * separately.
   */
  private View rlAddressView;

  private View llAddressView;

  private View toBuyView;

  public ConvertActivity_ViewBinding(ConvertActivity target) {
    // Searches the window's decor view, which holds the content set from the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertActivity_ViewBinding(final ConvertActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if rl_address is missing from the layout or is not a RelativeLayout, naming
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'toManageAddress'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toManageAddress(p0);
      }
    });
    // ll_address gets its own listener calling the same method, so tapping either address state
    // opens selection.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'toManageAddress'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toManageAddress(p0);
      }
    });
    // Display-only views are looked up and cast in one step, because they need no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.isDef = Utils.findRequiredViewAsType(source, R.id.isDef, "field 'isDef'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.priceNumber = Utils.findRequiredViewAsType(source, R.id.priceNumber, "field 'priceNumber'", TextView.class);
    target.priceNumberAll = Utils.findRequiredViewAsType(source, R.id.priceNumber_all, "field 'priceNumberAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBuy, "field 'toBuy' and method 'buyGoods'");
    target.toBuy = Utils.castView(view, R.id.toBuy, "field 'toBuy'", CustomStateText.class);
    toBuyView = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled.
    // This stops a fast double tap from calling buyGoods twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGoods();
      }
    });
  }

  @Override
  public void unbind() {
    ConvertActivity target = this.target;
    // A repeated unbind() fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddress = null;
    target.llAddress = null;
    target.name = null;
    target.phone = null;
    target.isDef = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.priceNumber = null;
    target.priceNumberAll = null;
    target.toBuy = null;

    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    toBuyView.setOnClickListener(null);
    toBuyView = null;
  }
}
