/*
 * Looks up the affiliate-product screen's list view and title bar by id and stores them in the
 * activity's fields. The lookup fails at construction if either view is missing or has the wrong
 * type, and unbind clears both fields again.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class SelectAffiliateProductActivity_ViewBinding<T extends SelectAffiliateProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAffiliateProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_affiliateProduct = Utils.findRequiredViewAsType(source, R.id.lv_affiliateProduct, "field 'lv_affiliateProduct'", ListView.class);
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once per binding, because the target is nulled first and any second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_affiliateProduct = null;
    target.mMyTitleBar = null;
  }
}
