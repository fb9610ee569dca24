/*
 * Binds fifteen views of the order detail layout to fields of an OrderInquiryDetailsActivity and
 * sends clicks on the cancel and go-on views to the activity's onClick. The constructor does the
 * lookups and sets the listeners. unbind nulls every field, removes both listeners and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class OrderInquiryDetailsActivity_ViewBinding<T extends OrderInquiryDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here because the activity field is nulled on unbind, and this reference is what lets
   * unbind remove the listener afterwards.
   */
  private View tvCancelOrderView;

  private View tvGoonOrderView;

  @UiThread
  public OrderInquiryDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain all fifteen ids.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_order_stat_num = Utils.findRequiredViewAsType(source, R.id.tv_order_stat_num, "field 'tv_order_stat_num'", TextView.class);
    target.tv_order_bbs_no = Utils.findRequiredViewAsType(source, R.id.tv_order_bbs_no, "field 'tv_order_bbs_no'", TextView.class);
    target.tv_order_service_number = Utils.findRequiredViewAsType(source, R.id.tv_order_service_number, "field 'tv_order_service_number'", TextView.class);
    target.tv_order_stat_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_order_stat_customer_name, "field 'tv_order_stat_customer_name'", TextView.class);
    target.tv_order_stat_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_order_stat_commodity_name, "field 'tv_order_stat_commodity_name'", TextView.class);
    target.tv_order_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_order_commodity_price, "field 'tv_order_commodity_price'", TextView.class);
    target.tv_order_order_submission_time = Utils.findRequiredViewAsType(source, R.id.tv_order_order_submission_time, "field 'tv_order_order_submission_time'", TextView.class);
    target.tv_order_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_status, "field 'tv_order_payment_status'", TextView.class);
    target.ll_pay_status = Utils.findRequiredViewAsType(source, R.id.ll_pay_status, "field 'll_pay_status'", LinearLayout.class);
    target.ll_exception = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'll_exception'", LinearLayout.class);
    target.tv_exception = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'tv_exception'", TextView.class);
    // The lookup and the cast are separate steps because the uncast view is also needed to hold
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClick'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    tvCancelOrderView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted on the view has
    // run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goon_order, "field 'tv_goon_order' and method 'onClick'");
    target.tv_goon_order = Utils.castView(view, R.id.tv_goon_order, "field 'tv_goon_order'", TextView.class);
    tvGoonOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_state = null;
    target.tv_order_stat_num = null;
    target.tv_order_bbs_no = null;
    target.tv_order_service_number = null;
    target.tv_order_stat_customer_name = null;
    target.tv_order_stat_commodity_name = null;
    target.tv_order_commodity_price = null;
    target.tv_order_order_submission_time = null;
    target.tv_order_payment_status = null;
    target.ll_pay_status = null;
    target.ll_exception = null;
    target.tv_exception = null;
    target.tv_cancel_order = null;
    target.tv_goon_order = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the target, reachable after unbind.
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvGoonOrderView.setOnClickListener(null);
    tvGoonOrderView = null;

    this.target = null;
  }
}
