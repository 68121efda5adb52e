/*
 * Assigns LoadwebActivity's WebView field from its layout and clears it in unbind. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class LoadwebActivity_ViewBinding implements Unbinder {
  private LoadwebActivity target;

  public LoadwebActivity_ViewBinding(LoadwebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadwebActivity_ViewBinding(LoadwebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LoadwebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
