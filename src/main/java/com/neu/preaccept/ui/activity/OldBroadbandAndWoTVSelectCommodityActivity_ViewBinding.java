/*
 * Binds the activity's annotated view fields and its click handler to views found under a source
 * view, and later undoes that binding. The constructor looks up each required view and attaches a
 * debouncing listener to four buttons, each of which forwards to target.onClick. The button views
 * are kept in fields so that unbind can detach those listeners. unbind nulls the target's fields
 * and the stored views, and may run only once.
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

public class OldBroadbandAndWoTVSelectCommodityActivity_ViewBinding<T extends OldBroadbandAndWoTVSelectCommodityActivity> implements Unbinder {
  protected T target;

  private View view2131297400;

  private View view2131297265;

  private View view2131296507;

  private View view2131297107;

  @UiThread
  public OldBroadbandAndWoTVSelectCommodityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name is used in that error message.
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.select_combo, "method 'onClick'");
    view2131297400 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on the order button does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.typeGroup = null;
    target.back = null;
    target.search_text = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that call target.onClick.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;

    this.target = null;
  }
}
