/*
 * Fills ChangePasswordActivity's verification-code field, SMS button, three password inputs and
 * submit button from the inflated view; unbind nulls them all and refuses to run twice.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
    // The field name and the id differ here: sms_btn is bound to the view whose id is
    // login_sms_btn.
    target.sms_btn = Utils.findRequiredViewAsType(source, R.id.login_sms_btn, "field 'sms_btn'", Button.class);
    // These three must be ClearEditText views; a view of any other type under these ids fails the
    // bind with IllegalStateException.
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", ClearEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", ClearEditText.class);
    target.checkPassword = Utils.findRequiredViewAsType(source, R.id.check_password, "field 'checkPassword'", ClearEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_code = null;
    target.sms_btn = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.checkPassword = null;
    target.submit = null;

    this.target = null;
  }
}
