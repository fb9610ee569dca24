/*
 * Connects a GuoZhengTongActivity to its inflated layout for Butter Knife. The constructor finds
 * each required view under the source, casts it and assigns it to the activity's field. It
 * attaches text watchers whose afterTextChanged calls the activity's onTextChanged, and sets a
 * debounced click listener on the submit button that calls onClick. The watched and clicked views
 * and the watchers are kept in fields so unbind can detach exactly what was attached and then
 * clear every field on the activity. unbind may be called only once per binding.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class GuoZhengTongActivity_ViewBinding<T extends GuoZhengTongActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove these watchers and the click listener from the same views they
   * were added to.
   */
  private View customerNameView;
  private TextWatcher customerNameWatcher;
  private View certificateNumberView;
  private TextWatcher certificateNumberWatcher;
  private View submitView;

  @UiThread
  public GuoZhengTongActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
    // The customer name view is looked up once and used both for the field and for the watcher, so
    // the lookup message names both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.customer_name, "field 'mCustomerName' and method 'onTextChanged'");
    target.mCustomerName = Utils.castView(view, R.id.customer_name, "field 'mCustomerName'", EditText.class);
    customerNameView =view;
    customerNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only the after-change callback forwards to the activity, so the activity's button check
      // sees the text already updated; the other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(customerNameWatcher);
    view = Utils.findRequiredView(source, R.id.certificate_number, "field 'mCertificateNumber' and method 'onTextChanged'");
    target.mCertificateNumber = Utils.castView(view, R.id.certificate_number, "field 'mCertificateNumber'", EditText.class);
    certificateNumberView =view;
    certificateNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(certificateNumberWatcher);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    target.mTxtNation = Utils.findRequiredViewAsType(source, R.id.txt_nation, "field 'mTxtNation'", TextView.class);
    target.mTxtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'mTxtYear'", TextView.class);
    target.mTxtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'mTxtMonth'", TextView.class);
    target.mTxtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'mTxtDay'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
    target.mTxtIdCard = Utils.findRequiredViewAsType(source, R.id.txt_id_card, "field 'mTxtIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // Butter Knife's debouncing listener ignores repeated clicks until the main thread has run
    // again after the first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a double release fails loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_title_bar = null;
    target.mCustomerName = null;
    target.mCertificateNumber = null;
    target.mTxtName = null;
    target.mTxtSex = null;
    target.mTxtNation = null;
    target.mTxtYear = null;
    target.mTxtMonth = null;
    target.mTxtDay = null;
    target.mTxtAddress = null;
    target.mTxtIdCard = null;
    target.mBtnSubmit = null;
    target.img_avatar = null;

    ((TextView) customerNameView).removeTextChangedListener(customerNameWatcher);
    customerNameWatcher = null;
    customerNameView = null;
    ((TextView) certificateNumberView).removeTextChangedListener(certificateNumberWatcher);
    certificateNumberWatcher = null;
    certificateNumberView = null;
    // Detaching the listeners as well as nulling the fields releases the anonymous watchers and
    // click listener, which hold a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
