/*
 * Binds PhoneChooseProductActivity to its layout. It stores ten looked-up views in the activity's
 * fields and puts debounced listeners on six views, which all call the activity's one onClick. The
 * back, select_combo and rl_firmoneypay_type views are both fields and click sources, each fetched
 * once and then cast. The other three click sources are kept only here. Every view that gets a
 * listener is remembered in this object so unbind can remove the listener. unbind nulls the
 * activity fields, the listeners and the target, and refuses to run twice.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.FNRadioGroup;

public class PhoneChooseProductActivity_ViewBinding<T extends PhoneChooseProductActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are already gone.
   */
  protected T target;

  private View backClickView;

  private View selectComboClickView;

  private View rlFirmoneypayClickView;

  private View resetClickView;

  private View completeClickView;

  private View orderClickView;

  @UiThread
  public PhoneChooseProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes each required lookup throw. The quoted description
    // is used to name the field in that failure.
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    // typeGroup is bound as the app's own FNRadioGroup, so the layout must use that class at this
    // id for the type check to pass.
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);
    View view;
    // The description mentions both the field and the method because this single view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backClickView = view;
    // The listener captures target, so clicks reach the activity's onClick with the clicked view,
    // which is dispatched on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.select_combo, "field 'select_combo' and method 'onClick'");
    target.select_combo = Utils.castView(view, R.id.select_combo, "field 'select_combo'", TextView.class);
    selectComboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type' and method 'onClick'");
    target.rl_firmoneypay_type = Utils.castView(view, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type'", RelativeLayout.class);
    rlFirmoneypayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_firmoney_type, "field 'tv_firmoney_type'", TextView.class);
    // The reset, complete and order buttons have no activity field, so the only reference to each
    // is the click-view field kept for unbind.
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
    // A local copy is taken so the null check and every field clear below act on the same object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.typeGroup = null;
    target.back = null;
    target.search_text = null;
    target.select_combo = null;
    target.rl_firmoneypay_type = null;
    target.tv_firmoney_type = null;

    // Removing the six listeners drops the captured activity reference from views that may still
    // exist after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    selectComboClickView.setOnClickListener(null);
    selectComboClickView = null;
    rlFirmoneypayClickView.setOnClickListener(null);
    rlFirmoneypayClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;

    // Cleared last, after all fields and listeners, so a later unbind call fails at the guard
    // above.
    this.target = null;
  }
}
