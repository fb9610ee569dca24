/*
 * Wires a LockActivity to its layout: the tip text and gesture view are looked up into the
 * activity's fields, and taps on the use-password view reach target.onClick through a debounced
 * listener. unbind() undoes both, and a second call throws.
 */
package com.neu.preaccept.ui.activity.gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class LockActivity_ViewBinding<T extends LockActivity> implements Unbinder {
  protected T target;

  private View viewLockUsePassword;

  @UiThread
  public LockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lockTip = Utils.findRequiredViewAsType(source, R.id.lock_tip, "field 'lockTip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", GestureLockView.class);
    // This view is kept only in viewLockUsePassword, so that unbind can take its listener off
    // again.
    view = Utils.findRequiredView(source, R.id.lock_use_password, "method 'onClick'");
    viewLockUsePassword = view;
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

    target.lockTip = null;
    target.lockView = null;

    // Removing the listener ends the view's hold on the target through the anonymous listener.
    viewLockUsePassword.setOnClickListener(null);
    viewLockUsePassword = null;

    this.target = null;
  }
}
