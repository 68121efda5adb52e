/*
 * Binds CaseDetailActivity's comment count, like count, collect icon and picture list fields, and
 * attaches debounced click listeners that call its toComment, toStar and toCollect. The views are
 * looked up under the activity's decor view or a given root. unbind clears those fields and
 * listeners.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

/**
 * 案例详情
 */
public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CaseDetailActivity target;

  private View commentNumberView;
  private View zanNumberView;
  private View collectIconView;
  /**
   * The to_comment view has no field in the activity and is kept only so unbind can remove its
   * listener.
   */
  private View toCommentView;

  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with the quoted description if a layout lacks one of these ids.
   * tv_comment is both a bound field and a click target.
   */
  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'commentNumber' and method 'toComment'");
    target.commentNumber = Utils.castView(view, R.id.tv_comment, "field 'commentNumber'", TextView.class);
    commentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'zanNumber' and method 'toStar'");
    target.zanNumber = Utils.castView(view, R.id.tv_zan, "field 'zanNumber'", TextView.class);
    zanNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collectIcon' and method 'toCollect'");
    target.collectIcon = Utils.castView(view, R.id.collect, "field 'collectIcon'", ImageView.class);
    collectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_comment, "method 'toComment'");
    toCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseDetailActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentNumber = null;
    target.zanNumber = null;
    target.collectIcon = null;
    target.picRecycler = null;

    // Removing the listeners drops their reference to the activity.
    commentNumberView.setOnClickListener(null);
    commentNumberView = null;
    zanNumberView.setOnClickListener(null);
    zanNumberView = null;
    collectIconView.setOnClickListener(null);
    collectIconView = null;
    toCommentView.setOnClickListener(null);
    toCommentView = null;
  }
}
