/*
 * Binds a TerminalPayActivity to its layout: the title bar, four text views and the pay button go
 * into the activity's fields, and taps on the pay button reach target.onClick through a debounced
 * listener. unbind() clears the six fields, removes the listener and drops the target, and a
 * second call throws.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class TerminalPayActivity_ViewBinding<T extends TerminalPayActivity> implements Unbinder {
  protected T target;

  private View viewBtnPay;

  @UiThread
  public TerminalPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // btn_pay is found once as a plain View, then cast to Button for the field, and that same view
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.tvOrderId = null;
    target.tvPayFee = null;
    target.tvBalanceTitle = null;
    target.tvBalance = null;
    target.btnPay = null;

    // Removing the listener ends the button's hold on the target through the anonymous listener.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    this.target = null;
  }
}
