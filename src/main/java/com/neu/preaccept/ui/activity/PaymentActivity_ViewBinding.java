/*
 * Fills the fields of a PaymentActivity from a view tree, looking each view up by id and failing
 * with an error that names the field when a view is missing or has the wrong type. It also routes
 * clicks on the submit text to the activity's onClick. unbind() clears every bound field, detaches
 * the click listener and drops the target, so bindings must be made once in the constructor on the
 * UI thread and cleared at most once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.PaymentSegment;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view apart from the target's field so unbind can still detach its listener
   * after the field has been set to null.
   */
  private View viewTxtSubmit;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.txt_money_label = Utils.findRequiredViewAsType(source, R.id.txt_money_label, "field 'txt_money_label'", TextView.class);
    View view;
    // The lookup and the cast are split so the same raw View can be stored, cast into mTxtSubmit
    // and given the listener; the description string names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'onClick'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    viewTxtSubmit = view;
    // A debouncing listener passes one click on to target.onClick and drops rapid repeat taps, so
    // the submit action is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payment_segment = Utils.findRequiredViewAsType(source, R.id.payment_segment, "field 'payment_segment'", PaymentSegment.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.custName, "field 'mCustName'", TextView.class);
    target.mCertType = Utils.findRequiredViewAsType(source, R.id.certType, "field 'mCertType'", TextView.class);
    target.mCertCode = Utils.findRequiredViewAsType(source, R.id.certCode, "field 'mCertCode'", TextView.class);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'mTxtFee'", TextView.class);
    target.mTxtBill = Utils.findRequiredViewAsType(source, R.id.txt_bill, "field 'mTxtBill'", TextView.class);
    target.mTxtReputation = Utils.findRequiredViewAsType(source, R.id.txt_reputation, "field 'mTxtReputation'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.mEtPhoneNumber = null;
    target.mTxtMoney = null;
    target.txt_money_label = null;
    target.mTxtSubmit = null;
    target.payment_segment = null;
    target.mCheckBox = null;
    target.mCustName = null;
    target.mCertType = null;
    target.mCertCode = null;
    target.mTxtBalance = null;
    target.mTxtFee = null;
    target.mTxtBill = null;
    target.mTxtReputation = null;
    target.mLlRoot = null;

    // Removing the listener breaks the reference from the view to the anonymous class that
    // captured target, so the activity is no longer reachable through the submit view.
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;

    this.target = null;
  }
}
