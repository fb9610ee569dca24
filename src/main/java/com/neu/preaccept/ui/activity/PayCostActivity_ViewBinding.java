/*
 * Connects eleven PayCostActivity view fields to views found by id, and routes taps on the commit
 * button to the activity's onClick through a debouncing listener. unbind clears every field and
 * removes the listener.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PayCostActivity_ViewBinding<T extends PayCostActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so that unbind can remove its click listener.
   */
  private View view2131297146;

  @UiThread
  public PayCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.numView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'numView'", TextView.class);
    target.mealView = Utils.findRequiredViewAsType(source, R.id.already_meal, "field 'mealView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.agency_balance, "field 'agencyView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.pay_cost_type, "field 'typeView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalView'", TextView.class);
    target.predictText = Utils.findRequiredViewAsType(source, R.id.predict_price_text, "field 'predictText'", EditText.class);
    target.saleText = Utils.findRequiredViewAsType(source, R.id.sale_price_text, "field 'saleText'", EditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.sale_reason_text, "field 'reasonText'", EditText.class);
    target.agencyLayout = Utils.findRequiredViewAsType(source, R.id.agency_layout, "field 'agencyLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.input_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.feeLayout = Utils.findRequiredViewAsType(source, R.id.fee_info_layout, "field 'feeLayout'", LinearLayout.class);
    view2131297146 = Utils.findRequiredView(source, R.id.pay_cost_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view2131297146.setOnClickListener(new DebouncingOnClickListener() {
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
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numView = null;
    target.mealView = null;
    target.agencyView = null;
    target.typeView = null;
    target.totalView = null;
    target.predictText = null;
    target.saleText = null;
    target.reasonText = null;
    target.agencyLayout = null;
    target.priceLayout = null;
    target.feeLayout = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131297146.setOnClickListener(null);
    view2131297146 = null;

    this.target = null;
  }
}
