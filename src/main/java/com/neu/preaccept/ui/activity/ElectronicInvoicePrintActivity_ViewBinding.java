/*
 * Wires ElectronicInvoicePrintActivity's annotated fields and click handler to views found under
 * the given root. The constructor looks up each id and assigns it to the target, and unbind undoes
 * every assignment. Each Utils.findRequired lookup throws if its id is missing or has the wrong
 * type, so the layout must contain all ten field views and the invoice_print button.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class ElectronicInvoicePrintActivity_ViewBinding<T extends ElectronicInvoicePrintActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the bound button so that unbind can detach its listener.
   */
  private View view2131296804;

  @UiThread
  public ElectronicInvoicePrintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.invoice_server_number, "field 'phoneNumText'", EditText.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailText'", EditText.class);
    target.buyNameText = Utils.findRequiredViewAsType(source, R.id.buy_name, "field 'buyNameText'", EditText.class);
    target.buyAddText = Utils.findRequiredViewAsType(source, R.id.buy_address, "field 'buyAddText'", EditText.class);
    target.bankNumText = Utils.findRequiredViewAsType(source, R.id.buy_bank_number, "field 'bankNumText'", EditText.class);
    target.taxesNumText = Utils.findRequiredViewAsType(source, R.id.taxes_number, "field 'taxesNumText'", EditText.class);
    target.tvBuyName = Utils.findRequiredViewAsType(source, R.id.buy_name_title, "field 'tvBuyName'", TextView.class);
    target.tvSerNum = Utils.findRequiredViewAsType(source, R.id.invoice_server_number_title, "field 'tvSerNum'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_print, "method 'onClick'");
    view2131296804 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap calls onClick only once and starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.phoneNumText = null;
    target.emailText = null;
    target.buyNameText = null;
    target.buyAddText = null;
    target.bankNumText = null;
    target.taxesNumText = null;
    target.tvBuyName = null;
    target.tvSerNum = null;
    target.tvEmail = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    view2131296804.setOnClickListener(null);
    view2131296804 = null;

    this.target = null;
  }
}
