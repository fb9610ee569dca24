/*
 * Binds PhonePayCostActivity's six view fields from the given root and routes clicks on btn_submit
 * to the activity's onClick through a debounced listener. unbind nulls those fields, detaches the
 * listener and clears the target, so a repeat call throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PhonePayCostActivity_ViewBinding<T extends PhonePayCostActivity> implements Unbinder {
  protected T target;

  private View submitView;

  /**
   * Call this on the main thread. Each lookup throws IllegalStateException when the id is absent
   * or the view is not of the requested class, and the message names the field.
   */
  @UiThread
  public PhonePayCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.predictText = Utils.findRequiredViewAsType(source, R.id.et_predict_price, "field 'predictText'", EditText.class);
    target.packageView = Utils.findRequiredViewAsType(source, R.id.tv_package_fee, "field 'packageView'", TextView.class);
    target.otherView = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'otherView'", TextView.class);
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'paymentGroup'", RadioGroup.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalView'", TextView.class);
    View view;
    // No activity field holds the submit button, so this object keeps it in submitView only to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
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

    target.title_bar = null;
    target.predictText = null;
    target.packageView = null;
    target.otherView = null;
    target.paymentGroup = null;
    target.totalView = null;

    // Removing the listener drops the captured target reference that the button held.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
