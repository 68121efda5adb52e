/*
 * Binds AdviseActivity's fields (content, its count, contact) and the commit button's handler,
 * and clears them in unbind.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class AdviseActivity_ViewBinding implements Unbinder {
  private AdviseActivity target;

  /**
   * Kept only so that unbind can take the listener off the commit button, which has no field in
   * the activity.
   */
  private View viewCommit;

  public AdviseActivity_ViewBinding(AdviseActivity target) {
    // Views are found from the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    viewCommit = view;
    // The debouncing listener ignores a quick second tap, so a double tap does not send the
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    AdviseActivity target = this.target;
    // A second unbind throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
    target.etContact = null;

    // Removing the listener drops the button's hold on the activity, which the anonymous listener
    // captures.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
