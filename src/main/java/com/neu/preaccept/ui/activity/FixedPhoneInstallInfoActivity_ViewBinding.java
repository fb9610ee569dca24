/*
 * Connects the fixed-phone install screen's layout to its activity: the constructor looks up each
 * needed view under a root view, stores it in a field on the activity, and sends taps on the next
 * button and seven tappable rows to the activity's single onClick. The private View fields keep
 * those tappable views so that unbind can take their listeners off later. The constructor runs
 * once per binding, and unbind must follow it exactly once, since a second call throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class FixedPhoneInstallInfoActivity_ViewBinding<T extends FixedPhoneInstallInfoActivity> implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private View field below keeps one view that has a click listener, so that unbind can
   * remove it. rl_goods and rl_broadband_account have no field on the activity, so this is their
   * only reference.
   */
  private View btnNextView;

  private View rlInstallationAddressView;

  private View rlUserTypeView;

  private View rlNetGridView;

  private View rlModemView;

  private View rlNumExchView;

  private View rlGoodsView;

  private View rlBroadbandAccountView;

  /**
   * Butterknife's required lookups throw if an id is missing under source or the view has the
   * wrong class, so the layout must already contain every id below. If a lookup fails,
   * construction stops partway and no binding is returned.
   */
  @UiThread
  public FixedPhoneInstallInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each tappable lookup. It is found untyped first so that one reference can
    // be cast into the activity field and also kept for unbinding.
    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind removes it. The debouncing listener drops rapid repeat taps, and each
    // tap that passes goes to the same onClick, which must tell views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_installation_address, "field 'rl_installation_address' and method 'onClick'");
    target.rl_installation_address = Utils.castView(view, R.id.rl_installation_address, "field 'rl_installation_address'", RelativeLayout.class);
    rlInstallationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views are found and typed in one call and get no listener, so unbind only nulls
    // their fields.
    target.tv_installation_address = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tv_installation_address'", TextView.class);
    // The rate group and its four radio buttons are only stored here. Any checked-change handling
    // belongs to the activity.
    target.rg_broadband_rate = Utils.findRequiredViewAsType(source, R.id.rg_broadband_rate, "field 'rg_broadband_rate'", RadioGroup.class);
    target.rb_position_0 = Utils.findRequiredViewAsType(source, R.id.rb_position_0, "field 'rb_position_0'", RadioButton.class);
    target.rb_position_1 = Utils.findRequiredViewAsType(source, R.id.rb_position_1, "field 'rb_position_1'", RadioButton.class);
    target.rb_position_2 = Utils.findRequiredViewAsType(source, R.id.rb_position_2, "field 'rb_position_2'", RadioButton.class);
    target.rb_position_3 = Utils.findRequiredViewAsType(source, R.id.rb_position_3, "field 'rb_position_3'", RadioButton.class);
    target.tv_broadband_rate = Utils.findRequiredViewAsType(source, R.id.tv_broadband_rate, "field 'tv_broadband_rate'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_type, "field 'rl_user_type' and method 'onClick'");
    target.rl_user_type = Utils.castView(view, R.id.rl_user_type, "field 'rl_user_type'", RelativeLayout.class);
    rlUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    // The address input is bound as an EditText, so the activity can read typed text from this
    // field.
    target.et_user_address = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'et_user_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_net_grid, "field 'rl_net_grid' and method 'onClick'");
    target.rl_net_grid = Utils.castView(view, R.id.rl_net_grid, "field 'rl_net_grid'", RelativeLayout.class);
    rlNetGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_net_grid = Utils.findRequiredViewAsType(source, R.id.tv_net_grid, "field 'tv_net_grid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modem, "field 'rl_modem' and method 'onClick'");
    target.rl_modem = Utils.castView(view, R.id.rl_modem, "field 'rl_modem'", RelativeLayout.class);
    rlModemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_modem = Utils.findRequiredViewAsType(source, R.id.tv_modem, "field 'tv_modem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_num_exch, "field 'rl_num_exch' and method 'onClick'");
    target.rl_num_exch = Utils.castView(view, R.id.rl_num_exch, "field 'rl_num_exch'", RelativeLayout.class);
    rlNumExchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_num_exch = Utils.findRequiredViewAsType(source, R.id.tv_num_exch, "field 'tv_num_exch'", TextView.class);
    target.tv_broadband_account = Utils.findRequiredViewAsType(source, R.id.tv_broadband_account, "field 'tv_broadband_account'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    // This row and rl_broadband_account below are bound only for taps. The description names just
    // the method, and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onClick'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_broadband_account, "method 'onClick'");
    rlBroadbandAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of dereferencing
    // the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected while the activity lives on.
    // Activity code that reads them after unbind gets null.
    target.title_bar = null;
    target.btn_next = null;
    target.rl_installation_address = null;
    target.tv_installation_address = null;
    target.rg_broadband_rate = null;
    target.rb_position_0 = null;
    target.rb_position_1 = null;
    target.rb_position_2 = null;
    target.rb_position_3 = null;
    target.tv_broadband_rate = null;
    target.tv_service_type = null;
    target.rl_user_type = null;
    target.tv_user_type = null;
    target.et_user_address = null;
    target.rl_net_grid = null;
    target.tv_net_grid = null;
    target.rl_modem = null;
    target.tv_modem = null;
    target.rl_num_exch = null;
    target.tv_num_exch = null;
    target.tv_broadband_account = null;
    target.tv_goods = null;

    // Listeners come off before the references are dropped, because each one still holds the
    // activity through target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlInstallationAddressView.setOnClickListener(null);
    rlInstallationAddressView = null;
    rlUserTypeView.setOnClickListener(null);
    rlUserTypeView = null;
    rlNetGridView.setOnClickListener(null);
    rlNetGridView = null;
    rlModemView.setOnClickListener(null);
    rlModemView = null;
    rlNumExchView.setOnClickListener(null);
    rlNumExchView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    rlBroadbandAccountView.setOnClickListener(null);
    rlBroadbandAccountView = null;

    // Cleared last, so the null check above only fires once all cleanup here has finished.
    this.target = null;
  }
}
