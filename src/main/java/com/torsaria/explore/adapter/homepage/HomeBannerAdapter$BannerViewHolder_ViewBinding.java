/*
 * Connects a banner view holder to its image view: the constructor looks up R.id.img in the item
 * view and stores it as imageView, and unbind clears that reference.
 */
package com.torsaria.explore.adapter.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class HomeBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.BannerViewHolder target;

  @UiThread
  public HomeBannerAdapter$BannerViewHolder_ViewBinding(HomeBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerAdapter.BannerViewHolder target = this.target;
    // A second unbind throws, because the target is dropped after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
