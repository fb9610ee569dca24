/*
 * Connects LoginActivity to its login form: two buttons, three text inputs and the form container
 * go into the activity's fields, and both buttons forward clicks to the one onClick. unbind nulls
 * all six fields and detaches both listeners, after which the binding cannot be reused.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLoginSmsBtn;

  private View viewLoginSignInButton;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmsButton = Utils.findRequiredViewAsType(source, R.id.login_sms_btn, "field 'mSmsButton'", Button.class);
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_sign_in_button, "field 'mLoginView'", Button.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.sms, "field 'mSmsView'", EditText.class);
    // Looked up without a class check, so any view type at login_form is accepted.
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    // The SMS and sign-in buttons both forward to the same onClick, which receives the clicked
    // view and can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.login_sms_btn, "method 'onClick'");
    viewLoginSmsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_in_button, "method 'onClick'");
    viewLoginSignInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmsButton = null;
    target.mLoginView = null;
    target.mAccountView = null;
    target.mPasswordView = null;
    target.mSmsView = null;
    target.mLoginFormView = null;

    // Listeners are detached through the stored views because mSmsButton and mLoginView were
    // already nulled above.
    viewLoginSmsBtn.setOnClickListener(null);
    viewLoginSmsBtn = null;
    viewLoginSignInButton.setOnClickListener(null);
    viewLoginSignInButton = null;

    this.target = null;
  }
}
