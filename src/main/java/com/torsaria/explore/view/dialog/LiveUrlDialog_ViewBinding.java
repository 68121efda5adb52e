/*
 * Assigns LiveUrlDialog's cancel button, list and main container from the inflated layout, failing
 * on a missing or mistyped id. On unbind it nulls those three fields. bindView reads main's layout
 * params and the recycler directly, so it depends on this binding having run.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class LiveUrlDialog_ViewBinding implements Unbinder {
  private LiveUrlDialog target;

  @UiThread
  public LiveUrlDialog_ViewBinding(LiveUrlDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveUrlDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.recycler = null;
    target.main = null;
  }
}
