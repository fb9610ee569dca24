/*
 * Binds the detail activity's views: the constructor looks up each of the twelve views by id in
 * the given source view and assigns it to the matching field of the target, and unbind clears them
 * again. The binding keeps a reference to the target until unbind, which may run only once.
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

public class CooperativeAcceptanceDetailsActivity_ViewBinding<T extends CooperativeAcceptanceDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CooperativeAcceptanceDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and it uses the quoted field name in that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.tv_order_ext_type = Utils.findRequiredViewAsType(source, R.id.tv_order_ext_type, "field 'tv_order_ext_type'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_cert_name = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tv_cert_name'", TextView.class);
    target.tv_cert_num = Utils.findRequiredViewAsType(source, R.id.tv_cert_num, "field 'tv_cert_num'", TextView.class);
    target.tv_contact_num = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tv_contact_num'", TextView.class);
    target.tv_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
    target.tv_standard_addr = Utils.findRequiredViewAsType(source, R.id.tv_standard_addr, "field 'tv_standard_addr'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.tv_treat = Utils.findRequiredViewAsType(source, R.id.tv_treat, "field 'tv_treat'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the view tree once unbinding is done.
    target.title_bar = null;
    target.tv_order_ext_type = null;
    target.tv_order_type = null;
    target.tv_cert_name = null;
    target.tv_cert_num = null;
    target.tv_contact_num = null;
    target.tv_appointment_time = null;
    target.tv_standard_addr = null;
    target.tv_product_name = null;
    target.tv_beizhu = null;
      target.tv_feedback = null;
    target.tv_treat = null;

    this.target = null;
  }
}
