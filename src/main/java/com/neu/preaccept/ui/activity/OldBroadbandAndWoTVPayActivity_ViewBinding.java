/*
 * Connects an OldBroadbandAndWoTVPayActivity to its layout. The constructor finds the title bar,
 * submit button, price input, payment radio group and its buttons, the toggle, the total and
 * balance labels and the list by id, storing each in the activity's fields. Only the submit button
 * gets a listener, a debounced one that forwards to the activity's onClick; the price input is
 * bound as a field with no text watcher. unbind nulls the fields, detaches the submit listener,
 * and can run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.SListView;

public class OldBroadbandAndWoTVPayActivity_ViewBinding<T extends OldBroadbandAndWoTVPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btn_submit so unbind can still reach the button after setting that
   * field to null.
   */
  private View btnSubmitView;

  @UiThread
  public OldBroadbandAndWoTVPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // Rapid repeat taps are dropped by the debouncing listener before onClick is called, and the
    // activity receives the button itself as the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_predict_price = Utils.findRequiredViewAsType(source, R.id.et_predict_price, "field 'et_predict_price'", EditText.class);
    target.rg_payment_method = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rg_payment_method'", RadioGroup.class);
    target.rb_cash = Utils.findRequiredViewAsType(source, R.id.rb_cash, "field 'rb_cash'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rb_WeChat = Utils.findRequiredViewAsType(source, R.id.rb_WeChat, "field 'rb_WeChat'", RadioButton.class);
    target.tbtn_free_form = Utils.findRequiredViewAsType(source, R.id.tbtn_free_form, "field 'tbtn_free_form'", ToggleButton.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // list is bound to the id list_view and cast to SListView; a view of another type at that id
    // makes binding throw.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list'", SListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_bar = null;
    target.btn_submit = null;
    target.et_predict_price = null;
    target.rg_payment_method = null;
    target.rb_cash = null;
    target.rb_alipay = null;
    target.rb_WeChat = null;
    target.tbtn_free_form = null;
    target.tv_balance = null;
    target.tv_total = null;
    target.list = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
