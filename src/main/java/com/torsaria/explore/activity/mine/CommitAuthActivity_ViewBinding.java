/*
 * Butter Knife binding for the auth screen. It finds and casts the seven views and wires their
 * events: a TextWatcher on the name and code fields calls updateCommitState, debounced clicks on
 * the two image views call selectImg with the clicked view, and a debounced click on the commit
 * button calls commitInfo. The views and watchers it attaches are kept in fields, so unbind can
 * remove exactly those listeners after clearing the activity's fields.
 */
package com.torsaria.explore.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CommitAuthActivity_ViewBinding implements Unbinder {
  private CommitAuthActivity target;

  /**
   * Kept so unbind can detach the watcher from the same view once target.name is cleared.
   */
  private View nameView;

  private TextWatcher nameViewTextWatcher;

  private View codeView;

  private TextWatcher codeViewTextWatcher;

  private View ivFaceView;

  private View ivSideView;

  private View commitView;

  public CommitAuthActivity_ViewBinding(CommitAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitAuthActivity_ViewBinding(final CommitAuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'updateCommitState'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    // Only onTextChanged does anything, so the button state is refreshed on every keystroke in the
    // name field.
    nameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateCommitState();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameViewTextWatcher);
    // Same wiring as the name field, so either field's edits rerun the same state check.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'updateCommitState'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    codeView = view;
    codeViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.updateCommitState();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(codeViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'selectImg'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // The debouncing listener drops repeated clicks that come too fast, so a double tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so selectImg can tell front from back by id.
        target.selectImg(p0);
      }
    });
    // The tip image views get no listener, only a lookup and cast.
    target.faceTip = Utils.findRequiredViewAsType(source, R.id.face_tip, "field 'faceTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_side, "field 'ivSide' and method 'selectImg'");
    target.ivSide = Utils.castView(view, R.id.iv_side, "field 'ivSide'", ImageView.class);
    ivSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImg(p0);
      }
    });
    target.sideTip = Utils.findRequiredViewAsType(source, R.id.side_tip, "field 'sideTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commitInfo'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // Debounced so a fast double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitInfo();
      }
    });
  }

  @Override
  public void unbind() {
    CommitAuthActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; listeners are then removed through the binding's
    // own references, which still point at the views.
    target.name = null;
    target.code = null;
    target.ivFace = null;
    target.faceTip = null;
    target.ivSide = null;
    target.sideTip = null;
    target.commit = null;

    ((TextView) nameView).removeTextChangedListener(nameViewTextWatcher);
    nameViewTextWatcher = null;
    nameView = null;
    ((TextView) codeView).removeTextChangedListener(codeViewTextWatcher);
    codeViewTextWatcher = null;
    codeView = null;
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivSideView.setOnClickListener(null);
    ivSideView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
