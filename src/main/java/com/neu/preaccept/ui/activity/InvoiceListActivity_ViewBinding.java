/*
 * Binds the invoice list screen's title bar, list and count label into the target activity and
 * sends clicks on the goto_print view to its onClick. The constructor fails at once if any of
 * these views is missing or has the wrong type. The clickable view is kept in gotoPrintView so
 * that unbind() can remove its listener before clearing the fields and the target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener; the target activity has no field for it.
   */
  private View gotoPrintView;

  @UiThread
  public InvoiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.invoiceList = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'invoiceList'", ListView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'amountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_print, "method 'onClick'");
    gotoPrintView = view;
    // ButterKnife's debouncing listener ignores a quick repeat click, so a double tap does not
    // open the print screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null once unbind() has run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.invoiceList = null;
    target.amountView = null;

    gotoPrintView.setOnClickListener(null);
    gotoPrintView = null;

    this.target = null;
  }
}
