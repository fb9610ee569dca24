/*
 * Binds the query button and the initial page layout of an InheritanceFragment from source,
 * throwing if either id is missing or of another class. unbind nulls both fields and then the
 * target, so calling it twice throws IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class InheritanceFragment_ViewBinding<T extends InheritanceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InheritanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mQueryButton = Utils.findRequiredViewAsType(source, R.id.query_button, "field 'mQueryButton'", Button.class);
    target.initialPageLayout = Utils.findRequiredViewAsType(source, R.id.initialpage_layout, "field 'initialPageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueryButton = null;
    target.initialPageLayout = null;

    this.target = null;
  }
}
