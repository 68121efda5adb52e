/*
 * Binds VideoListDialog's recycler and cancel fields to the views with matching ids in source, and
 * fails with the quoted field name if a view is missing or has the wrong type. unbind nulls both
 * fields and drops the target.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class VideoListDialog_ViewBinding implements Unbinder {
  private VideoListDialog target;

  public VideoListDialog_ViewBinding(VideoListDialog target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.cancel = null;
  }
}
