/*
 * Attaches six views of the deposit screen to fields of the activity T. It also installs a
 * TextWatcher on deposit_amount that forwards only afterTextChanged to target.onAfterTextChanged.
 * unbind nulls those fields, removes the watcher through the kept view and watcher references, and
 * clears target. A second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * <p>功能描述</p>
 * 输入预存金额
 */

public class PreLoginPayCostActivity_ViewBinding<T extends PreLoginPayCostActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the deposit input, which has no field on the target, so unbind can reach it.
   */
  private View view2131296550;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131296550TextWatcher;

  @UiThread
  public PreLoginPayCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.numView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'numView'", TextView.class);
    target.mealView = Utils.findRequiredViewAsType(source, R.id.already_meal, "field 'mealView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.agency_balance, "field 'agencyView'", TextView.class);
    target.agentLayout = Utils.findRequiredViewAsType(source, R.id.agent_layout, "field 'agentLayout'", LinearLayout.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    // The view is later cast to TextView, so the element with this id must be a TextView or a
    // subclass such as EditText.
    view = Utils.findRequiredView(source, R.id.deposit_amount, "method 'onAfterTextChanged'");
    view2131296550 = view;
    view2131296550TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only this callback is forwarded, matching the AFTER_TEXT_CHANGED callback declared on the
      // activity's method.
      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296550TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.numView = null;
    target.mealView = null;
    target.agencyView = null;
    target.agentLayout = null;
    target.mTxtMoney = null;
    target.mTxtSubmit = null;

    ((TextView) view2131296550).removeTextChangedListener(view2131296550TextWatcher);
    view2131296550TextWatcher = null;
    view2131296550 = null;

    this.target = null;
  }
}
