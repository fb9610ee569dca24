/*
 * Connects LoginPasswordActivity to its layout through Butter Knife: the constructor looks up the
 * toolbar and the four text fields by id, assigns them to the activity's fields and routes clicks
 * on the SMS and submit buttons to onClick. unbind reverses all of this and can succeed only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class LoginPasswordActivity_ViewBinding<T extends LoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View view2131296956;

  private View view2131297212;

  @UiThread
  public LoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field for that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.pwd_toolbar, "field 'mToolbar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.pwd_name, "field 'name'", EditText.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.pwd_sms, "field 'sms'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd_pwd, "field 'pwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.pwd_confirm_pwd, "field 'confirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_sms_btn, "method 'onClick'");
    view2131296956 = view;
    // Both buttons share onClick, which tells them apart by view id; the debouncing listener
    // filters rapid repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_btn, "method 'onClick'");
    view2131297212 = view;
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
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.name = null;
    target.sms = null;
    target.pwd = null;
    target.confirmPwd = null;

    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;

    this.target = null;
  }
}
