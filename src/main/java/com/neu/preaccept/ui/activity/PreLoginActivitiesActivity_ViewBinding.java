/*
 * Connects a PreLoginActivitiesActivity to its layout. Eight views are bound only as fields: a
 * ViewPager with its points row, a details TextView, a DrawerLayout, two RadioGroups and two
 * EditTexts. Five views get debounced click listeners that all call the activity's onClick:
 * select_combo, reset_btn, complete_btn, btn_next and btn_back. Those five are not stored on the
 * activity, so their only references live in the private fields here. unbind uses them to remove
 * the listeners before dropping the activity.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PreLoginActivitiesActivity_ViewBinding<T extends PreLoginActivitiesActivity> implements Unbinder {
  protected T target;

  private View view2131297400;

  private View view2131297265;

  private View view2131296507;

  private View view2131296399;

  private View view2131296385;

  @UiThread
  public PreLoginActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field lookups come first, so if any required id is missing the constructor throws before any
    // listener is attached.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.combo_details, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.areaGroup = Utils.findRequiredViewAsType(source, R.id.area_group, "field 'areaGroup'", RadioGroup.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.lowestText = Utils.findRequiredViewAsType(source, R.id.lowest_price_edit, "field 'lowestText'", EditText.class);
    target.highestText = Utils.findRequiredViewAsType(source, R.id.highest_price_edit, "field 'highestText'", EditText.class);
    // This is a lookup only, with no cast: the description names just the method and the listener
    // is set on a plain View, so any view type is accepted for these ids.
    view = Utils.findRequiredView(source, R.id.select_combo, "method 'onClick'");
    view2131297400 = view;
    // The anonymous listener captures the constructor's final target, so it keeps reaching the
    // activity after this.target is cleared unless unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296385 = view;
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
    // Guards against a second unbind; target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.areaGroup = null;
    target.priceGroup = null;
    target.lowestText = null;
    target.highestText = null;

    // Without these resets the five buttons would still call onClick on the activity after unbind.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;

    // This is the last step, after which this binding holds no view or activity.
    this.target = null;
  }
}
