/*
 * Puts SendCommentDialog's comment field and send button into the dialog's fields from its layout
 * and clears them in unbind, which can run only once. The dialog adds its own listeners.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SendCommentDialog_ViewBinding implements Unbinder {
  private SendCommentDialog target;

  public SendCommentDialog_ViewBinding(SendCommentDialog target, View source) {
    this.target = target;

    // Required, typed lookups: a missing id or a view of another class fails with the quoted field
    // name.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    SendCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSend = null;
  }
}
