/*
 * Connects TerminalInfoActivity's views to its fields and click handler, and removes those
 * connections in unbind. The constructor looks up each view by id in source. It stores two views
 * in the activity's own fields and keeps the three clickable ones here, so unbind can detach their
 * listeners. All three clicks go to the single onViewClicked(View), which tells them apart by the
 * view passed in.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class TerminalInfoActivity_ViewBinding<T extends TerminalInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings were already
   * released.
   */
  protected T target;
  private View viewRlTerminalType;
  private View viewBtScanNumber;
  private View viewBtnOk;

  @UiThread
  public TerminalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTerminalType = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tvTerminalType'", TextView.class);
    target.deEditNumber = Utils.findRequiredViewAsType(source, R.id.de_edit_number, "field 'deEditNumber'", EditText.class);
    // Kept in a field so unbind can remove its listener. findRequiredView throws when the id is
    // absent, using the quoted text to name the method the view was needed for.
    viewRlTerminalType = Utils.findRequiredView(source, R.id.rl_terminal_type, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps reach onViewClicked once.
    viewRlTerminalType.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtScanNumber = Utils.findRequiredView(source, R.id.bt_scan_number, "method 'onViewClicked'");
    viewBtScanNumber.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTerminalType = null;
    target.deEditNumber = null;

    viewRlTerminalType.setOnClickListener(null);
    viewRlTerminalType = null;
    viewBtScanNumber.setOnClickListener(null);
    viewBtScanNumber = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
