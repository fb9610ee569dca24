/*
 * Connects an EventListActivity's views to its fields and click handler, then undoes that
 * connection. The constructor finds each view by id in source and assigns it to its typed field.
 * Five views also get a debounced click listener forwarding to target.onClick: select_combo, which
 * is both a field and a click source, plus reset, complete, order and back, which exist only as
 * click sources. Those five views are kept in private fields so that unbind, which must run once,
 * can detach their listeners before dropping target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.FNRadioGroup;

/**
 * T lets the binding fill the fields of EventListActivity or any subclass of it.
 */
public class EventListActivity_ViewBinding<T extends EventListActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these five fields holds one click-source view, kept only so unbind can reach it later.
   */
  private View view2131297400;

  private View view2131297265;

  private View view2131296507;

  private View view2131297107;

  private View view2131296338;

  /**
   * Must run on the UI thread. Every lookup is required and throws if the id is missing from
   * source or the view's class does not match.
   */
  @UiThread
  public EventListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    // Found first and cast separately, because the same view serves as the select_combo field and
    // as a listener host.
    view = Utils.findRequiredView(source, R.id.select_combo, "field 'select_combo' and method 'onClick'");
    target.select_combo = Utils.castView(view, R.id.select_combo, "field 'select_combo'", TextView.class);
    view2131297400 = view;
    // The debouncing listener ignores a click arriving while an earlier debounced click is still
    // pending, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.send_price_btn = Utils.findRequiredViewAsType(source, R.id.send_price_btn, "field 'send_price_btn'", RadioButton.class);
    target.send_voice_btn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'send_voice_btn'", RadioButton.class);
    target.send_flow_btn = Utils.findRequiredViewAsType(source, R.id.send_flow_btn, "field 'send_flow_btn'", RadioButton.class);
    target.send_four_btn = Utils.findRequiredViewAsType(source, R.id.send_four_btn, "field 'send_four_btn'", RadioButton.class);
    // These four buttons have no field on the target, so the local view is the only reference and
    // must be stored for unbind.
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
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five sources share onClick, so target has to branch on v to tell them apart.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.typeGroup = null;
    target.search_text = null;
    target.select_combo = null;
    target.send_price_btn = null;
    target.send_voice_btn = null;
    target.send_flow_btn = null;
    target.send_four_btn = null;

    // Listeners are removed because each anonymous listener holds target; left in place they would
    // keep the activity reachable from its views.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;

    // Cleared after everything else, since a null target is the already-released signal.
    this.target = null;
  }
}
