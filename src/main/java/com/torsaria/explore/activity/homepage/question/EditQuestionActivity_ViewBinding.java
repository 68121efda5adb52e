/*
 * Connects EditQuestionActivity's views to its fields and its click methods. The type row, the
 * style row and the title bar's right button each get a DebouncingOnClickListener that calls
 * selectType, selectStyle or toCommit. The three clickable views are kept in fields so that unbind
 * can detach their listeners as well as null the activity's view fields. A second unbind throws
 * because target is already null.
 */
package com.torsaria.explore.activity.homepage.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class EditQuestionActivity_ViewBinding implements Unbinder {
  private EditQuestionActivity target;

  /**
   * Holds the type row so its click listener can be removed on unbind.
   */
  private View view7f0a03fd;

  /**
   * Holds the style row for the same reason.
   */
  private View view7f0a03fa;

  /**
   * Holds the title bar's right button; the activity has no field for it, so only this reference
   * lets unbind detach its listener.
   */
  private View view7f0a00b6;

  public EditQuestionActivity_ViewBinding(EditQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditQuestionActivity_ViewBinding(final EditQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    // findRequiredView fetches the view once for both the field and the click handler; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.selectType, "field 'selectType' and method 'selectType'");
    target.selectType = Utils.castView(view, R.id.selectType, "field 'selectType'", LinearLayout.class);
    view7f0a03fd = view;
    // The debouncing listener guards against a rapid double tap calling the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectStyle, "field 'selectStyle' and method 'selectStyle'");
    target.selectStyle = Utils.castView(view, R.id.selectStyle, "field 'selectStyle'", LinearLayout.class);
    view7f0a03fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStyle();
      }
    });
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_bar_right, "method 'toCommit'");
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommit();
      }
    });
  }

  @Override
  public void unbind() {
    EditQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etTip = null;
    target.etContent = null;
    target.typeName = null;
    target.selectType = null;
    target.styleName = null;
    target.selectStyle = null;
    target.picRecycler = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
    view7f0a03fa.setOnClickListener(null);
    view7f0a03fa = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
