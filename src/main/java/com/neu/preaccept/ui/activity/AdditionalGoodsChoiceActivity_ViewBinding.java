/*
 * Binds an AdditionalGoodsChoiceActivity to its layout. It looks up eleven views into the
 * activity's fields and routes clicks on seven views to the activity's onClick. Each click source
 * is kept in a private field, because four of them have no field on the activity. unbind nulls the
 * activity's fields, detaches all seven listeners and drops the target, so a second call throws
 * IllegalStateException.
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
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class AdditionalGoodsChoiceActivity_ViewBinding<T extends AdditionalGoodsChoiceActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind checks this to detect a second call.
   */
  protected T target;

  /**
   * Each field keeps one click source so unbind can remove its listener, whether or not the
   * activity holds the view.
   */
  private View view2131297339;

  private View view2131297335;

  private View view2131297265;

  private View view2131296507;

  private View view2131296392;

  private View view2131296338;

  private View view2131297312;

  @UiThread
  public AdditionalGoodsChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.combo_details, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.areaGroup = Utils.findRequiredViewAsType(source, R.id.area_group, "field 'areaGroup'", RadioGroup.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.lowestText = Utils.findRequiredViewAsType(source, R.id.lowest_price_edit, "field 'lowestText'", EditText.class);
    target.highestText = Utils.findRequiredViewAsType(source, R.id.highest_price_edit, "field 'highestText'", EditText.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    // The service-type row is both a field and a click source: it is looked up once, cast, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_service_type_layout, "field 'rl_service_type_layout' and method 'onClick'");
    target.rl_service_type_layout = Utils.castView(view, R.id.rl_service_type_layout, "field 'rl_service_type_layout'", RelativeLayout.class);
    view2131297339 = view;
    // Clicks are debounced: a click that arrives before an earlier one has been handled on the
    // main thread is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_bindtype_layout, "field 'rl_service_bindtype_layout' and method 'onClick'");
    target.rl_service_bindtype_layout = Utils.castView(view, R.id.rl_service_bindtype_layout, "field 'rl_service_bindtype_layout'", RelativeLayout.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reset_btn, complete_btn, btn_confirm, back and rl_installation_address are bound only for
    // clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The installation address row is bound for clicks here as well; it is the last required
    // lookup, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.rl_installation_address, "method 'onClick'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it dereferences views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields frees it from its views once the binding is released.
    target.viewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.areaGroup = null;
    target.priceGroup = null;
    target.lowestText = null;
    target.highestText = null;
    target.search_text = null;
    target.rl_service_type_layout = null;
    target.rl_service_bindtype_layout = null;

    // Removing the listeners frees each view from the anonymous listener, which captures the
    // activity.
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;

    // Cleared last, so any later unbind hits the guard at its start.
    this.target = null;
  }
}
