/*
 * Connects DepositFeeInfoActivity's annotated fields and click method to the inflated layout. The
 * constructor finds the title bar, recycler view and button by id and routes button clicks to
 * target.onClick. unbind reverses this and may run once per binding.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class DepositFeeInfoActivity_ViewBinding<T extends DepositFeeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can detach its listener after the target's fields are cleared.
   */
  private View view2131296396;

  @UiThread
  public DepositFeeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.rvDepositfeeinfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_depositfeeinfo_recyclerview, "field 'rvDepositfeeinfoRecyclerview'", RecyclerView.class);
    // Required lookups throw when the id is absent, using the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.btn_goon, "field 'btnGoon' and method 'onClick'");
    target.btnGoon = Utils.castView(view, R.id.btn_goon, "field 'btnGoon'", Button.class);
    view2131296396 = view;
    // The debouncing listener ignores further clicks until it re-enables, so a quick double tap
    // opens DepositFeePayActivity only once.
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
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.rvDepositfeeinfoRecyclerview = null;
    target.btnGoon = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;

    this.target = null;
  }
}
