/*
 * Looks up the views of the wireless broadband main screen by resource ID, stores them in the
 * activity's fields, and sends clicks from seven of them to the activity's single onClick method.
 * The constructor walks the source view, casts each view to its declared type, and assigns it to
 * the target. For clickable views it also keeps a private reference and attaches a debouncing
 * listener. unbind undoes all of this: it nulls every target field, detaches each stored listener
 * and drops the target. It may run only once, after the constructor has returned.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.DrawableSwitch;

/**
 * The type bound lets a subclass of WirelessBroadBandMainActivity reuse this binding, because only
 * fields and onClick declared on the base type are touched.
 */
public class WirelessBroadBandMainActivity_ViewBinding<T extends WirelessBroadBandMainActivity> implements Unbinder {
  /**
   * Kept until unbind, whose null check uses it to reject a second call; the click listeners reach
   * the activity through the captured constructor parameter, not through this field.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view so unbind can remove its listener; otherwise
   * the listener, which captures the activity, would stay attached to that view.
   */
  private View view2131624308;

  private View view2131624292;

  private View view2131624298;

  private View view2131624557;

  private View view2131624568;

  private View view2131624575;

  private View view2131624582;

  /**
   * Must run on the main thread, and source must already contain every ID looked up below, or
   * binding fails partway with an exception.
   */
  @UiThread
  public WirelessBroadBandMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from source, and the description string goes
    // into that error so it names the broken field and method; the untyped view is fetched first
    // because the listener needs it as well as the cast field.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131624308 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a quick double tap calls onClick once; p0 is the clicked view, which onClick must use to
    // tell the seven clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, so an ID that is missing or
    // not a TextView fails here at bind time rather than on first use.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView=Utils.findRequiredViewAsType(source,R.id.year_text,"field 'yearView'",TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
    target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
    target.photoTxt=Utils.findRequiredViewAsType(source,R.id.idcard_photo_text,"field 'photoTxt'",TextView.class);
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    view2131624292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    view2131624298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.document_type_layout=Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout=Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    view2131624557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout' and method 'onClick'");
    target.group_layout=Utils.castView(view, R.id.group_layout, "field 'group_layout'", RelativeLayout.class);
    view2131624568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    // The cast checks against the app's own DrawableSwitch class, so the layout must declare that
    // class or a subclass under this ID.
    target.drawableswitvh=Utils.findRequiredViewAsType(source, R.id.drawableswitvh, "field 'drawableswitvh'", DrawableSwitch.class);
    target.rl_yixiangdan=Utils.findRequiredViewAsType(source, R.id.rl_yixiangdan, "field 'rl_yixiangdan'", RelativeLayout.class);
    target.tv_ship_name=Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_ship_name'", TextView.class);
    target.tv_ship_number=Utils.findRequiredViewAsType(source, R.id.tv_ship_number, "field 'tv_ship_number'", TextView.class);
    // Bound as DivisionEditText; a plain EditText under this ID would fail the cast.
    target.pre_login_busness_number_phone=Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number_phone, "field 'pre_login_busness_number_phone'", DivisionEditText.class);
    // The check and next buttons share the same onClick entry point as the layouts above, so a new
    // clickable view needs its own branch there keyed on its ID.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check=Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
    view2131624575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_inpout_number=Utils.findRequiredViewAsType(source, R.id.ll_inpout_number, "field 'll_inpout_number'", LinearLayout.class);
    target.ll_yixiangdan=Utils.findRequiredViewAsType(source, R.id.ll_yixiangdan, "field 'll_yixiangdan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next=Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131624582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtv_traffic_premit=Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit,"field 'mtv_traffic_premit'",TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.my_title_bar=Utils.findRequiredViewAsType(source,R.id.my_title_bar,"field 'my_title_bar'",MyTitleBar.class);
  }

  /**
   * Subclasses overriding this must call super, as CallSuper marks, or the fields and listeners
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than doing nothing, because by then this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's hold on the view hierarchy; any activity code
    // that runs after unbind sees null here and must not dereference these fields.
    target.idcardLayout = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView=null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.timeView = null;
    target.idcardImage = null;
    target.personEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.photoTxt=null;
    target.developPerson = null;
    target.developChannel = null;
    target.service_type = null;
    target.llayout = null;
    target.document_type_layout=null;
    target.service_type_layout=null;
    target.group_layout=null;
    target.tv_idcard_shouhu = null;
    target.drawableswitvh=null;
    target.rl_yixiangdan=null;
    target.tv_ship_name=null;
    target.tv_ship_number=null;
    target.pre_login_busness_number_phone=null;
    target.btn_check=null;
    target.ll_inpout_number=null;
    target.ll_yixiangdan=null;
    target.btn_next=null;
    target.mtv_traffic_premit=null;
    target.typeView = null;
    target.my_title_bar=null;
    // The stored views are all non-null at this point, because a constructor that threw produced
    // no binding that could be unbound.
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624292.setOnClickListener(null);
    view2131624292 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624557.setOnClickListener(null);
    view2131624557 = null;
    view2131624568.setOnClickListener(null);
    view2131624568 = null;
    view2131624575.setOnClickListener(null);
    view2131624575 = null;
    view2131624582.setOnClickListener(null);
    view2131624582 = null;
    // Cleared last so that the null check at the top rejects any later call.
    this.target = null;
  }
}
