/*
 * Assigns the number and channel text fields of a PhotoStatisticsDetailItemView from a given root
 * view, and clears them again in unbind.
 */
package com.neu.preaccept.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhotoStatisticsDetailItemView_ViewBinding<T extends PhotoStatisticsDetailItemView> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoStatisticsDetailItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txt_chanel, "field 'txtChanel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNum = null;
    target.txtChanel = null;

    this.target = null;
  }
}
