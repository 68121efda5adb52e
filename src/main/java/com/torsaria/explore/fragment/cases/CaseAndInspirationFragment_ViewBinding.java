/*
 * Wires CaseAndInspirationFragment's annotated fields and handlers to its layout. It looks up each
 * view by id, assigns the typed fields and installs listeners that call back into the fragment.
 * References to the views that got listeners are kept so unbind can detach them. unbind then nulls
 * the fragment's fields, and the fragment's own null checks rely on that.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CaseAndInspirationFragment_ViewBinding implements Unbinder {
  private CaseAndInspirationFragment target;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View searchView;

  private View messageView;

  @UiThread
  public CaseAndInspirationFragment_ViewBinding(final CaseAndInspirationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each radio button is both a field and a listener source; a missing id or a wrong type makes
    // the lookup throw with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onCheckec'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    // Kept so unbind can detach the listener set next; every checked-state change, to true or
    // false, is forwarded, and onCheckec itself drops the false calls.
    rb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckec(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onCheckec'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckec(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onCheckec'");
    target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", RadioButton.class);
    rb3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckec(button, isChecked);
      }
    });
    // messagePoint gets no listener, so only its field is set and no view reference is kept.
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'toSearch'");
    searchView = view;
    // ButterKnife's debouncing listener drops a repeat click made before its reset is posted back
    // to the main thread, so a double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_button, "method 'toMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseAndInspirationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Fields are nulled first, then each view's listener is detached, so the views can no longer
    // call into the fragment.
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.messagePoint = null;

    ((CompoundButton) rb1View).setOnCheckedChangeListener(null);
    rb1View = null;
    ((CompoundButton) rb2View).setOnCheckedChangeListener(null);
    rb2View = null;
    ((CompoundButton) rb3View).setOnCheckedChangeListener(null);
    rb3View = null;
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
