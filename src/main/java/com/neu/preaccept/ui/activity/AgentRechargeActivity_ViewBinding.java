/*
 * Connects the views of an AgentRechargeActivity's layout to its fields, sends taps on txt_submit
 * to onClick, and passes each finished edit of agent_recharge_amount to onAfterTextChanged, then
 * undoes all of this in unbind. The clicked view, the watched view and its watcher are kept in
 * private fields, so unbind detaches exactly those listeners. unbind may run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class AgentRechargeActivity_ViewBinding<T extends AgentRechargeActivity> implements Unbinder {
  protected T target;

  private View view2131297793;

  private View view2131296313;

  /**
   * Kept so unbind can remove this same watcher instance, since removal needs the instance that
   * was added.
   */
  private TextWatcher view2131296313TextWatcher;

  @UiThread
  public AgentRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    // A missing id or a view of the wrong type makes construction throw with this description.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'onClick'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chanelId = Utils.findRequiredViewAsType(source, R.id.agent_chanel_id, "field 'chanelId'", TextView.class);
    target.chanelName = Utils.findRequiredViewAsType(source, R.id.agent_chanel_name, "field 'chanelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_recharge_amount, "field 'rechargeAmount' and method 'onAfterTextChanged'");
    target.rechargeAmount = Utils.castView(view, R.id.agent_recharge_amount, "field 'rechargeAmount'", TextView.class);
    view2131296313 = view;
    // Only afterTextChanged forwards, so onAfterTextChanged sees the text after each change is
    // applied. Text the activity sets itself, such as its 500000 cap, also passes through here.
    view2131296313TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296313TextWatcher);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtMoney = null;
    target.mTxtSubmit = null;
    target.chanelId = null;
    target.chanelName = null;
    target.rechargeAmount = null;
    target.mTxtBalance = null;

    // Both listeners are detached before their references are dropped, so the views stop calling
    // into the activity.
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    ((TextView) view2131296313).removeTextChangedListener(view2131296313TextWatcher);
    view2131296313TextWatcher = null;
    view2131296313 = null;

    this.target = null;
  }
}
