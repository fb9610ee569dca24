/*
 * Connects the views inside a source view to fields of a Maintenance_4g_add target and forwards
 * their checked-change, focus, text and click events to the target's handler methods. The
 * constructor finds each view by id, stores it on the target, attaches listeners, and keeps each
 * listened-to view and text watcher in this object's own fields. unbind later uses those saved
 * references to detach exactly the listeners that were added and to null the target's fields. Call
 * the constructor once, then unbind once; a second unbind throws.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;

public class Maintenance_4g_add_ViewBinding<T extends Maintenance_4g_add> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; null here marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each ...View field keeps a bound view so unbind can detach its listener without looking the id
   * up again.
   */
  private View rbTypeOneView;

  /**
   * Watchers are kept because removeTextChangedListener needs the same instance that was added; a
   * new watcher would not match and nothing would be removed.
   */
  private TextWatcher mTxtMaintenancePhoneTextWatcher;
  private View mTxtMaintenancePhoneView;

  private TextWatcher mTxtMaintenanceServiceCodeOneTextWatcher;
  private View mTxtMaintenanceServiceCodeOneView;
  private View qrCodeBtnOneView;
  private View qrCodeBtnTwoView;

  private View mBtnSubmitView;

  private TextWatcher mTxtMaintenanceServiceCodeTwoTextWatcher;
  private View mTxtMaintenanceServiceCodeTwoView;

  /**
   * Runs on the UI thread. For each required id, the ButterKnife Utils lookup reports an error
   * built from the quoted description if the view is missing or has the wrong type.
   */
  @UiThread
  public Maintenance_4g_add_ViewBinding(final T target, View source) {
    this.target = target;

    target.sp_maintenance_activity = Utils.findRequiredViewAsType(source, R.id.sp_maintenance_activity, "field 'sp_maintenance_activity'", AppCompatSpinner.class);
    View view;
    // Found as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.rb_type_one, "field 'rbTypeOne' and method 'rb_type_one'");
    target.rbTypeOne = Utils.castView(view, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
    rbTypeOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on both checking and unchecking, so the target gets true or false each time the
        // state flips.
        target.rb_type_one(isChecked);
      }
    });
    // Only stored on the target; no listener is attached, so unbind just nulls the field.
    target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_maintenance_phone, "field 'mTxtMaintenancePhone', method 'onMaintenancePhoneFocusChange', and method 'afterTextChanged'");
    target.mTxtMaintenancePhone = Utils.castView(view, R.id.txt_maintenance_phone, "field 'mTxtMaintenancePhone'", ClearEditText.class);
    mTxtMaintenancePhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onMaintenancePhoneFocusChange(hasFocus);
      }
    });
    // Only afterTextChanged forwards anything; the other two callbacks are left empty.
    mTxtMaintenancePhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // All three text fields call this same target method with just the Editable, so the call
        // alone does not say which field changed.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mTxtMaintenancePhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.txt_maintenance_service_code_one, "field 'mTxtMaintenanceServiceCodeOne', method 'onMaintenanceServiceCodeFocusChange', and method 'afterTextChanged'");
    target.mTxtMaintenanceServiceCodeOne = Utils.castView(view, R.id.txt_maintenance_service_code_one, "field 'mTxtMaintenanceServiceCodeOne'", EditText.class);
    mTxtMaintenanceServiceCodeOneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onMaintenanceServiceCodeFocusChange(hasFocus);
      }
    });
    mTxtMaintenanceServiceCodeOneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mTxtMaintenanceServiceCodeOneTextWatcher);
    view = Utils.findRequiredView(source, R.id.qr_code_btn_one, "field 'qrCodeBtnOne' and method 'onClick'");
    target.qrCodeBtnOne = Utils.castView(view, R.id.qr_code_btn_one, "field 'qrCodeBtnOne'", Button.class);
    qrCodeBtnOneView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The two QR buttons and the submit button all reach the same onClick, so the target must
        // tell them apart by the passed view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_btn_two, "field 'qrCodeBtnTwo' and method 'onClick'");
    target.qrCodeBtnTwo = Utils.castView(view, R.id.qr_code_btn_two, "field 'qrCodeBtnTwo'", Button.class);
    qrCodeBtnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_maintenance_service_code_two, "field 'mTxtMaintenanceServiceCodeTwo', method 'onMaintenanceServiceTwoCodeFocusChange', and method 'afterTextChanged'");
    target.mTxtMaintenanceServiceCodeTwo = Utils.castView(view, R.id.txt_maintenance_service_code_two, "field 'mTxtMaintenanceServiceCodeTwo'", EditText.class);
    mTxtMaintenanceServiceCodeTwoView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onMaintenanceServiceTwoCodeFocusChange(hasFocus);
      }
    });
    mTxtMaintenanceServiceCodeTwoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mTxtMaintenanceServiceCodeTwoTextWatcher);
  }

  /**
   * Subclasses that override this must call super so these listeners are also removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second call fails here instead of touching listeners
    // that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first means the target no longer holds these views after
    // unbinding.
    target.sp_maintenance_activity = null;
    target.rbTypeOne = null;
    target.rbTypeTwo = null;
    target.mTxtMaintenancePhone = null;
    target.mTxtMaintenanceServiceCodeOne = null;
    target.qrCodeBtnOne = null;
    target.qrCodeBtnTwo = null;
    target.mBtnSubmit = null;
    target.mTxtMaintenanceServiceCodeTwo = null;

    ((CompoundButton) rbTypeOneView).setOnCheckedChangeListener(null);
    rbTypeOneView = null;
    mTxtMaintenancePhoneView.setOnFocusChangeListener(null);
    ((TextView) mTxtMaintenancePhoneView).removeTextChangedListener(mTxtMaintenancePhoneTextWatcher);
    mTxtMaintenancePhoneTextWatcher = null;
    mTxtMaintenancePhoneView = null;
    mTxtMaintenanceServiceCodeOneView.setOnFocusChangeListener(null);
    ((TextView) mTxtMaintenanceServiceCodeOneView).removeTextChangedListener(mTxtMaintenanceServiceCodeOneTextWatcher);
    mTxtMaintenanceServiceCodeOneTextWatcher = null;
    mTxtMaintenanceServiceCodeOneView = null;
    qrCodeBtnOneView.setOnClickListener(null);
    qrCodeBtnOneView = null;
    qrCodeBtnTwoView.setOnClickListener(null);
    qrCodeBtnTwoView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
    mTxtMaintenanceServiceCodeTwoView.setOnFocusChangeListener(null);
    ((TextView) mTxtMaintenanceServiceCodeTwoView).removeTextChangedListener(mTxtMaintenanceServiceCodeTwoTextWatcher);
    mTxtMaintenanceServiceCodeTwoTextWatcher = null;
    mTxtMaintenanceServiceCodeTwoView = null;

    // Done last so the null check above catches any later unbind call.
    this.target = null;
  }
}
