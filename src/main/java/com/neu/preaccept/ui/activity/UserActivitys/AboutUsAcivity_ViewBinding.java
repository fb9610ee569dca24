/*
 * Binds AboutUsAcivity's three view fields to views found under a source view by id and type, and
 * clears them on unbind. A missing or wrongly typed view fails in the constructor, and the field
 * name string goes into that error.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

/**
* @desc  关于我们
 */


public class AboutUsAcivity_ViewBinding<T extends AboutUsAcivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsAcivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'version'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.about_us_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is set to null at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.version = null;
    target.image = null;

    this.target = null;
  }
}
