/*
 * Binds PhoneComboListActivity to its layout. It stores ten looked-up views in the activity's
 * fields and attaches debounced listeners to the select_combo, reset, complete and order views.
 * All four listeners call the activity's onClick, which branches on the view id. None of the four
 * click views is an activity field, so this object holds their only references for unbind. unbind
 * nulls the activity's view fields, removes each listener and clears the target. A second unbind
 * throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneComboListActivity_ViewBinding<T extends PhoneComboListActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind. A null value here marks the bindings as released.
   */
  protected T target;

  private View selectComboClickView;

  private View resetClickView;

  private View completeClickView;

  private View orderClickView;

  @UiThread
  public PhoneComboListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every required lookup throws when the id is absent from source or the view's type differs.
    // The quoted field name appears in that error.
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.combo_details, "field 'detailView'", TextView.class);
    // The activity's field is spelled evenGridView, and the binding must use that exact name to
    // assign it.
    target.evenGridView = Utils.findRequiredViewAsType(source, R.id.event_gridview, "field 'evenGridView'", GridView.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.event_details, "field 'eventView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.areaGroup = Utils.findRequiredViewAsType(source, R.id.area_group, "field 'areaGroup'", RadioGroup.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.lowestText = Utils.findRequiredViewAsType(source, R.id.lowest_price_edit, "field 'lowestText'", EditText.class);
    target.highestText = Utils.findRequiredViewAsType(source, R.id.highest_price_edit, "field 'highestText'", EditText.class);
    View view;
    // This view is bound for its click only, with no activity field, hence the method-only
    // description.
    view = Utils.findRequiredView(source, R.id.select_combo, "method 'onClick'");
    selectComboClickView = view;
    // The listener captures the final target parameter, so each click forwards the clicked view to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy keeps the null check and the field clears below on one object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the views be released, and the activity's own null check on
    // drawerLayout in onClick depends on this.
    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.evenGridView = null;
    target.eventView = null;
    target.drawerLayout = null;
    target.areaGroup = null;
    target.priceGroup = null;
    target.lowestText = null;
    target.highestText = null;

    // Each listener holds the activity through its captured target, so removing the four listeners
    // breaks the views' links back to it.
    selectComboClickView.setOnClickListener(null);
    selectComboClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;

    // Set last, so any later unbind call is stopped by the guard above.
    this.target = null;
  }
}
