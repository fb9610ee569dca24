/*
 * Wires a CooperativeAcceptanceActivity to its layout by setting target.title_bar and
 * target.listView from their ids; with no click bindings, unbind only nulls those two fields and
 * the target, and a second call throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CooperativeAcceptanceActivity_ViewBinding<T extends CooperativeAcceptanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CooperativeAcceptanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated class.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listView = null;

    this.target = null;
  }
}
