/*
 * Wires QuestionDetailActivity's view fields and click handlers to the views of its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id under a root
 * view, casts it to the field's type and assigns it straight into the activity's fields. Four of
 * those views also get click listeners that call back into the activity. The binder keeps its own
 * references to those four clickable views so that unbind can detach their listeners after the
 * activity's fields are cleared. Each binding can be unbound only once.
 */
package com.torsaria.explore.activity.homepage.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View view7f0a00f7;

  private View view7f0a0431;

  private View view7f0a02c2;

  private View view7f0a0486;

  /**
   * Convenience form for an activity: it uses the window's decor view as the root, so every id
   * below must be found somewhere in the activity's full view tree.
   */
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout that drops any of these ids fails here at
    // bind time rather than later with a null field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandableTextView.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'zanNumber'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
    // The answer count label and the toAnswer card both call toAnswerPage, so either tap opens
    // the same page; the view is looked up once, cast into the field and kept in view7f0a00f7 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.replyCount, "field 'replyCount' and method 'toAnswerPage'");
    target.replyCount = Utils.castView(view, R.id.replyCount, "field 'replyCount'", TextView.class);
    view7f0a00f7 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAnswerPage();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // sortName and the arrow beside it both route to selectSort and pass the tapped view along
    // as p0.
    view = Utils.findRequiredView(source, R.id.sortName, "field 'sortName' and method 'selectSort'");
    target.sortName = Utils.castView(view, R.id.sortName, "field 'sortName'", TextView.class);
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_arrow_down, "method 'selectSort'");
    view7f0a02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSort(p0);
      }
    });
    target.selectSort = Utils.findRequiredViewAsType(source, R.id.ll_select_sort, "field 'selectSort'", LinearLayout.class);
    target.rg_sort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rg_sort'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toAnswer, "field 'toAnswer' and method 'toAnswerPage'");
    target.toAnswer = Utils.castView(view, R.id.toAnswer, "field 'toAnswer'", CardView.class);
    view7f0a0486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAnswerPage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind hit the
    // IllegalStateException below instead of touching views that were already cleared.
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its hold on the view tree, and any activity code that
    // reads them after unbind sees null.
    target.appBarLayout = null;
    target.title = null;
    target.head = null;
    target.name = null;
    target.level = null;
    target.typeName = null;
    target.styleName = null;
    target.content = null;
    target.picRecycler = null;
    target.commentNumber = null;
    target.zanNumber = null;
    target.creatTime = null;
    target.replyCount = null;
    target.recycler = null;
    target.sortName = null;
    target.selectSort = null;
    target.rg_sort = null;
    target.refreshLayout = null;
    target.toAnswer = null;

    // Listeners are removed through the binder's own references because the matching activity
    // fields were just nulled.
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a02c2.setOnClickListener(null);
    view7f0a02c2 = null;
    view7f0a0486.setOnClickListener(null);
    view7f0a0486 = null;
  }
}
