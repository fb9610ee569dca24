/*
 * Binds the activity's wvProblem field to the WebView with id wv_problem inside the given root
 * view, and clears that field again in unbind. The constructor must run before unbind, and a
 * second unbind throws because the target is already null.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class MyProblmToTalActivity_ViewBinding<T extends MyProblmToTalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyProblmToTalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wvProblem = Utils.findRequiredViewAsType(source, R.id.wv_problem, "field 'wvProblem'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvProblem = null;

    this.target = null;
  }
}
