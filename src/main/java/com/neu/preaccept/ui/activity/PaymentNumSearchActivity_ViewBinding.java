/*
 * Binds the number input and the commit button of PaymentNumSearchActivity. Commit clicks go to
 * onClick through a debounced listener, and each finished edit of the number input goes to
 * onAfterTextChanged. The watcher and the view it is attached to are kept in fields so that unbind
 * can detach that same watcher.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;

public class PaymentNumSearchActivity_ViewBinding<T extends PaymentNumSearchActivity> implements Unbinder {
  protected T target;

  private View viewBtnCommit;

  /**
   * The watcher is stored because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher viewPaymentBusnessNumberTextWatcher;
  private TextView watchedPaymentBusnessNumber;

  @UiThread
  public PaymentNumSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.payment_busness_number, "field 'numberEt'", DivisionEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment_busness_number view is looked up again as a plain View and then cast to TextView
    // so the watcher can be attached to it.
    view = Utils.findRequiredView(source, R.id.payment_busness_number, "method 'onAfterTextChanged'");
    viewPaymentBusnessNumberTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
      // The activity therefore sees the text once per change, after the change has been applied.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewPaymentBusnessNumberTextWatcher);
    watchedPaymentBusnessNumber = (TextView) view;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberEt = null;
    target.btnCommit = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    // Removing the watcher stops later edits from reaching the released target.
    watchedPaymentBusnessNumber.removeTextChangedListener(viewPaymentBusnessNumberTextWatcher);
    viewPaymentBusnessNumberTextWatcher = null;

    this.target = null;
  }
}
