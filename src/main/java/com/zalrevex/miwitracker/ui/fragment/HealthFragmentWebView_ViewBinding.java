/*
 * Binds the progress view and the WebView of HealthFragmentWebView by id when constructed, and
 * unbind() nulls both fields. findRequiredViewAsType throws when a view is missing or of the wrong
 * type, and a second unbind() throws.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

public class HealthFragmentWebView_ViewBinding implements Unbinder {
  private HealthFragmentWebView target;

  public HealthFragmentWebView_ViewBinding(HealthFragmentWebView target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_View, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HealthFragmentWebView target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.webview = null;
  }
}
