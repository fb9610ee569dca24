/*
 * Binds the thirteen display fields of Maintenance4GDetailActivity, twelve text views and a title
 * bar. It attaches no listeners, so unbind only nulls the fields and the target reference.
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

public class Maintenance4GDetailActivity_ViewBinding<T extends Maintenance4GDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Maintenance4GDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a layout missing any of these ids throws at the first absent one,
    // with a message naming that field.
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.registerNumber = Utils.findRequiredViewAsType(source, R.id.registerNumber, "field 'registerNumber'", TextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", TextView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operatorName, "field 'operatorName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.acceptDate = Utils.findRequiredViewAsType(source, R.id.acceptDate, "field 'acceptDate'", TextView.class);
    target.imei1 = Utils.findRequiredViewAsType(source, R.id.imei1, "field 'imei1'", TextView.class);
    target.imei2 = Utils.findRequiredViewAsType(source, R.id.imei2, "field 'imei2'", TextView.class);
    target.acceptWay = Utils.findRequiredViewAsType(source, R.id.acceptWay, "field 'acceptWay'", TextView.class);
    target.channelType = Utils.findRequiredViewAsType(source, R.id.channelType, "field 'channelType'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    // This screen binds R.id.title_bar, while DevelopChannelActivity and others bind
    // R.id.my_title_bar, so the id must match this activity's own layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fields are cleared before target is released, so no view stays reachable through the
    // activity.
    target.statusName = null;
    target.channelName = null;
    target.registerNumber = null;
    target.serialNumber = null;
    target.operatorName = null;
    target.city = null;
    target.acceptDate = null;
    target.imei1 = null;
    target.imei2 = null;
    target.acceptWay = null;
    target.channelType = null;
    target.note = null;
    target.titleBar = null;

    this.target = null;
  }
}
