/*
 * Connects EditBaseInfoActivity to its layout. It finds the save button, the avatar image and the
 * name field, stores them on the activity, and sends clicks on save and the avatar to toSave and
 * selectImg. unbind clears those fields and listeners and may run only once.
 */
package com.torsaria.explore.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.torsaria.explore.view.text.CustomStateText;

public class EditBaseInfoActivity_ViewBinding implements Unbinder {
  private EditBaseInfoActivity target;

  /**
   * Holds the save view so unbind can remove its click listener; view2131362270 does the same for
   * the avatar view.
   */
  private View view2131362783;

  private View view2131362270;

  public EditBaseInfoActivity_ViewBinding(EditBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditBaseInfoActivity_ViewBinding(final EditBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // save and head are each both a field and a click target, so each view is found once, cast to
    // its type, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'toSave'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", CustomStateText.class);
    view2131362783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'selectImg'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImg();
      }
    });
    // etName has no handler, so it is found and cast in one call.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditBaseInfoActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.head = null;
    target.etName = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131362783.setOnClickListener(null);
    view2131362783 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
  }
}
