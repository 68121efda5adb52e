/*
 * Connects GalleryActivity's bound fields and click handlers to views looked up under a root view,
 * which defaults to the activity window's decor view. Every lookup is required and fails if an id
 * is absent, so construction must come after the layout is set; unbind reverses it once.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View ibTitleBarRightView;

  private View tvChooseView;

  private View tvImportView;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // The title-bar button both fills ibTitleBarRight and routes clicks to search(); the view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_title_bar_right, "field 'ibTitleBarRight' and method 'search'");
    target.ibTitleBarRight = Utils.castView(view, R.id.ib_title_bar_right, "field 'ibTitleBarRight'", ImageButton.class);
    ibTitleBarRightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
    target.styleRecycler = Utils.findRequiredViewAsType(source, R.id.style_recycler, "field 'styleRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.chooseCard = Utils.findRequiredView(source, R.id.choose_card, "field 'chooseCard'");
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'tb_Select'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    // tv_choose and tv_import both call tb_Select with the clicked view, which uses its id to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb_Select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'tb_Select'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tb_Select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibTitleBarRight = null;
    target.typeRecycler = null;
    target.styleRecycler = null;
    target.recycler = null;
    target.refresh = null;
    target.chooseCard = null;
    target.tvChoose = null;
    target.tvImport = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    ibTitleBarRightView.setOnClickListener(null);
    ibTitleBarRightView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
  }
}
