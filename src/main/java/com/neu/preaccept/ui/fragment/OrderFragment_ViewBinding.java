/*
 * On construction, fills eight OrderFragment view fields from its root view: the two date texts
 * with their tappable rows, the order type spinner, two clearable inputs and the submit button. On
 * unbind it sets them all back to null so the fragment no longer holds its views.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type, and
    // names the field in the message. A layout change therefore fails here at bind time rather
    // than later.
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", RelativeLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", RelativeLayout.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", AppCompatSpinner.class);
    target.servernumber = Utils.findRequiredViewAsType(source, R.id.servernumber, "field 'servernumber'", ClearEditText.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", ClearEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTimeText = null;
    target.startTime = null;
    target.endTimeText = null;
    target.endTime = null;
    target.order_type = null;
    target.servernumber = null;
    target.orderid = null;
    target.submit = null;

    this.target = null;
  }
}
