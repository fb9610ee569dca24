/*
 * Binds the invoice detail screen's title bar and eight text views from a root view into the
 * target activity's fields, and clears them again on unbind. The constructor looks up each view by
 * resource id and fails at once if one is missing or has the wrong type, and the quoted field name
 * in each call labels that failure. unbind() clears every field and then its own target, so it can
 * succeed only once.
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

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is how unbind() detects that it
   * has already run.
   */
  protected T target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.tradeView = Utils.findRequiredViewAsType(source, R.id.invoice_trade_num, "field 'tradeView'", TextView.class);
    target.subjectView = Utils.findRequiredViewAsType(source, R.id.invoice_subject, "field 'subjectView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.invoice_price, "field 'priceView'", TextView.class);
    target.payTimeView = Utils.findRequiredViewAsType(source, R.id.invoice_pay_time, "field 'payTimeView'", TextView.class);
    target.printView = Utils.findRequiredViewAsType(source, R.id.invoice_already_print, "field 'printView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.invoice_address, "field 'addressView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.invoice_code, "field 'codeView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'numView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws here rather than nulling fields
    // on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.tradeView = null;
    target.subjectView = null;
    target.priceView = null;
    target.payTimeView = null;
    target.printView = null;
    target.addressView = null;
    target.codeView = null;
    target.numView = null;

    this.target = null;
  }
}
