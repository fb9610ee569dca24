/*
 * Looks up the title bar and the info text view by id in the root view and assigns them to the
 * NewNetActivity fields. unbind nulls both fields and the target, and it throws if called again
 * after that.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class NewNetActivity_ViewBinding<T extends NewNetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewNetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has another type, so a layout missing
    // either id fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.tvNewNetInfo = Utils.findRequiredViewAsType(source, R.id.tv_new_net_info, "field 'tvNewNetInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvNewNetInfo = null;

    this.target = null;
  }
}
