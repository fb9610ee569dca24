/*
 * Connects a NewNetworkActivity to its layout. The constructor finds the pager, radio group, both
 * radio buttons and the two indicator bars by id and stores them in the activity's fields. unbind
 * sets them to null again. No listeners are attached here; the activity installs its own in
 * initData, so unbind has nothing to detach.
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

public class NewNetworkActivity_ViewBinding<T extends NewNetworkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewNetworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_new_network, "field 'mViewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rGroup_new_network, "field 'radioGroup'", RadioGroup.class);
    target.rbCbss = Utils.findRequiredViewAsType(source, R.id.rb_cbss, "field 'rbCbss'", RadioButton.class);
    target.rbBss = Utils.findRequiredViewAsType(source, R.id.rb_bss, "field 'rbBss'", RadioButton.class);
    // The indicator bars are bound as plain View with no cast, because the activity only sets
    // their background colour.
    target.left = Utils.findRequiredView(source, R.id.left_line_new_network, "field 'left'");
    target.right = Utils.findRequiredView(source, R.id.right_line_new_network, "field 'right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewPager = null;
    target.radioGroup = null;
    target.rbCbss = null;
    target.rbBss = null;
    target.left = null;
    target.right = null;

    this.target = null;
  }
}
