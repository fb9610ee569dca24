/*
 * Hooks the back icon of a FixedPhoneCustInfoActivity layout to the activity's onClick without
 * storing the icon in any activity field. unbind removes that listener and drops the activity
 * reference.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class FixedPhoneCustInfoActivity_ViewBinding<T extends FixedPhoneCustInfoActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  @UiThread
  public FixedPhoneCustInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string shows up in the exception if iv_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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


    // Only the listener needs clearing here, because the constructor assigned no activity fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
