/*
 * Binds views from the activity's layout to fields of a VastITListActivity and sends clicks on
 * eight views to its single onClick method, using Butter Knife's helpers. The constructor finds
 * each view by resource id in source, casts it and stores it in the target. Where a click handler
 * is wanted, it also attaches a debouncing listener. Views that get a listener are kept in private
 * fields so unbind can detach them later. The constructor runs once on the UI thread, and unbind
 * may follow only once.
 */
package com.neu.preaccept.ui.activity.VastITPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * The type parameter lets a subclass of VastITListActivity be bound without casts.
 */
public class VastITListActivity_ViewBinding<T extends VastITListActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value is how unbind tells that
   * the bindings were already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. Each of these eight fields is set once in
   * the constructor.
   */
  private View selectComboView;

  private View firmoneyPayTypeView;

  private View scanNumberButtonView;

  private View scanCheckButtonView;

  private View resetBtnView;

  private View completeBtnView;

  private View orderBtnView;

  private View backView;

  @UiThread
  public VastITListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if source has no view with the id or the view has
    // another type. The quoted text names the field in that message, so a layout without
    // combo_viewpager fails here at bind time.
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    // Lookup and cast are split because the same untyped view is needed both for the field and for
    // the listener below.
    view = Utils.findRequiredView(source, R.id.select_combo, "field 'select_combo' and method 'onClick'");
    target.select_combo = Utils.castView(view, R.id.select_combo, "field 'select_combo'", TextView.class);
    selectComboView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click is
    // re-enabled on the main thread, so a fast double tap calls onClick once. Every click goes to
    // the same onClick, which must tell views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.send_price_btn = Utils.findRequiredViewAsType(source, R.id.send_price_btn, "field 'send_price_btn'", RadioButton.class);
    target.send_voice_btn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'send_voice_btn'", RadioButton.class);
    target.send_flow_btn = Utils.findRequiredViewAsType(source, R.id.send_flow_btn, "field 'send_flow_btn'", RadioButton.class);
    target.send_four_btn = Utils.findRequiredViewAsType(source, R.id.send_four_btn, "field 'send_four_btn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_vast_firmoneypay_type, "field 'rl_vast_firmoneypay_type' and method 'onClick'");
    target.rl_vast_firmoneypay_type = Utils.castView(view, R.id.rl_vast_firmoneypay_type, "field 'rl_vast_firmoneypay_type'", RelativeLayout.class);
    firmoneyPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_scan_number = Utils.findRequiredViewAsType(source, R.id.rl_scan_number, "field 'rl_scan_number'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_number, "field 'bt_scan_number' and method 'onClick'");
    target.bt_scan_number = Utils.castView(view, R.id.bt_scan_number, "field 'bt_scan_number'", Button.class);
    scanNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scan_check, "field 'bt_scan_check' and method 'onClick'");
    target.bt_scan_check = Utils.castView(view, R.id.bt_scan_check, "field 'bt_scan_check'", Button.class);
    scanCheckButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.deEditNumber = Utils.findRequiredViewAsType(source, R.id.de_edit_number, "field 'deEditNumber'", EditText.class);
    target.tv_vast_firmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_vast_firmoney_type, "field 'tv_vast_firmoney_type'", TextView.class);
    // The activity has no field for reset_btn, complete_btn, order_btn or back. The private View
    // fields here are the only references that let unbind reach them.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of dereferencing the view fields
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields stops it from keeping the view hierarchy reachable after it
    // is unbound.
    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.search_text = null;
    target.select_combo = null;
    target.send_price_btn = null;
    target.send_voice_btn = null;
    target.send_flow_btn = null;
    target.send_four_btn = null;
    target.rl_vast_firmoneypay_type = null;
    target.rl_scan_number = null;
    target.bt_scan_number = null;
    target.bt_scan_check = null;
    target.deEditNumber = null;
    target.tv_vast_firmoney_type = null;

    // Removing each listener breaks the link from the view through the anonymous listener back to
    // target. A view that outlives the activity then no longer holds it.
    selectComboView.setOnClickListener(null);
    selectComboView = null;
    firmoneyPayTypeView.setOnClickListener(null);
    firmoneyPayTypeView = null;
    scanNumberButtonView.setOnClickListener(null);
    scanNumberButtonView = null;
    scanCheckButtonView.setOnClickListener(null);
    scanCheckButtonView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the double-unbind check above trips only after every earlier step has run.
    this.target = null;
  }
}
