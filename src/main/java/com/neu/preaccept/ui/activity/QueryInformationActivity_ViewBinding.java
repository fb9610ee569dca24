/*
 * Finds the two group input fields and the query button and assigns them to target. No listeners
 * are registered here, because QueryInformationActivity attaches its own in initData. unbind nulls
 * the three fields and clears target, and a second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * <p>功能描述</p>
 *  输入集团信息
 */

public class QueryInformationActivity_ViewBinding<T extends QueryInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QueryInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.input_group_name, "field 'groupName'", EditText.class);
    target.groupNumber = Utils.findRequiredViewAsType(source, R.id.input_group_number, "field 'groupNumber'", EditText.class);
    target.queryButton = Utils.findRequiredViewAsType(source, R.id.query_button, "field 'queryButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.groupName = null;
    target.groupNumber = null;
    target.queryButton = null;

    this.target = null;
  }
}
