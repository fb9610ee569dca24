/*
 * Binds the single MyTitleBar with id my_title_bar from the root view into the activity's
 * myTitleBar field, and clears it again in unbind. The lookup throws if the id or the type does
 * not match, and unbind throws when it is repeated.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class NewNetCustomerInfoActivity_ViewBinding<T extends NewNetCustomerInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewNetCustomerInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;

    this.target = null;
  }
}
