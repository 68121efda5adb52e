/*
 * Connects a HomePageFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each required view in source by id, stores the typed ones in the fragment's
 * fields and attaches click listeners that forward to fragment methods; unbind undoes both. The
 * binding must be built on the UI thread once the layout exists, and unbind may run only once.
 * Between those two points every bound fragment field is non-null.
 */
package com.torsaria.explore.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private HomePageFragment target;

  /**
   * Each clickable view is kept here, including those with no fragment field, because unbind must
   * reach them again to detach the listeners. The listeners capture target, so leaving them
   * attached would keep the fragment reachable from its views.
   */
  private View searchButtonView;

  private View messageButtonView;

  private View toSendNeedView;

  private View toLiveListView;

  private View toCaseView;

  private View toGalleryView;

  private View toCommunityView;

  private View moreNeedView;

  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View image5View;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
    target.needRecycler = Utils.findRequiredViewAsType(source, R.id.need_recycler, "field 'needRecycler'", RecyclerView.class);
    target.companyRecycler = Utils.findRequiredViewAsType(source, R.id.company_recycler, "field 'companyRecycler'", RecyclerView.class);
    target.caseRecycler = Utils.findRequiredViewAsType(source, R.id.case_recycler, "field 'caseRecycler'", RecyclerView.class);
    target.bannerCourse = Utils.findRequiredViewAsType(source, R.id.banner_course, "field 'bannerCourse'", Banner.class);
    // One local is reused for every clickable view: each block finds the view, keeps it in its own
    // field and attaches the listener before view is overwritten.
    View view;
    // search_button is both a field and a click target, so the view is found once and then cast,
    // with castView checking the type, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'search_button' and method 'toSearch'");
    target.search_button = Utils.castView(view, R.id.search_button, "field 'search_button'", TextView.class);
    searchButtonView = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap calls toSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_icon, "field 'messageIcon' and method 'toMessage'");
    target.messageIcon = Utils.castView(view, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    // These six views have no fragment field and all route to onViewClicked, which receives the
    // clicked view p0 so the fragment can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.to_send_need, "method 'onViewClicked'");
    toSendNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_live_list, "method 'onViewClicked'");
    toLiveListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_case, "method 'onViewClicked'");
    toCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_gallery, "method 'onViewClicked'");
    toGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_community, "method 'onViewClicked'");
    toCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_need, "method 'onViewClicked'");
    moreNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five images share toGallery and pass p0, so the handler learns which image was tapped;
    // the to_gallery view above goes to onViewClicked, not toGallery.
    view = Utils.findRequiredView(source, R.id.image_1, "method 'toGallery'");
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "method 'toGallery'");
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "method 'toGallery'");
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_4, "method 'toGallery'");
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_5, "method 'toGallery'");
    image5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGallery(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are reset, which leaves the fragment holding no
    // views after they are destroyed.
    target.refresh = null;
    target.appBar = null;
    target.toolBar = null;
    target.banner = null;
    target.messagePoint = null;
    target.needRecycler = null;
    target.companyRecycler = null;
    target.caseRecycler = null;
    target.bannerCourse = null;
    target.search_button = null;
    target.messageIcon = null;

    // Each listener is removed before its stored view is dropped; every one of these fields was
    // set in the constructor, so none is null on the first call.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    toSendNeedView.setOnClickListener(null);
    toSendNeedView = null;
    toLiveListView.setOnClickListener(null);
    toLiveListView = null;
    toCaseView.setOnClickListener(null);
    toCaseView = null;
    toGalleryView.setOnClickListener(null);
    toGalleryView = null;
    toCommunityView.setOnClickListener(null);
    toCommunityView = null;
    moreNeedView.setOnClickListener(null);
    moreNeedView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    image5View.setOnClickListener(null);
    image5View = null;
  }
}
