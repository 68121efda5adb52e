/*
 * Connects WriteCaseContentActivity to its layout. The constructor looks up each required view
 * under the given root, stores it in the activity's fields, and attaches click handlers that call
 * seletPic, toCommit and selecPage. It keeps references to the clickable views so that unbind can
 * detach their listeners and null the activity's fields, which breaks the links between the views
 * and the activity.
 */
package com.torsaria.explore.activity.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class WriteCaseContentActivity_ViewBinding implements Unbinder {
  private WriteCaseContentActivity target;

  private View selectPicView;

  private View btnTitleBarRightView;

  private View selectPageView;

  @UiThread
  public WriteCaseContentActivity_ViewBinding(WriteCaseContentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCaseContentActivity_ViewBinding(final WriteCaseContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field or method in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picRecycler, "field 'picRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectPic, "field 'selectPic' and method 'seletPic'");
    target.selectPic = Utils.castView(view, R.id.selectPic, "field 'selectPic'", TextView.class);
    selectPicView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has settled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seletPic();
      }
    });
    target.pageImg = Utils.findRequiredViewAsType(source, R.id.pageImg, "field 'pageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_bar_right, "method 'toCommit'");
    btnTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPage, "method 'selecPage'");
    selectPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCaseContentActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.picRecycler = null;
    target.selectPic = null;
    target.pageImg = null;

    selectPicView.setOnClickListener(null);
    selectPicView = null;
    btnTitleBarRightView.setOnClickListener(null);
    btnTitleBarRightView = null;
    selectPageView.setOnClickListener(null);
    selectPageView = null;
  }
}
