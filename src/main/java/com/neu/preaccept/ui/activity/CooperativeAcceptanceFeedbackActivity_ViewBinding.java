/*
 * Connects the activity's seven view fields to views found in a given root and later releases
 * them. The constructor looks each one up by id through Utils.findRequiredViewAsType, which fails
 * when a view is missing or has another type; the string argument names the field in that error.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CooperativeAcceptanceFeedbackActivity_ViewBinding<T extends CooperativeAcceptanceFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CooperativeAcceptanceFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.tv_check_orders = Utils.findRequiredViewAsType(source, R.id.tv_check_orders, "field 'tv_check_orders'", TextView.class);
    target.et_check_orders = Utils.findRequiredViewAsType(source, R.id.et_check_orders, "field 'et_check_orders'", EditText.class);
    target.et_failure_reason = Utils.findRequiredViewAsType(source, R.id.et_failure_reason, "field 'et_failure_reason'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rl_dingdan_status = Utils.findRequiredViewAsType(source, R.id.rl_dingdan_status, "field 'rl_dingdan_status'", RelativeLayout.class);
    target.tv_status_name = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tv_status_name'", TextView.class);
  }

  /**
   * Nulls every bound field and then the stored target, so a second call finds target null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_check_orders = null;
    target.et_check_orders = null;
    target.et_failure_reason = null;
    target.tv_submit = null;
    target.rl_dingdan_status = null;
    target.tv_status_name = null;

    this.target = null;
  }
}
