/*
 * Looks up the tip text and gesture view of a LockSetupActivity into its fields, with no click
 * handlers bound; unbind() clears both fields and the target, so calling it twice throws.
 */
package com.neu.preaccept.ui.activity.gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class LockSetupActivity_ViewBinding<T extends LockSetupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LockSetupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.lockTip = Utils.findRequiredViewAsType(source, R.id.lock_tip, "field 'lockTip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", GestureLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockTip = null;
    target.lockView = null;

    this.target = null;
  }
}
