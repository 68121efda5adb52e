/*
 * Connects a SendCommunityActivity to its layout. The constructor finds the top bar, mask, text
 * box, picture grid, location views and video cover by id inside the given root and stores them in
 * the activity's fields. It wires taps on the location text, the location delete icon and the
 * cover delete icon to toLocation, deleteLocation and deleteCover through debouncing listeners.
 * unbind clears all of it and may run only once.
 */
package com.torsaria.explore.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.dialog.TopSelectDialog;

public class SendCommunityActivity_ViewBinding implements Unbinder {
  private SendCommunityActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity fields are
   * cleared.
   */
  private View tvLocationClick;

  private View ivLocationDeleteClick;

  private View coverDeleteClick;

  public SendCommunityActivity_ViewBinding(SendCommunityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendCommunityActivity_ViewBinding(final SendCommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is missing or has the
    // wrong type, so layout ids and field types must stay in step.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopSelectDialog.class);
    target.maskLayer = Utils.findRequiredView(source, R.id.mask_layer, "field 'maskLayer'");
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // One lookup serves both the field and the click method; the found view is cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'toLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_delete, "field 'ivLocationDelete' and method 'deleteLocation'");
    target.ivLocationDelete = Utils.castView(view, R.id.iv_location_delete, "field 'ivLocationDelete'", ImageView.class);
    ivLocationDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLocation();
      }
    });
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cover_delete, "field 'coverDelete' and method 'deleteCover'");
    target.coverDelete = Utils.castView(view, R.id.cover_delete, "field 'coverDelete'", ImageView.class);
    coverDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCover();
      }
    });
  }

  @Override
  public void unbind() {
    SendCommunityActivity target = this.target;
    // Nulling the target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.maskLayer = null;
    target.content = null;
    target.recycler = null;
    target.tvLocation = null;
    target.ivLocationDelete = null;
    target.rlCover = null;
    target.coverImg = null;
    target.coverDelete = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
    ivLocationDeleteClick.setOnClickListener(null);
    ivLocationDeleteClick = null;
    coverDeleteClick.setOnClickListener(null);
    coverDeleteClick = null;
  }
}
