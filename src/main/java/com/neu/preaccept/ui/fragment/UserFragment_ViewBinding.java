/*
 * Binds UserFragment's view fields by finding each id in the given root view and casting it to the
 * field's declared type, and clears those same fields on unbind. The constructor must run on the
 * UI thread once the layout exists; findRequiredViewAsType throws when an id is missing or has
 * another type. unbind nulls every field it set and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Kept until unbind so the same fragment's fields can be cleared.
   */
  protected T target;

  @UiThread
  public UserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.my_header = Utils.findRequiredViewAsType(source, R.id.my_header, "field 'my_header'", ImageView.class);
    target.operater_id = Utils.findRequiredViewAsType(source, R.id.operater_id, "field 'operater_id'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.my_password_manager = Utils.findRequiredViewAsType(source, R.id.my_password_manager, "field 'my_password_manager'", RelativeLayout.class);
    target.my_message_center = Utils.findRequiredViewAsType(source, R.id.my_message_center, "field 'my_message_center'", RelativeLayout.class);
    target.my_app_update = Utils.findRequiredViewAsType(source, R.id.my_app_update, "field 'my_app_update'", RelativeLayout.class);
    target.my_about_us = Utils.findRequiredViewAsType(source, R.id.my_about_us, "field 'my_about_us'", RelativeLayout.class);
    // Field names and ids differ here (developManager to my_people_manager, deviceLayout and
    // deviceName to my_device_*), so renaming a layout id must be matched here and in the
    // @BindView annotations.
    target.developManager = Utils.findRequiredViewAsType(source, R.id.my_people_manager, "field 'developManager'", RelativeLayout.class);
    target.exit_current_user = Utils.findRequiredViewAsType(source, R.id.exit_current_user, "field 'exit_current_user'", RelativeLayout.class);
    target.my_sign = Utils.findRequiredViewAsType(source, R.id.my_sign, "field 'my_sign'", RelativeLayout.class);
    target.layout_manager_bind = Utils.findRequiredViewAsType(source, R.id.layout_manager_bind, "field 'layout_manager_bind'", RelativeLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.my_device_layout, "field 'deviceLayout'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.my_device_name, "field 'deviceName'", TextView.class);
    target.signState = Utils.findRequiredViewAsType(source, R.id.sign_state, "field 'signState'", TextView.class);
    target.tv_user_money = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tv_user_money'", TextView.class);
    target.rl_user_money = Utils.findRequiredViewAsType(source, R.id.rl_user_money, "field 'rl_user_money'", RelativeLayout.class);
    target.rl_shimingrenzheng = Utils.findRequiredViewAsType(source, R.id.rl_shimingrenzheng, "field 'rl_shimingrenzheng'", RelativeLayout.class);
    target.my_problem_total = Utils.findRequiredViewAsType(source, R.id.my_problem_total, "field 'my_problem_total'", RelativeLayout.class);
    target.invitationQRCode = Utils.findRequiredViewAsType(source, R.id.invitation_qr_code, "field 'invitationQRCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed views while the fragment
    // itself lives on.
    target.my_header = null;
    target.operater_id = null;
    target.department = null;
    target.my_password_manager = null;
    target.my_message_center = null;
    target.my_app_update = null;
    target.my_about_us = null;
    target.developManager = null;
    target.exit_current_user = null;
    target.my_sign = null;
    target.layout_manager_bind = null;
    target.version = null;
    target.deviceLayout = null;
    target.deviceName = null;
    target.signState = null;
    target.tv_user_money = null;
    target.rl_user_money = null;
    target.rl_shimingrenzheng = null;
    target.my_problem_total = null;
    target.invitationQRCode = null;

    // Clearing target is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
