/*
 * Connects MessageDetailActivity's four annotated view fields to views in its layout and clears
 * them again. The constructor finds each id in the source view and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls every field
 * and the target, so a second unbind call throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.mess_title = Utils.findRequiredViewAsType(source, R.id.mess_title, "field 'mess_title'", TextView.class);
    target.mess_content = Utils.findRequiredViewAsType(source, R.id.mess_content, "field 'mess_content'", TextView.class);
    target.mess_date = Utils.findRequiredViewAsType(source, R.id.mess_date, "field 'mess_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.mess_title = null;
    target.mess_content = null;
    target.mess_date = null;

    this.target = null;
  }
}
