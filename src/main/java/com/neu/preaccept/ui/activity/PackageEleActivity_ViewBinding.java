/*
 * Binds and releases PackageEleActivity's title bar, package title text and package list for
 * ButterKnife. The constructor finds each view by id in source and assigns it to the target's
 * field. unbind sets those fields and the target back to null.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PackageEleActivity_ViewBinding<T extends PackageEleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PackageEleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in the error message.
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.packageTitleView = Utils.findRequiredViewAsType(source, R.id.tv_packageElements, "field 'packageTitleView'", TextView.class);
    target.packageList = Utils.findRequiredViewAsType(source, R.id.lv_packageElements, "field 'packageList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.packageTitleView = null;
    target.packageList = null;

    this.target = null;
  }
}
