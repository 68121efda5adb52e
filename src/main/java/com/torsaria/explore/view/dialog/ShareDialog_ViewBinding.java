/*
 * Binds ShareDialog's four share rows and its cancel text to the inflated view, routes row clicks
 * to the dialog's share methods, and undoes all of this in unbind. Each row is found once, cast
 * into its field and also kept in a private View field so its listener can be removed later. Both
 * ll_wx and ll_pyq call shareWx with the clicked view, which lets shareWx choose the scene from
 * its id. cancle gets no listener here because bindView sets one itself.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * These private copies of the row views let unbind reach them after it has nulled the dialog's
   * fields.
   */
  private View llWxView;

  private View llPyqView;

  private View llQqView;

  private View llQzView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'shareWx'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWx(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pyq, "field 'llPyq' and method 'shareWx'");
    target.llPyq = Utils.castView(view, R.id.ll_pyq, "field 'llPyq'", LinearLayout.class);
    llPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWx(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llqq' and method 'shareqq'");
    target.llqq = Utils.castView(view, R.id.ll_qq, "field 'llqq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareqq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qz, "field 'llqz' and method 'shareQz'");
    target.llqz = Utils.castView(view, R.id.ll_qz, "field 'llqz'", LinearLayout.class);
    llQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQz();
      }
    });
    // Looked up last, after the rows; if the id is missing, findRequiredViewAsType throws.
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Only one unbind is allowed; a repeat throws rather than touching references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWx = null;
    target.llPyq = null;
    target.llqq = null;
    target.llqz = null;
    target.cancle = null;

    llWxView.setOnClickListener(null);
    llWxView = null;
    llPyqView.setOnClickListener(null);
    llPyqView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llQzView.setOnClickListener(null);
    llQzView = null;
  }
}
