/*
 * Binds the two text views of PhotoStatisticsTotalDetailActivity. No listeners are attached, and
 * unbind nulls both fields and the target.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class PhotoStatisticsTotalDetailActivity_ViewBinding<T extends PhotoStatisticsTotalDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoStatisticsTotalDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or not a TextView.
    target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txt_chanel, "field 'txtChanel'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtChanel = null;
    target.txtTotal = null;

    this.target = null;
  }
}
