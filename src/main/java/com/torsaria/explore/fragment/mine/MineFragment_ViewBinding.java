/*
 * Wires MineFragment's annotated fields and click methods to views in a given layout. The
 * constructor looks up each required view and stores the six typed views in the fragment's fields.
 * It puts a debouncing click listener on ten views, forwarding to toMall, needs, toLook or toEdit,
 * and keeps those views so unbind can detach them. unbind may run once; it nulls the fragment
 * fields and removes every listener.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a second call.
   */
  private MineFragment target;

  private View moreJfView;
  private View llIngView;
  private View llEdView;
  private View llMetoView;
  private View llTomeView;
  private View myCaseView;
  private View myCollectView;
  private View myQuestionView;
  private View myOrderView;
  private View toEditInfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted text names the field in that error.
    target.numberIng = Utils.findRequiredViewAsType(source, R.id.number_ing, "field 'numberIng'", TextView.class);
    target.numberEd = Utils.findRequiredViewAsType(source, R.id.number_ed, "field 'numberEd'", TextView.class);
    target.meTo = Utils.findRequiredViewAsType(source, R.id.me_to, "field 'meTo'", TextView.class);
    target.toMe = Utils.findRequiredViewAsType(source, R.id.to_me, "field 'toMe'", TextView.class);
    target.rlJf = Utils.findRequiredViewAsType(source, R.id.rl_jf, "field 'rlJf'", RelativeLayout.class);
    target.jfRecycler = Utils.findRequiredViewAsType(source, R.id.jf_recycler, "field 'jfRecycler'", RecyclerView.class);
    // A temporary reused for each clickable view; the per-view fields keep the references for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.more_jf, "method 'toMall'");
    moreJfView = view;
    // The debounce is shared by all these listeners: after one click, further clicks are ignored
    // until the main thread runs the posted re-enable, so a quick double tap calls toMall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ing, "method 'needs'");
    llIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four counter rows share needs and pass the clicked view, which needs switches on by
        // id.
        target.needs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ed, "method 'needs'");
    llEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meto, "method 'needs'");
    llMetoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tome, "method 'needs'");
    llTomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_case, "method 'toLook'");
    myCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four entries share toLook; the view passed in selects the activity to open.
        target.toLook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'toLook'");
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_question, "method 'toLook'");
    myQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'toLook'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toEditInfo, "method 'toEdit'");
    toEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEdit();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what MineFragment.onResume checks before refreshing its counters.
    target.numberIng = null;
    target.numberEd = null;
    target.meTo = null;
    target.toMe = null;
    target.rlJf = null;
    target.jfRecycler = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // fragment reachable.
    moreJfView.setOnClickListener(null);
    moreJfView = null;
    llIngView.setOnClickListener(null);
    llIngView = null;
    llEdView.setOnClickListener(null);
    llEdView = null;
    llMetoView.setOnClickListener(null);
    llMetoView = null;
    llTomeView.setOnClickListener(null);
    llTomeView = null;
    myCaseView.setOnClickListener(null);
    myCaseView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    myQuestionView.setOnClickListener(null);
    myQuestionView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    toEditInfoView.setOnClickListener(null);
    toEditInfoView = null;
  }
}
