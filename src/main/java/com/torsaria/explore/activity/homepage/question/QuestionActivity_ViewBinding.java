/*
 * Fills QuestionActivity's annotated view fields from its layout and attaches the title-bar
 * button's click to toSend; unbind reverses both. The one-argument constructor binds against the
 * window's decor view, so the activity's content view must already be set.
 */
package com.torsaria.explore.activity.homepage.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private QuestionActivity target;

  private View toSendView;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the stated type, and names the field in
    // the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_bar_right, "method 'toSend'");
    toSendView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap opens the
    // editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSend();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;

    // Removing the listener means the button no longer holds a reference to the activity through
    // it.
    toSendView.setOnClickListener(null);
    toSendView = null;
  }
}
