/*
 * Looks up the banner holder's image view by id when constructed and clears that reference on
 * unbind.
 */
package com.torsaria.explore.adapter.homepage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class StringBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private StringBannerAdapter.BannerViewHolder target;

  public StringBannerAdapter$BannerViewHolder_ViewBinding(
      StringBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // Throws if source has no ImageView with id img; the quoted field name appears in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    StringBannerAdapter.BannerViewHolder target = this.target;
    // A second unbind fails here, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
