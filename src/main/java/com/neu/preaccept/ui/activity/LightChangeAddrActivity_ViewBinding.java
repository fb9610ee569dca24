/*
 * Sets LightChangeAddrActivity's stand_addr text view from the layout and nulls it on unbind;
 * there are no click bindings.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class LightChangeAddrActivity_ViewBinding<T extends LightChangeAddrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LightChangeAddrActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.stand_addr = Utils.findRequiredViewAsType(source, R.id.stand_addr, "field 'stand_addr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch stand_addr, since it is null.
    target.stand_addr = null;

    this.target = null;
  }
}
