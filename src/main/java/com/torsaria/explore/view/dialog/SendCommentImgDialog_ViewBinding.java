/*
 * Wires SendCommentImgDialog's annotated fields and its select_img click to the inflated view, and
 * undoes that in unbind. The constructor looks up each required id in source and assigns it
 * straight into the dialog's package-private fields. unbind nulls those fields and detaches the
 * listener, and it may run only once.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SendCommentImgDialog_ViewBinding implements Unbinder {
  private SendCommentImgDialog target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View selectImgView;

  @UiThread
  public SendCommentImgDialog_ViewBinding(SendCommentImgDialog target, View source) {
    this.target = target;

    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_img, "method 'selectImg'");
    selectImgView = view;
    // Debounced, so taps that arrive together call selectImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImg();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SendCommentImgDialog target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSend = null;
    target.recycler = null;

    selectImgView.setOnClickListener(null);
    selectImgView = null;
  }
}
