/*
 * Binds the views of the search layout to the fields of SearchActivity. Clicks on the delete and
 * tv_cancel views are routed to deleteHis and toSearch. unbind later clears those fields and
 * listeners. The two clickable views are kept in fields so their listeners can be removed.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0900b1;

  private View view7f090421;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or has another
    // type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.hot_flowlayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hot_flowlayout'", TagFlowLayout.class);
    target.his_flowlayout = Utils.findRequiredViewAsType(source, R.id.his_flowlayout, "field 'his_flowlayout'", TagFlowLayout.class);
    // The delete view is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteHis'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0900b1 = view;
    // The debouncing listener drops repeated clicks in quick succession, so history is not cleared
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHis();
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // tv_cancel is not stored on the activity. It is only wired to toSearch.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'toSearch'");
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.iv_back = null;
    target.hot_flowlayout = null;
    target.his_flowlayout = null;
    target.delete = null;
    target.llHistory = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llResult = null;

    // Detaches the click listeners so the views no longer refer to the unbound activity.
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}
