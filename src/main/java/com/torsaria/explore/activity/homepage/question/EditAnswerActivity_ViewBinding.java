/*
 * Binds EditAnswerActivity's title, answer field and picture grid by view id, searching under the
 * window's decor view when no root is given. findRequiredViewAsType fails if a view is missing or
 * has another type. unbind nulls those fields and can run only once: a second call finds target
 * null and throws.
 */
package com.torsaria.explore.activity.homepage.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class EditAnswerActivity_ViewBinding implements Unbinder {
  private EditAnswerActivity target;

  public EditAnswerActivity_ViewBinding(EditAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAnswerActivity_ViewBinding(EditAnswerActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etAnswer = null;
    target.picRecycler = null;
  }
}
