/*
 * Binds the views of a CustomerInfoItemView. The constructor finds three text views and a check
 * box in source by id, stores them in the target's fields, and sends check box clicks to
 * target.onClick() through a debouncing listener. unbind nulls those fields and removes the click
 * listener. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.neu.preaccept.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class CustomerInfoItemView_ViewBinding<T extends CustomerInfoItemView> implements Unbinder {
  protected T target;

  private View viewCheckBox;

  @UiThread
  public CustomerInfoItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.custName, "field 'mCustName'", TextView.class);
    target.mCertType = Utils.findRequiredViewAsType(source, R.id.certType, "field 'mCertType'", TextView.class);
    target.mCertCode = Utils.findRequiredViewAsType(source, R.id.certCode, "field 'mCertCode'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    // The check box is looked up again as a plain View so the click listener can be attached now
    // and detached through viewCheckBox in unbind.
    view = Utils.findRequiredView(source, R.id.checkBox, "method 'onClick'");
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustName = null;
    target.mCertType = null;
    target.mCertCode = null;
    target.mCheckBox = null;

    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;

    this.target = null;
  }
}
