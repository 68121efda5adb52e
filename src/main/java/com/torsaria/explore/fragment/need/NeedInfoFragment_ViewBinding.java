/*
 * Binds NeedInfoFragment's eight view fields to views by id and routes clicks on the delete view
 * to deleteNeed. The delete view is kept in deleteView so that unbind can remove its listener
 * after nulling the fields. unbind throws IllegalStateException on a second call because target is
 * nulled on the first.
 */
package com.torsaria.explore.fragment.need;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NeedInfoFragment_ViewBinding implements Unbinder {
  private NeedInfoFragment target;

  private View deleteView;

  @UiThread
  public NeedInfoFragment_ViewBinding(final NeedInfoFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.needType = Utils.findRequiredViewAsType(source, R.id.need_type, "field 'needType'", TextView.class);
    View view;
    // The delete view is looked up once as a plain View. It then serves both as the delete field,
    // after a type-checked cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteNeed'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNeed();
      }
    });
    target.needTypeLabel = Utils.findRequiredViewAsType(source, R.id.need_type_label, "field 'needTypeLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.labelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'labelList'", TagFlowLayout.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.needType = null;
    target.delete = null;
    target.needTypeLabel = null;
    target.tvContent = null;
    target.labelList = null;
    target.addTime = null;
    target.tvLocation = null;

    // Removing the listener drops the click handler, which holds a reference to the fragment.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
