/*
 * Connects MineNewFragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the given root and stores it on
 * the fragment or in a private field here. Where the fragment reacts to clicks, it also attaches a
 * listener that forwards to a fragment method. unbind() may run only once, after construction: it
 * nulls the fragment's fields, removes every listener attached here and drops this binder's own
 * references.
 */
package com.torsaria.explore.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, and a later unbind() call detects that and
   * fails.
   */
  private MineNewFragment target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind() can remove it
   * later; views that are only displayed, such as userHead, get no field here.
   */
  private View view7f0a0144;

  private View view7f0a04a6;

  private View view7f0a0109;

  private View view7f0a0103;

  private View view7f0a0315;

  private View view7f0a0316;

  private View view7f0a0313;

  private View view7f0a0451;

  private View view7f0a02c6;

  private View view7f0a02b7;

  private View view7f0a02ac;

  private View view7f0a02ab;

  private View view7f0a049f;

  private View view7f0a02f3;

  private View view7f0a01b2;

  private View view7f0a026d;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at once, and the
   * quoted description names the field or method involved, so the error points at the failing
   * binding.
   */
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", ImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    // This view is both a field and a click target, so it is fetched once as a plain View, cast
    // for the field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.dayilyCheck, "field 'dayilyCheck' and method 'signIn'");
    target.dayilyCheck = Utils.castView(view, R.id.dayilyCheck, "field 'dayilyCheck'", TextView.class);
    view7f0a0144 = view;
    // DebouncingOnClickListener keeps a fast double tap from running the handler twice, so signIn
    // is not sent twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_live, "field 'toLive' and method 'toPage'");
    // toLive is stored as a plain View, so unlike the TextView fields around it no cast is needed.
    target.toLive = view;
    view7f0a04a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toPage receives the clicked view, so one fragment method serves to_live, my_collect,
        // my_order, sys_setting, message_notice, friend and jf_mall and must tell them apart by
        // that view.
        target.toPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_home, "field 'companyHome' and method 'toHome'");
    target.companyHome = Utils.castView(view, R.id.company_home, "field 'companyHome'", TextView.class);
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.compant_data, "field 'compantData' and method 'toLookData'");
    target.compantData = Utils.castView(view, R.id.compant_data, "field 'compantData'", TextView.class);
    view7f0a0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLookData();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'toPage'");
    target.myCollect = Utils.castView(view, R.id.my_collect, "field 'myCollect'", TextView.class);
    view7f0a0315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'toPage'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", TextView.class);
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_auth, "field 'myAuth' and method 'toAuth'");
    target.myAuth = Utils.castView(view, R.id.my_auth, "field 'myAuth'", TextView.class);
    view7f0a0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting, "field 'sysSetting' and method 'toPage'");
    target.sysSetting = Utils.castView(view, R.id.sys_setting, "field 'sysSetting'", TextView.class);
    view7f0a0451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
    target.numberSomething = Utils.findRequiredViewAsType(source, R.id.number_something, "field 'numberSomething'", TextView.class);
    target.numberJf = Utils.findRequiredViewAsType(source, R.id.number_jf, "field 'numberJf'", TextView.class);
    target.numberFollow = Utils.findRequiredViewAsType(source, R.id.number_follow, "field 'numberFollow'", TextView.class);
    target.numberFans = Utils.findRequiredViewAsType(source, R.id.number_fans, "field 'numberFans'", TextView.class);
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
    // Views bound only for a method are not stored on the fragment; this binder keeps them solely
    // so unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.dynamic, "method 'toDynamic'");
    view7f0a02c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.point_center, "method 'pointCenter'");
    view7f0a02b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointCenter();
      }
    });
    // ll_follow and ll_fans both call toFollowList with the clicked view, which is how the
    // fragment decides which list to open.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'toFollowList'");
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollowList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'toFollowList'");
    view7f0a02ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollowList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_kf, "method 'toKf'");
    view7f0a049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKf();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notice, "method 'toPage'");
    view7f0a02f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "method 'toPage'");
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_mall, "method 'toPage'");
    view7f0a026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineNewFragment target = this.target;
    // A second call fails here instead of nulling fields on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the view hierarchy from the fragment; code that reads them
    // after unbind gets null, not a detached view.
    target.userHead = null;
    target.userName = null;
    target.userType = null;
    target.userLevel = null;
    target.dayilyCheck = null;
    target.toLive = null;
    target.companyHome = null;
    target.compantData = null;
    target.myCollect = null;
    target.myOrder = null;
    target.myAuth = null;
    target.sysSetting = null;
    target.numberSomething = null;
    target.numberJf = null;
    target.numberFollow = null;
    target.numberFans = null;
    target.messagePoint = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a04a6.setOnClickListener(null);
    view7f0a04a6 = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
    view7f0a0315.setOnClickListener(null);
    view7f0a0315 = null;
    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
    view7f0a0313.setOnClickListener(null);
    view7f0a0313 = null;
    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
    view7f0a02c6.setOnClickListener(null);
    view7f0a02c6 = null;
    view7f0a02b7.setOnClickListener(null);
    view7f0a02b7 = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a02ab.setOnClickListener(null);
    view7f0a02ab = null;
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a026d.setOnClickListener(null);
    view7f0a026d = null;
  }
}
