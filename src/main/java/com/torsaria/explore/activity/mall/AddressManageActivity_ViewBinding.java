/*
 * Connects AddressManageActivity's annotated fields to the views in its layout and sends clicks on
 * the create button to toCreate(). unbind() undoes both, so the views stop referencing the
 * activity.
 */
package com.torsaria.explore.activity.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

    public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View toCreateView;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the toCreate field and also receives the click listener. A missing id or a
    // wrong view type fails here with this description.
    view = Utils.findRequiredView(source, R.id.toCreate, "field 'toCreate' and method 'toCreate'");
    target.toCreate = Utils.castView(view, R.id.toCreate, "field 'toCreate'", CustomStateText.class);
    toCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCreate();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toCreate = null;
    target.recycler = null;

    toCreateView.setOnClickListener(null);
    toCreateView = null;
  }
}
