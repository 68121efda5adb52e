/*
 * Looks up CommunityDetailActivity's views by id under a root view, writes them into its fields,
 * and routes clicks on five of them to its methods. The constructor fills every field and keeps
 * those five views so unbind can detach their listeners. unbind then clears all of it and may run
 * only once per binding.
 */
package com.torsaria.explore.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;
  /**
   * These views are kept only so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View view_to_comment;
  private View view_tv_zan;
  private View view_toChat;
  private View view_follow;
  private View view_delete;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // The activity's decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    view = Utils.findRequiredView(source, R.id.to_comment, "field 'toComment' and method 'toComment'");
    // The field and the click listener share the one view that was looked up.
    target.toComment = Utils.castView(view, R.id.to_comment, "field 'toComment'", TextView.class);
    view_to_comment = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the post it
    // queued after a click, so a fast double tap calls toComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'toStart'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view_tv_zan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStart();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toChat, "field 'toChat' and method 'chat'");
    target.toChat = Utils.castView(view, R.id.toChat, "field 'toChat'", ImageView.class);
    view_toChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'toFollow'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'toDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDelete();
      }
    });
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.head = null;
    target.name = null;
    target.content = null;
    target.coverView = null;
    target.toComment = null;
    target.refresh = null;
    target.tvZan = null;
    target.tvComment = null;
    target.toChat = null;
    target.label = null;
    target.picRecycler = null;
    target.follow = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.delete = null;
    target.ivUserType = null;

    // The listeners are anonymous classes that capture target, so they are removed together with
    // the view references.
    view_to_comment.setOnClickListener(null);
    view_to_comment = null;
    view_tv_zan.setOnClickListener(null);
    view_tv_zan = null;
    view_toChat.setOnClickListener(null);
    view_toChat = null;
    view_follow.setOnClickListener(null);
    view_follow = null;
    view_delete.setOnClickListener(null);
    view_delete = null;
  }
}
