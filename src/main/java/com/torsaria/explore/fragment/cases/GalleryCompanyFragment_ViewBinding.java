/*
 * Assigns GalleryCompanyFragment's recycler and ll_main fields from the layout by id and clears
 * them in unbind; it registers no click handlers.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class GalleryCompanyFragment_ViewBinding implements Unbinder {
  private GalleryCompanyFragment target;

  public GalleryCompanyFragment_ViewBinding(GalleryCompanyFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call already set target to null.
   */
  @Override
  public void unbind() {
    GalleryCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llMain = null;
  }
}
