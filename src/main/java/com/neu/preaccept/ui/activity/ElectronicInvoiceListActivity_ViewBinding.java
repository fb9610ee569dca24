/*
 * Fills ElectronicInvoiceListActivity's invoice_list field from the source view tree and clears it
 * again in unbind; the binding holds the activity until unbind runs.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class ElectronicInvoiceListActivity_ViewBinding<T extends ElectronicInvoiceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ElectronicInvoiceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.invoice_list = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'invoice_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: after it nulls target, a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invoice_list = null;

    this.target = null;
  }
}
