package com.torsaria.explore.activity.mine;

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

  private View ivFaceView;

  private View ivSideView;

  private View commitView;

  public CommitAuthActivity_ViewBinding(CommitAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitAuthActivity_ViewBinding(final CommitAuthActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'selectImg'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImg(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.code = null;
    target.ivFace = null;
    target.faceTip = null;
    target.ivSide = null;
    target.sideTip = null;
    target.commit = null;

    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivSideView.setOnClickListener(null);
    ivSideView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
