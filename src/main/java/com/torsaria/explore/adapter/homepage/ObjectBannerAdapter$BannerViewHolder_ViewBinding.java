/*
 * Attaches the ImageView with id img in an ObjectBannerAdapter item to its holder's imageView
 * field, and releases that reference again on unbind.
 */
package com.torsaria.explore.adapter.homepage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ObjectBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ObjectBannerAdapter.BannerViewHolder target;

  public ObjectBannerAdapter$BannerViewHolder_ViewBinding(ObjectBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ObjectBannerAdapter.BannerViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of touching a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
