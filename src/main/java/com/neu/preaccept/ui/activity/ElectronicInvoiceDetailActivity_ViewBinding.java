/*
 * Binds the one list view of an ElectronicInvoiceDetailActivity into its listview field on
 * construction and nulls it on unbind; no click handlers are attached.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class ElectronicInvoiceDetailActivity_ViewBinding<T extends ElectronicInvoiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks R.id.listview or the view there is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
