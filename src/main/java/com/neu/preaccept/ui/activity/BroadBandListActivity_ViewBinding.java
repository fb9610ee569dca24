/*
 * Connects BroadBandListActivity to its layout: the constructor looks up each required view by id
 * in source and assigns it to the target's fields, then attaches debouncing click listeners to
 * four buttons that all forward to target.onClick. unbind reverses this by clearing the fields,
 * detaching the listeners and dropping the target, and a second unbind throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.FNRadioGroup;

public class BroadBandListActivity_ViewBinding<T extends BroadBandListActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewSelectCombo;

  private View viewResetBtn;

  private View viewCompleteBtn;

  private View viewOrderBtn;

  @UiThread
  public BroadBandListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // type.
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.select_combo, "method 'onClick'");
    viewSelectCombo = view;
    // A debouncing listener drops rapid repeat clicks before forwarding them to the activity's
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    viewOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.typeGroup = null;
    target.back = null;
    target.search_text = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    viewSelectCombo.setOnClickListener(null);
    viewSelectCombo = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;

    this.target = null;
  }
}
