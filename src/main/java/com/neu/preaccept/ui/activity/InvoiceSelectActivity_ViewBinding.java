/*
 * Binds the activity's rv_mainProduct field to the PullLoadMoreRecyclerView with that id in the
 * layout root, and clears the field on unbind. The lookup throws if the view is missing or of
 * another class. A second unbind throws, because this.target is nulled after the first.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class InvoiceSelectActivity_ViewBinding<T extends InvoiceSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_mainProduct = Utils.findRequiredViewAsType(source, R.id.rv_mainProduct, "field 'rv_mainProduct'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_mainProduct = null;

    this.target = null;
  }
}
