/*
 * Wires NeedDetailActivity to its layout. Each of five views is found by id in the given root,
 * cast to the field's type and stored in the activity, and each gets a debouncing click listener
 * that calls the matching handler. The views are also kept in this object's own fields, so unbind
 * can detach the listeners after the activity's fields are cleared. A binding works once: calling
 * unbind on a binding that is already cleared throws.
 */
package com.torsaria.explore.activity.need;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedDetailActivity_ViewBinding implements Unbinder {
  private NeedDetailActivity target;

  private View toCommentView;
  private View tvZanView;
  private View tvCommentView;
  private View collectView;
  private View toChatView;

  @UiThread
  public NeedDetailActivity_ViewBinding(NeedDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedDetailActivity_ViewBinding(final NeedDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the root, and the given text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.to_comment, "field 'toComment' and method 'toComment'");
    target.toComment = Utils.castView(view, R.id.to_comment, "field 'toComment'", TextView.class);
    toCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'toStart'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStart();
      }
    });
    // The comment counter and the to_comment label both call toComment, so tapping either one
    // opens the same dialog.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'toComment'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'toCollect'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.toChat, "field 'toChat' and method 'chat'");
    target.toChat = Utils.castView(view, R.id.toChat, "field 'toChat'", ImageView.class);
    toChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any second call.
    this.target = null;

    target.toComment = null;
    target.tvZan = null;
    target.tvComment = null;
    target.collect = null;
    target.toChat = null;

    // Listeners are removed through the kept view references because the activity's fields have
    // just been set to null.
    toCommentView.setOnClickListener(null);
    toCommentView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    toChatView.setOnClickListener(null);
    toChatView = null;
  }
}
