/*
 * Wires GuideActivity's view fields and its goToPage click handler to views found under a source
 * view, and undoes all of it in unbind.
 */
package com.torsaria.explore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View goToView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.goTo, "field 'tv_goto' and method 'goToPage'");
    target.tv_goto = Utils.castView(view, R.id.goTo, "field 'tv_goto'", ImageView.class);
    goToView = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPage();
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw, and removing the click listener stops
    // the goTo view from holding the activity.
    this.target = null;

    target.viewFlipper = null;
    target.tv_goto = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    goToView.setOnClickListener(null);
    goToView = null;
  }
}
