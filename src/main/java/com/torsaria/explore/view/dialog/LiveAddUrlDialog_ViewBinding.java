/*
 * Connects LiveAddUrlDialog's five view fields to the views in the inflated layout and clears them
 * again. The constructor looks up each id under source and fails if a view is missing or has the
 * wrong type. unbind nulls every field and works only once.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class LiveAddUrlDialog_ViewBinding implements Unbinder {
  private LiveAddUrlDialog target;

  @UiThread
  public LiveAddUrlDialog_ViewBinding(LiveAddUrlDialog target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or of the
    // wrong type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.urlImg = Utils.findRequiredViewAsType(source, R.id.url_img, "field 'urlImg'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveAddUrlDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.urlImg = null;
    target.etTitle = null;
    target.etUrl = null;
    target.sure = null;
  }
}
