/*
 * Binds a PhoneSignActivity to its layout. touch_view_layout goes into the activity's touchLayout
 * field. The clear, cancel and check_submit views get debounced click listeners that each call the
 * activity's single onclick, which must tell them apart by the view it receives. Those three views
 * are held only in this binding's private fields, and unbind uses them to detach the listeners
 * before clearing target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneSignActivity_ViewBinding<T extends PhoneSignActivity> implements Unbinder {
  protected T target;

  private View view2131296494;

  private View view2131296425;

  private View view2131296467;

  @UiThread
  public PhoneSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not a LinearLayout.
    target.touchLayout = Utils.findRequiredViewAsType(source, R.id.touch_view_layout, "field 'touchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'onclick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onclick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_submit, "method 'onclick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.touchLayout = null;

    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;

    this.target = null;
  }
}
