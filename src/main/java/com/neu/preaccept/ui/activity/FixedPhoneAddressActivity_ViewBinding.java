/*
 * Connects FixedPhoneAddressActivity's pager, radio group, radio buttons and two indicator views
 * to the inflated layout, and clears them again on unbind. No click listeners are attached here;
 * the activity sets its own page and check listeners.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class FixedPhoneAddressActivity_ViewBinding<T extends FixedPhoneAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FixedPhoneAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp_address = Utils.findRequiredViewAsType(source, R.id.vp_address, "field 'vp_address'", ViewPager.class);
    target.rg_address = Utils.findRequiredViewAsType(source, R.id.rg_address, "field 'rg_address'", RadioGroup.class);
    target.rb_standard_address = Utils.findRequiredViewAsType(source, R.id.rb_standard_address, "field 'rb_standard_address'", RadioButton.class);
    target.rb_temporary_address = Utils.findRequiredViewAsType(source, R.id.rb_temporary_address, "field 'rb_temporary_address'", RadioButton.class);
    // The indicator bars are bound as plain View, so only the id has to match, with no type check.
    target.left = Utils.findRequiredView(source, R.id.v_standard_address_left, "field 'left'");
    target.right = Utils.findRequiredView(source, R.id.v_temporary_address_right, "field 'right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_address = null;
    target.rg_address = null;
    target.rb_standard_address = null;
    target.rb_temporary_address = null;
    target.left = null;
    target.right = null;

    this.target = null;
  }
}
