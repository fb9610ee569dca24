/*
 * Binds the EditText with id business_number to WriteCardQueryActivity's numberText and clears it
 * in unbind.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class WriteCardQueryActivity_ViewBinding<T extends WriteCardQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WriteCardQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This binding is required: a layout without business_number makes the constructor throw.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.business_number, "field 'numberText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberText = null;

    this.target = null;
  }
}
