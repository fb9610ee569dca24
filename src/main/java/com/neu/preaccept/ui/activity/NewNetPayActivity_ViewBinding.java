/*
 * Connects a NewNetPayActivity to its layout. The constructor looks up each required view by id in
 * source, stores it in the matching activity field, wires the submit button to the activity's
 * onClick and wires the predicted-price input to its onAfterTextChanged. unbind reverses all of
 * this. The binding keeps its own references to the two views that carry listeners, so unbind can
 * detach those listeners after the activity's fields are already null. A second unbind throws
 * IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class NewNetPayActivity_ViewBinding<T extends NewNetPayActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.btn_submit, held here so unbind can still remove the click listener after
   * that field has been set to null.
   */
  private View btnSubmitView;

  private View etPredictPriceView;

  /**
   * Kept as a field because removeTextChangedListener needs the exact instance that was added; a
   * newly built watcher would not match and would stay attached.
   */
  private TextWatcher etPredictPriceWatcher;

  @UiThread
  public NewNetPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    // If the id is missing from source, this lookup throws with the description text in its
    // message, so a layout change fails at bind time instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_predict_price, "field 'et_predict_price' and method 'onAfterTextChanged'");
    target.et_predict_price = Utils.castView(view, R.id.et_predict_price, "field 'et_predict_price'", EditText.class);
    etPredictPriceView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks exist to satisfy the
    // interface and do nothing, so the activity is told once per edit, after the text has changed.
    etPredictPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPredictPriceWatcher);
    target.rg_payment_method = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rg_payment_method'", RadioGroup.class);
    target.rb_cash = Utils.findRequiredViewAsType(source, R.id.rb_cash, "field 'rb_cash'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rb_WeChat = Utils.findRequiredViewAsType(source, R.id.rb_WeChat, "field 'rb_WeChat'", RadioButton.class);
    target.tbtn_free_form = Utils.findRequiredViewAsType(source, R.id.tbtn_free_form, "field 'tbtn_free_form'", ToggleButton.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The list field is bound to the id list_view; the cast to SListView throws at bind time if
    // the layout holds a view of another type there.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list'", SListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared as the last step of unbind, so a repeat call stops here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_bar = null;
    target.btn_submit = null;
    target.et_predict_price = null;
    target.rg_payment_method = null;
    target.rb_cash = null;
    target.rb_alipay = null;
    target.rb_WeChat = null;
    target.tbtn_free_form = null;
    target.tv_total = null;
    target.tv_balance = null;
    target.list = null;

    // Listener removal comes after the target fields are nulled, which is why it goes through the
    // binding's own view references and not through the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ((TextView) etPredictPriceView).removeTextChangedListener(etPredictPriceWatcher);
    etPredictPriceWatcher = null;
    etPredictPriceView = null;

    this.target = null;
  }
}
