/*
 * Binds the signature ImageView and sends clicks on the autograph and confirm_order_next views to
 * the activity's onclick through debounced listeners. Both views are kept so that unbind can clear
 * their listeners before it nulls the field and the target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class PhoneAutographActivity_ViewBinding<T extends PhoneAutographActivity> implements Unbinder {
  protected T target;

  private View viewAutograph;

  private View viewConfirmOrderNext;

  @UiThread
  public PhoneAutographActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.signImage = Utils.findRequiredViewAsType(source, R.id.sign_image, "field 'signImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.autograph, "method 'onclick'");
    viewAutograph = view;
    // Both views call the same onclick, so the activity must branch on the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order_next, "method 'onclick'");
    viewConfirmOrderNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before it touches the view fields, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signImage = null;

    viewAutograph.setOnClickListener(null);
    viewAutograph = null;
    viewConfirmOrderNext.setOnClickListener(null);
    viewConfirmOrderNext = null;

    this.target = null;
  }
}
