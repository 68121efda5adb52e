/*
 * Wires the fragment's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id and casts it into the matching fragment field. For clickable views it
 * also attaches a DebouncingOnClickListener that forwards to the fragment method, and keeps the
 * view in a field of its own. unbind reverses both steps: it nulls the fragment fields and removes
 * each listener, and it can run only once per binding.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private PersonInfoFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the rows that have no
   * field on the fragment.
   */
  private View torzView;

  private View dayilyCheckView;

  private View followView;

  private View fansView;

  private View companyHomeView;

  private View renewView;

  private View shopDataView;

  private View myGoodsView;

  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type, so a layout change shows up as a clear error at bind
    // time.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    View view;
    // torz is both a field and a click target, so it is looked up once as a plain View, then cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.torz, "field 'torz' and method 'toRenZ'");
    target.torz = Utils.castView(view, R.id.torz, "field 'torz'", TextView.class);
    torzView = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so rapid taps
    // do not open CommitAuthActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRenZ();
      }
    });
    target.rz_ing = Utils.findRequiredViewAsType(source, R.id.rz_ing, "field 'rz_ing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dayilyCheck, "field 'dayilyCheck' and method 'signIn'");
    target.dayilyCheck = Utils.castView(view, R.id.dayilyCheck, "field 'dayilyCheck'", TextView.class);
    dayilyCheckView = view;
    // Same pattern for the check-in button, which calls signIn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.numberShb = Utils.findRequiredViewAsType(source, R.id.number_shb, "field 'numberShb'", TextView.class);
    target.numberFollow = Utils.findRequiredViewAsType(source, R.id.number_follow, "field 'numberFollow'", TextView.class);
    target.numberFan = Utils.findRequiredViewAsType(source, R.id.number_fan, "field 'numberFan'", TextView.class);
    target.numberZan = Utils.findRequiredViewAsType(source, R.id.number_zan, "field 'numberZan'", TextView.class);
    target.companyItem = Utils.findRequiredViewAsType(source, R.id.ll_company_item, "field 'companyItem'", LinearLayout.class);
    target.vipDay = Utils.findRequiredViewAsType(source, R.id.vipDay, "field 'vipDay'", TextView.class);
    // ll_follow and ll_fans pass the clicked view p0 on, since toFollowList chooses its list by
    // the view id.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'toFollowList'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollowList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'toFollowList'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollowList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyHome, "method 'toCompanyHome'");
    companyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCompanyHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.toRenew, "method 'reNew'");
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopData, "method 'toShopData'");
    shopDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopData();
      }
    });
    view = Utils.findRequiredView(source, R.id.myGoods, "method 'gooodsList'");
    myGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gooodsList();
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoFragment target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.userType = null;
    target.level = null;
    target.torz = null;
    target.rz_ing = null;
    target.dayilyCheck = null;
    target.numberShb = null;
    target.numberFollow = null;
    target.numberFan = null;
    target.numberZan = null;
    target.companyItem = null;
    target.vipDay = null;

    // Listeners are removed so the views no longer keep a reference to the fragment through them.
    torzView.setOnClickListener(null);
    torzView = null;
    dayilyCheckView.setOnClickListener(null);
    dayilyCheckView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    companyHomeView.setOnClickListener(null);
    companyHomeView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    shopDataView.setOnClickListener(null);
    shopDataView = null;
    myGoodsView.setOnClickListener(null);
    myGoodsView = null;
  }
}
