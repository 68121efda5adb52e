/*
 * Finds the view with id img in a banner row and stores it in the holder's imageView field. unbind
 * clears that field and the stored holder, and a second unbind throws IllegalStateException.
 */
package com.torsaria.explore.adapter.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CourseBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private CourseBannerAdapter.BannerViewHolder target;

  public CourseBannerAdapter$BannerViewHolder_ViewBinding(CourseBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
