/*
 * Binds Maintenance4GResultActivity's title bar and result list into titleBar and lvMaintenance,
 * which initView uses to set the title and the adapter; unbind nulls both and the target.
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

public class Maintenance4GResultActivity_ViewBinding<T extends Maintenance4GResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Maintenance4GResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    // A missing lv_maintenance fails here, with a message naming lvMaintenance.
    target.lvMaintenance = Utils.findRequiredViewAsType(source, R.id.lv_maintenance, "field 'lvMaintenance'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.lvMaintenance = null;

    this.target = null;
  }
}
