/*
 * Sends clicks on the cancel, clear and submit views to WriteNameActivity's single onClick, which
 * receives the clicked view; no fields are bound. unbind takes the three listeners off again.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class WriteNameActivity_ViewBinding<T extends WriteNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is kept only so that unbind can take its listener off.
   */
  private View viewCancel;

  private View viewClear;

  private View viewSubmit;

  @UiThread
  public WriteNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    // All three listeners debounce together, so a quick tap on submit and then cancel delivers
    // only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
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
    // Nothing is cleared on target itself, because no fields were assigned to it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
