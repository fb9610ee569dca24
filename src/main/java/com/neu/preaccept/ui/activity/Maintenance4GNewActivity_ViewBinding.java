/*
 * Binds the title bar, tab strip and pager of Maintenance4GNewActivity into titleBar,
 * tabMaintenance and vpMaintenance, and nulls all three in unbind.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class Maintenance4GNewActivity_ViewBinding<T extends Maintenance4GNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public Maintenance4GNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.tabMaintenance = Utils.findRequiredViewAsType(source, R.id.tab_maintenance, "field 'tabMaintenance'", TabLayout.class);
    // Must be a ViewPager, because initView sets its adapter and links it to the tab layout.
    target.vpMaintenance = Utils.findRequiredViewAsType(source, R.id.vp_maintenance, "field 'vpMaintenance'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs twice, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabMaintenance = null;
    target.vpMaintenance = null;

    this.target = null;
  }
}
