/*
 * Connects SearchKeyActivity's annotated fields and click handlers to views in its layout, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set when it is built. The four clickable views are kept in
 * fields only so that unbind can detach their listeners.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchKeyActivity_ViewBinding implements Unbinder {
  private SearchKeyActivity target;

  private View view7f0a0147;

  private View view7f0a04ad;

  private View view7f0a0148;

  private View view7f0a0149;

  public SearchKeyActivity_ViewBinding(SearchKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchKeyActivity_ViewBinding(final SearchKeyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.hotFlowlayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hotFlowlayout'", TagFlowLayout.class);
    // delete is both a field and a click target, so it is looked up once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteHis'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0a0147 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHis();
      }
    });
    target.hisFlowlayout = Utils.findRequiredViewAsType(source, R.id.his_flowlayout, "field 'hisFlowlayout'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    // to_search, delete_all and delete_cancel have only handler methods, so no activity field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.to_search, "method 'toSearch'");
    view7f0a04ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'deleteAll'");
    view7f0a0148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_cancel, "method 'cancelDelete'");
    view7f0a0149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDelete();
      }
    });
  }

  @Override
  public void unbind() {
    SearchKeyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivClearSearch = null;
    target.hotFlowlayout = null;
    target.delete = null;
    target.hisFlowlayout = null;
    target.llHistory = null;
    target.llAction = null;

    // Removing the listeners makes the views stop referencing the activity through these anonymous
    // classes.
    view7f0a0147.setOnClickListener(null);
    view7f0a0147 = null;
    view7f0a04ad.setOnClickListener(null);
    view7f0a04ad = null;
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
  }
}
