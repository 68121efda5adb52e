/*
 * Binds NeedInfoActivity's annotated view fields and click handlers to the inflated layout, and
 * undoes that in unbind. The constructor looks up each id in the source view and assigns the
 * fields. It then attaches debouncing click listeners that call cancelCity, selectCity and
 * returnHome. The three clickable views are kept so unbind can detach their listeners. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.torsaria.explore.activity.need;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class NeedInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private NeedInfoActivity target;

  private View ivCancelLocationView;

  private View cardLocationView;

  private View returnHomeView;

  @UiThread
  public NeedInfoActivity_ViewBinding(NeedInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedInfoActivity_ViewBinding(final NeedInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when the id is missing from the layout or the view has
    // another type, instead of leaving a null field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'picRecycler'", RecyclerView.class);
    target.styleRecycler = Utils.findRequiredViewAsType(source, R.id.style_recycler, "field 'styleRecycler'", RecyclerView.class);
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The description names both the field and the method that depend on this view, for the error
    // message if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel_location, "field 'ivCancelLocation' and method 'cancelCity'");
    target.ivCancelLocation = Utils.castView(view, R.id.iv_cancel_location, "field 'ivCancelLocation'", ImageView.class);
    ivCancelLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_location, "field 'cardLocation' and method 'selectCity'");
    target.cardLocation = Utils.castView(view, R.id.card_location, "field 'cardLocation'", CardView.class);
    cardLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    // returnHome has no field; the view is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.returnHome, "method 'returnHome'");
    returnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.picRecycler = null;
    target.styleRecycler = null;
    target.typeRecycler = null;
    target.tvLocation = null;
    target.ivCancelLocation = null;
    target.cardLocation = null;

    // Listeners are removed because they capture target, which would otherwise stay reachable
    // through the views.
    ivCancelLocationView.setOnClickListener(null);
    ivCancelLocationView = null;
    cardLocationView.setOnClickListener(null);
    cardLocationView = null;
    returnHomeView.setOnClickListener(null);
    returnHomeView = null;
  }
}
