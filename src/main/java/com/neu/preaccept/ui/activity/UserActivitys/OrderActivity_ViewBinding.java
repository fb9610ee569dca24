/*
 * Connects OrderActivity's eleven annotated fields (the title bar and ten text views) to views in
 * its layout and clears them again. The constructor finds each id in the source view and casts it;
 * findRequiredViewAsType throws if an id is absent or has the wrong type, naming the field in the
 * message. unbind nulls every field and then the target.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    // The target is stored first so unbind can later clear the same activity's fields.
    this.target = target;

    // Every field the activity reads in initView must be filled here, or that activity code gets
    // null views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.orderStatNo = Utils.findRequiredViewAsType(source, R.id.order_stat_no, "field 'orderStatNo'", TextView.class);
    target.orderStatServiceNo = Utils.findRequiredViewAsType(source, R.id.order_stat_service_no, "field 'orderStatServiceNo'", TextView.class);
    target.orderStatCustomName = Utils.findRequiredViewAsType(source, R.id.order_stat_custom_name, "field 'orderStatCustomName'", TextView.class);
    target.orderStatActivityName = Utils.findRequiredViewAsType(source, R.id.order_stat_activity_name, "field 'orderStatActivityName'", TextView.class);
    target.orderStatProductName = Utils.findRequiredViewAsType(source, R.id.order_stat_product_name, "field 'orderStatProductName'", TextView.class);
    target.orderStatAcceptTime = Utils.findRequiredViewAsType(source, R.id.order_stat_accept_time, "field 'orderStatAcceptTime'", TextView.class);
    target.orderStatAcceptPerson = Utils.findRequiredViewAsType(source, R.id.order_stat_accept_person, "field 'orderStatAcceptPerson'", TextView.class);
    target.orderStat = Utils.findRequiredViewAsType(source, R.id.order_stat, "field 'orderStat'", TextView.class);
    target.orderMark = Utils.findRequiredViewAsType(source, R.id.order_mark, "field 'orderMark'", TextView.class);
    target.orderStatCardtype = Utils.findRequiredViewAsType(source, R.id.order_stat_cardtype, "field 'orderStatCardtype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.orderStatNo = null;
    target.orderStatServiceNo = null;
    target.orderStatCustomName = null;
    target.orderStatActivityName = null;
    target.orderStatProductName = null;
    target.orderStatAcceptTime = null;
    target.orderStatAcceptPerson = null;
    target.orderStat = null;
    target.orderMark = null;
    target.orderStatCardtype = null;

    // Clearing the target last marks the bindings as released and keeps the activity from being
    // referenced after unbind.
    this.target = null;
  }
}
