/*
 * Binds seven text views of PhotoStatisticsDetailDetailActivity. The screen has no click or text
 * listeners, so unbind only resets those fields and the target.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class PhotoStatisticsDetailDetailActivity_ViewBinding<T extends PhotoStatisticsDetailDetailActivity> implements Unbinder {
  /**
   * Stays non-null until unbind; its null value is the sign that the bindings are already gone.
   */
  protected T target;

  @UiThread
  public PhotoStatisticsDetailDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view is not a TextView.
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWorkNo = Utils.findRequiredViewAsType(source, R.id.txt_work_no, "field 'txtWorkNo'", TextView.class);
    target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txt_chanel, "field 'txtChanel'", TextView.class);
    target.txtCbss = Utils.findRequiredViewAsType(source, R.id.txt_cbss, "field 'txtCbss'", TextView.class);
    target.txtIsValid = Utils.findRequiredViewAsType(source, R.id.txt_is_valid, "field 'txtIsValid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target fields can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCode = null;
    target.txtType = null;
    target.txtDate = null;
    target.txtWorkNo = null;
    target.txtChanel = null;
    target.txtCbss = null;
    target.txtIsValid = null;

    this.target = null;
  }
}
