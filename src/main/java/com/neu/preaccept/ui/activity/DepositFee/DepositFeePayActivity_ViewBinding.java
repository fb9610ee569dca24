/*
 * Wires a DepositFeePayActivity to its layout: the constructor sets six view fields on the target,
 * among them a title bar, three text views and a RecyclerView, and routes clicks on
 * bt_depositfee_up to target.onClick; unbind nulls the fields, detaches that listener and drops
 * the target, so it can run only once.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class DepositFeePayActivity_ViewBinding<T extends DepositFeePayActivity> implements Unbinder {
  protected T target;

  private View viewBtDepositfeeUp;

  @UiThread
  public DepositFeePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvDepositfeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_depositfee_money, "field 'tvDepositfeeMoney'", TextView.class);
    target.tvDepositfeeAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_depositfee_allmoney, "field 'tvDepositfeeAllmoney'", TextView.class);
    // bt_depositfee_up is bound as a field here and again below for its click, so the field and
    // the listener always refer to the same button.
    target.btDepositfeeUp = Utils.findRequiredViewAsType(source, R.id.bt_depositfee_up, "field 'btDepositfeeUp'", Button.class);
    // Typed as the support-library RecyclerView, which the layout's view must match or the lookup
    // throws.
    target.rvDepositfeepayRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_depositfeepay_recyclerview, "field 'rvDepositfeepayRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_depositfee_up, "method 'onClick'");
    viewBtDepositfeeUp = view;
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
    target.tvMoneyTitle = null;
    target.tvDepositfeeMoney = null;
    target.tvDepositfeeAllmoney = null;
    target.btDepositfeeUp = null;
    target.rvDepositfeepayRecyclerview = null;

    // Detaching keeps the anonymous listener, which captures the target, from reaching the
    // activity after unbind.
    viewBtDepositfeeUp.setOnClickListener(null);
    viewBtDepositfeeUp = null;

    this.target = null;
  }
}
