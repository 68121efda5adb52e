/*
 * Binds CreateAddressActivity's form fields by id and wires two clicks: the area text calls
 * selectAddress and the delete text calls deleteAddress. unbind() clears all six fields and
 * removes both listeners.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

    public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  private View selectAddressView;

  private View deleteView;

  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    // Plain inputs are only looked up and cast; they have no click handling.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // One lookup serves both the field and the listener. A missing view or a wrong type throws
    // here with this description.
    view = Utils.findRequiredView(source, R.id.selectAddress, "field 'selectAddress' and method 'selectAddress'");
    target.selectAddress = Utils.castView(view, R.id.selectAddress, "field 'selectAddress'", TextView.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    // The toggle's state is read only at save time, so no change listener is attached.
    target.tbDefault = Utils.findRequiredViewAsType(source, R.id.tb_default, "field 'tbDefault'", ToggleButton.class);
    // Bound in both modes, even though the activity hides this view when creating.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteAddress'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAddress();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAddressActivity target = this.target;
    // Calling unbind() a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.selectAddress = null;
    target.addressDetail = null;
    target.tbDefault = null;
    target.delete = null;

    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
