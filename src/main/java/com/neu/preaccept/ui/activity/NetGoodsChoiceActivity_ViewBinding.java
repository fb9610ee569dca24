/*
 * Connects a NetGoodsChoiceActivity to its layout. The constructor looks up eighteen views by id
 * in the root view and stores them in the activity's fields. It then attaches debounced click
 * listeners to eight views, and every one of them forwards to the same target.onClick, so that
 * method has to tell the clicks apart by the view's id. The clicked views are kept in private
 * fields so that unbind can detach their listeners. After that, unbind nulls every bound field and
 * the target, and it throws if it is called a second time.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class NetGoodsChoiceActivity_ViewBinding<T extends NetGoodsChoiceActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind resets it to null, and unbind
   * uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Views that hold a click listener are kept here because unbind must clear each listener on the
   * same view object it was set on.
   */
  private View viewBack;

  private View viewCompleteBtn;

  private View viewResetBtn;

  private View viewBtnConfirm;

  private View viewRlFirmoneypayType;

  private View viewRlServiceTypeLayout;

  private View viewRlServiceBindtypeLayout;

  private View viewRlInstallationAddress;

  @UiThread
  public NetGoodsChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted field name only appears in that error message.
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_service_bindtype = Utils.findRequiredViewAsType(source, R.id.tv_service_bindtype, "field 'tv_service_bindtype'", TextView.class);
    target.areaGroup = Utils.findRequiredViewAsType(source, R.id.area_group, "field 'areaGroup'", RadioGroup.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.lowestText = Utils.findRequiredViewAsType(source, R.id.lowest_price_edit, "field 'lowestText'", EditText.class);
    target.highestText = Utils.findRequiredViewAsType(source, R.id.highest_price_edit, "field 'highestText'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.combo_details, "field 'detailView'", TextView.class);
    target.rlFirmoneypayType = Utils.findRequiredViewAsType(source, R.id.rl_firmoneypay_type, "field 'rlFirmoneypayType'", RelativeLayout.class);
    target.rl_service_type_layout = Utils.findRequiredViewAsType(source, R.id.rl_service_type_layout, "field 'rl_service_type_layout'", RelativeLayout.class);
    target.rl_service_bindtype_layout = Utils.findRequiredViewAsType(source, R.id.rl_service_bindtype_layout, "field 'rl_service_bindtype_layout'", RelativeLayout.class);
    target.rlInstallationAddress = Utils.findRequiredViewAsType(source, R.id.rl_installation_address, "field 'rlInstallationAddress'", RelativeLayout.class);
    target.tvFirmoneyType = Utils.findRequiredViewAsType(source, R.id.tv_firmoney_type, "field 'tvFirmoneyType'", TextView.class);
    target.tvInstallationAddress = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tvInstallationAddress'", TextView.class);
    // back is bound twice: once here as a typed ImageButton field, and once below as the untyped
    // click source. Both lookups use R.id.back, so they resolve to the same view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // The single local variable view is reused for each click target. The copy stored in the
    // matching private field is what unbind later clears.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous click. A quick double tap, or taps on two of these views at once,
    // therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four rl_ views below are also bound as typed fields above. Here the same views get their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.rl_firmoneypay_type, "method 'onClick'");
    viewRlFirmoneypayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_type_layout, "method 'onClick'");
    viewRlServiceTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_bindtype_layout, "method 'onClick'");
    viewRlServiceBindtypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_installation_address, "method 'onClick'");
    viewRlInstallationAddress = view;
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
    // A second call finds target already null and stops here, before calling setOnClickListener on
    // view fields that were cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the activity no longer holds references to the layout's views
    // once the binding is released.
    target.search_text = null;
    target.drawerLayout = null;
    target.tv_service_type = null;
    target.tv_service_bindtype = null;
    target.areaGroup = null;
    target.priceGroup = null;
    target.lowestText = null;
    target.highestText = null;
    target.viewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.rlFirmoneypayType = null;
    target.rl_service_type_layout = null;
    target.rl_service_bindtype_layout = null;
    target.rlInstallationAddress = null;
    target.tvFirmoneyType = null;
    target.tvInstallationAddress = null;
    target.back = null;

    // Removing each listener breaks the link from the view back to the target, which the anonymous
    // listener captured as a final parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRlFirmoneypayType.setOnClickListener(null);
    viewRlFirmoneypayType = null;
    viewRlServiceTypeLayout.setOnClickListener(null);
    viewRlServiceTypeLayout = null;
    viewRlServiceBindtypeLayout.setOnClickListener(null);
    viewRlServiceBindtypeLayout = null;
    viewRlInstallationAddress.setOnClickListener(null);
    viewRlInstallationAddress = null;

    // The target is cleared last so the guard at the top catches any later call to unbind.
    this.target = null;
  }
}
