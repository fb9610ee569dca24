/*
 * Binds the wireless install info screen: it finds each view by resource ID in the source view,
 * casts it, and writes it into a field of the activity. Ten views get a debouncing click listener
 * that forwards to the activity's one onClick method. The views of those listeners are also kept
 * in private fields for later teardown. unbind nulls the activity fields, removes those listeners
 * and forgets the activity, and a second call throws. The old-user-number button is the only
 * clickable view with no activity field; it is reached only through its private reference.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;

/**
 * Bounding T by WirelessInstallInfoActivity lets the binding serve subclasses too, since it only
 * touches fields and onClick declared on that class.
 */
public class WirelessInstallInfoActivity_ViewBinding<T extends WirelessInstallInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener, which would
   * otherwise keep the captured activity reachable through the view.
   */
  private View view2131624721;

  private View view2131624707;

  private View view2131624712;

  private View view2131624717;

  private View view2131624723;

  private View view2131624725;

  private View view2131624730;

  private View view2131624739;

    private View view2131624737;

    private View view2131624760;

/**
 * Must be called on the main thread, with source already holding every ID below; any missing ID or
 * wrong type throws before the remaining views are bound.
 */
@UiThread
public WirelessInstallInfoActivity_ViewBinding(final T target, View source) {
  this.target = target;

  View view;
  // findRequiredViewAsType looks up and casts in one step; the quoted description is used in the
  // exception message so a failure names the field.
  target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
  target.rl_installation_address = Utils.findRequiredViewAsType(source, R.id.rl_installation_address, "field 'rl_installation_address'", RelativeLayout.class);
  target.rl_wo_tv = Utils.findRequiredViewAsType(source, R.id.rl_wo_tv, "field 'rl_wo_tv'", RelativeLayout.class);
  target.rl_net_grid = Utils.findRequiredViewAsType(source, R.id.rl_net_grid, "field 'rl_net_grid'", RelativeLayout.class);
  target.rl_wotv_account = Utils.findRequiredViewAsType(source, R.id.rl_wotv_account, "field 'rl_wotv_account'", RelativeLayout.class);
  target.rl_user_address = Utils.findRequiredViewAsType(source, R.id.rl_user_address, "field 'rl_user_address'", RelativeLayout.class);
  // The view is fetched untyped first because it is needed both for the Button field and for
  // attaching the listener and keeping the reference.
  view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
  target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
  view2131624721 = view;
  // Debouncing ignores clicks that arrive before an earlier one is handled, so a fast double tap
  // on next calls onClick only once; every clickable view here calls the same onClick, which must
  // branch on the clicked view.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  view = Utils.findRequiredView(source, R.id.rl_user_type, "field 'rl_user_type' and method 'onClick'");
  target.rl_user_type = Utils.castView(view, R.id.rl_user_type, "field 'rl_user_type'", RelativeLayout.class);
  view2131624707 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
  view = Utils.findRequiredView(source, R.id.rl_terminal_info, "field 'rl_terminal_info' and method 'onClick'");
  target.rl_terminal_info = Utils.castView(view, R.id.rl_terminal_info, "field 'rl_terminal_info'", RelativeLayout.class);
  view2131624712 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  target.tv_terminal_info = Utils.findRequiredViewAsType(source, R.id.tv_terminal_info, "field 'tv_terminal_info'", TextView.class);
    target.tv_terminal_info_title = Utils.findRequiredViewAsType(source, R.id.tv_terminal_info_title, "field 'tv_terminal_info_title'", TextView.class);
    // Despite the tv_ prefix, this view is cast to EditText, so the layout must declare an
    // EditText (or subclass) under this ID.
    target.tv_broadband_account = Utils.findRequiredViewAsType(source, R.id.tv_broadband_account, "field 'tv_broadband_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_choose_number, "field 'bt_choose_number' and method 'onClick'");
    target.bt_choose_number = Utils.castView(view, R.id.bt_choose_number, "field 'bt_choose_number'", Button.class);
    view2131624717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onClick(p0);
      }
    });
  target.tv_broadband_account_title = Utils.findRequiredViewAsType(source, R.id.tv_broadband_account_title, "field 'tv_broadband_account_title'", TextView.class);
  target.rl_choosebroadband_number = Utils.findRequiredViewAsType(source, R.id.rl_choosebroadband_number, "field 'rl_choosebroadband_number'", RelativeLayout.class);
  target.et_broadband_number_choose = Utils.findRequiredViewAsType(source, R.id.et_broadband_number_choose, "field 'et_broadband_number_choose'", EditText.class);
  view = Utils.findRequiredView(source, R.id.bt_broadband_number_choose, "field 'bt_broadband_number_choose' and method 'onClick'");
  target.bt_broadband_number_choose = Utils.castView(view, R.id.bt_broadband_number_choose, "field 'bt_broadband_number_choose'", Button.class);
  view2131624723 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
  // Cast to the app's DivisionEditText, so the layout element must be that class or a subclass.
  target.deEditNumber = Utils.findRequiredViewAsType(source, R.id.de_edit_number, "field 'deEditNumber'", DivisionEditText.class);
  view = Utils.findRequiredView(source, R.id.bt_scan_number, "field 'btScanNumber' and method 'onClick'");
  target.btScanNumber = Utils.castView(view, R.id.bt_scan_number, "field 'btScanNumber'", Button.class);
  view2131624725 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  target.rlScanNumber = Utils.findRequiredViewAsType(source, R.id.rl_scan_number, "field 'rlScanNumber'", RelativeLayout.class);
  view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rl_goods' and method 'onClick'");
  target.rl_goods = Utils.castView(view, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
  view2131624730 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  view = Utils.findRequiredView(source, R.id.ka_type_layout, "field 'ka_type_layout' and method 'onClick'");
  target.ka_type_layout = Utils.castView(view, R.id.ka_type_layout, "field 'ka_type_layout'", RelativeLayout.class);
  view2131624739 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  target.ka_type = Utils.findRequiredViewAsType(source, R.id.ka_type, "field 'ka_type'", TextView.class);
  target.rl_cardid = Utils.findRequiredViewAsType(source, R.id.rl_cardid, "field 'rl_cardid'", RelativeLayout.class);
  target.et_cardid = Utils.findRequiredViewAsType(source, R.id.et_cardid, "field 'et_cardid'", EditText.class);
  view = Utils.findRequiredView(source, R.id.btn_cardid, "field 'btn_cardid' and method 'onClick'");
  target.btn_cardid = Utils.castView(view, R.id.btn_cardid, "field 'btn_cardid'", Button.class);
  view2131624737 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
    target.onClick(p0);
    }
  });
  // Only a listener is bound here; the activity gets no field for this button, so the private
  // reference below is the one way unbind can reach it.
  view=Utils.findRequiredView(source, R.id.btn_old_user_num, "method 'onClick'");
    view2131624760=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The parameter is the clicked view and, inside this anonymous class, shadows the
      // constructor's local of the same name.
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
}

  /**
   * CallSuper requires overriding subclasses to call this, or the bindings and listeners are left
   * in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  T target = this.target;
  // Reading the field into a local and checking it makes a repeated unbind fail loudly instead of
  // clearing already-null fields.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");

  // After these assignments the activity holds no view references, so code that runs after unbind
  // must treat the fields as null.
  target.title_bar = null;
  target.rl_installation_address = null;
  target.rl_wo_tv = null;
  target.rl_net_grid = null;
  target.rl_wotv_account = null;
  target.rl_user_address = null;
  target.btn_next = null;
  target.rl_user_type = null;
  target.tv_user_type = null;
  target.rl_terminal_info = null;
  target.tv_terminal_info = null;
  target.tv_terminal_info_title = null;
  target.tv_broadband_account = null;
  target.bt_choose_number = null;
    target.tv_broadband_account_title = null;
    target.rl_choosebroadband_number = null;
    target.et_broadband_number_choose = null;
    target.bt_broadband_number_choose = null;
    target.tv_goods=null;
    target.deEditNumber=null;
    target.btScanNumber=null;
    target.rlScanNumber=null;
    target.rl_goods=null;
    target.ka_type_layout=null;
    target.ka_type=null;
    target.rl_cardid=null;
    target.et_cardid=null;
    target.btn_cardid=null;

  // Detaching each listener breaks the view-to-activity link the anonymous listener holds; nulling
  // the private field then drops the binding's own reference.
  view2131624721.setOnClickListener(null);
  view2131624721 = null;
  view2131624707.setOnClickListener(null);
  view2131624707 = null;
  view2131624712.setOnClickListener(null);
  view2131624712 = null;
  view2131624717.setOnClickListener(null);
  view2131624717 = null;
  view2131624723.setOnClickListener(null);
  view2131624723 = null;
  view2131624725.setOnClickListener(null);
  view2131624725 = null;
  view2131624730.setOnClickListener(null);
  view2131624730 = null;
  view2131624739.setOnClickListener(null);
  view2131624739 = null;
  view2131624737.setOnClickListener(null);
  view2131624737 = null;
    // The old-user-number button has no activity field, so clearing its listener here is its only
    // teardown.
    view2131624760.setOnClickListener(null);
    view2131624760= null;
  // Done last so the null check at the top rejects any call after this one.
  this.target = null;
}
}
