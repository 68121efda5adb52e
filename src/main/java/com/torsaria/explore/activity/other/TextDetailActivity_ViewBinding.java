/*
 * Assigns TextDetailActivity's title and content fields from its layout and clears them in unbind.
 * The one-argument constructor searches from the window's decor view, so the content view must
 * already be set.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class TextDetailActivity_ViewBinding implements Unbinder {
  private TextDetailActivity target;

  public TextDetailActivity_ViewBinding(TextDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextDetailActivity_ViewBinding(TextDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    TextDetailActivity target = this.target;
    // unbind may run only once: the first call sets target to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
