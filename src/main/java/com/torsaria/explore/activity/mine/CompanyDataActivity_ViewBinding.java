/*
 * Connects a CompanyDataActivity to its layout. The constructor finds each required view under the
 * source view and assigns the text views to the activity's fields. It also attaches click or
 * checked-change listeners that call the activity's handler methods. Each view that gets a
 * listener is kept in a private field so that unbind can remove the listener later. Lookups throw
 * when a required view is missing or has the wrong type, so the layout must already be in place.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CompanyDataActivity target;

  /**
   * Kept only so unbind can remove the click listener from the selectDate view; the view fields
   * below serve the same purpose for their own listeners.
   */
  private View view2131361967;

  private View view2131361911;

  private View view2131362010;

  private View view2131362012;

  private View view2131362016;

  private View view2131362654;

  private View view2131362650;

  private View viewActiveIcon;

  private View viewActiveNumber;

  public CompanyDataActivity_ViewBinding(CompanyDataActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDataActivity_ViewBinding(final CompanyDataActivity target, View source) {
    this.target = target;

    View view;
    // selectDate is both a field and a click target, so the view is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'selectDate'");
    target.selectDate = Utils.castView(view, R.id.selectDate, "field 'selectDate'", TextView.class);
    view2131361967 = view;
    // The listener calls the activity's handler from doClick, so the activity is reached through
    // the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    // Views that need only a field, with no handler, are found and cast in one call.
    target.tvShb = Utils.findRequiredViewAsType(source, R.id.tv_shb, "field 'tvShb'", TextView.class);
    target.followNumber = Utils.findRequiredViewAsType(source, R.id.followNumber, "field 'followNumber'", TextView.class);
    target.fanNumber = Utils.findRequiredViewAsType(source, R.id.fanNumber, "field 'fanNumber'", TextView.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zanNumber, "field 'zanNumber'", TextView.class);
    target.numberActive = Utils.findRequiredViewAsType(source, R.id.number_active, "field 'numberActive'", TextView.class);
    target.pagelookNumber = Utils.findRequiredViewAsType(source, R.id.pagelookNumber, "field 'pagelookNumber'", TextView.class);
    target.sublookNumber = Utils.findRequiredViewAsType(source, R.id.sublookNumber, "field 'sublookNumber'", TextView.class);
    target.newfansNumber = Utils.findRequiredViewAsType(source, R.id.newfansNumber, "field 'newfansNumber'", TextView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.commentNumber, "field 'commentNumber'", TextView.class);
    target.shoplookNumber = Utils.findRequiredViewAsType(source, R.id.shoplookNumber, "field 'shoplookNumber'", TextView.class);
    target.shoplikeNumber = Utils.findRequiredViewAsType(source, R.id.shoplikeNumber, "field 'shoplikeNumber'", TextView.class);
    target.joinlookNumber = Utils.findRequiredViewAsType(source, R.id.joinlookNumber, "field 'joinlookNumber'", TextView.class);
    // The four rb_ views all share onCheckButton, which receives the button and its new checked
    // state. The cast to CompoundButton assumes each of these ids is a checkable view.
    view = Utils.findRequiredView(source, R.id.rb_1, "method 'onCheckButton'");
    view2131361911 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckButton(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "method 'onCheckButton'");
    view2131362010 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckButton(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "method 'onCheckButton'");
    view2131362012 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckButton(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "method 'onCheckButton'");
    view2131362016 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckButton(p0, p1);
      }
    });
    // ll_follow and ll_fans both call toFollow with the clicked view, so the handler must tell
    // them apart by that argument.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'toFollow'");
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'toFollow'");
    view2131362650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow(p0);
      }
    });
    // active_icon and activeNumber both open the same tip through showActTip.
    view = Utils.findRequiredView(source, R.id.active_icon, "method 'showActTip'");
    viewActiveIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.activeNumber, "method 'showActTip'");
    viewActiveNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActTip();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDataActivity target = this.target;
    // Copying target to a local and then clearing the field makes a second unbind fail at once,
    // before it touches views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field assigned in the constructor, so the activity no longer holds the
    // layout after unbinding.
    target.selectDate = null;
    target.tvShb = null;
    target.followNumber = null;
    target.fanNumber = null;
    target.zanNumber = null;
    target.numberActive = null;
    target.pagelookNumber = null;
    target.sublookNumber = null;
    target.newfansNumber = null;
    target.commentNumber = null;
    target.shoplookNumber = null;
    target.shoplikeNumber = null;
    target.joinlookNumber = null;

    // Removing each listener drops the anonymous listener objects, which keep a reference to the
    // activity.
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
    ((CompoundButton) view2131361911).setOnCheckedChangeListener(null);
    view2131361911 = null;
    ((CompoundButton) view2131362010).setOnCheckedChangeListener(null);
    view2131362010 = null;
    ((CompoundButton) view2131362012).setOnCheckedChangeListener(null);
    view2131362012 = null;
    ((CompoundButton) view2131362016).setOnCheckedChangeListener(null);
    view2131362016 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
    viewActiveIcon.setOnClickListener(null);
    viewActiveIcon = null;
    viewActiveNumber.setOnClickListener(null);
    viewActiveNumber = null;
  }
}
