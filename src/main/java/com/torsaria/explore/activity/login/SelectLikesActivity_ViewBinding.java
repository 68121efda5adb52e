/*
 * Looks up the recycler by id for SelectLikesActivity and sends taps on the sure view to commit;
 * unbind clears the field and removes the listener, and may run only once.
 */
package com.torsaria.explore.activity.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class SelectLikesActivity_ViewBinding implements Unbinder {
  private SelectLikesActivity target;

  private View sureView;

  public SelectLikesActivity_ViewBinding(SelectLikesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLikesActivity_ViewBinding(final SelectLikesActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The sure view is used only for the click, not stored in a field, so it is kept here just so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.sure, "method 'commit'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLikesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from keeping a reference to the recycler after
    // unbinding.
    target.recycler = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
