/*
 * Binds the views of a broadband fee screen into fields of a BroadBandFeeActivity and sends clicks
 * on five of those views to the activity's single onClick method. The constructor looks up each
 * view by resource id under a source view and casts it to the type of the matching field. It also
 * keeps each clickable view in a private field, so unbind can later detach that view's listener.
 * unbind nulls every bound field, clears the listeners and drops the target, so it can succeed
 * only once; a second call throws.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * The type parameter lets this binder fill the fields of BroadBandFeeActivity or of any subclass
 * of it.
 */
public class BroadBandFeeActivity_ViewBinding<T extends BroadBandFeeActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks this binder as already cleared.
   */
  protected T target;

  /**
   * This field and the four below each keep one view that received a click listener, so unbind can
   * remove it.
   */
  private View view2131296364;

  private View view2131296744;

  private View view2131296399;

  private View view2131297431;

  private View view2131296405;

  /**
   * Every lookup is required. A missing id, or a view of another type, fails with an exception
   * whose message carries the quoted field or method description. Any bindings made before the
   * failure stay in place.
   */
  @UiThread
  public BroadBandFeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bNumber = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number, "field 'bNumber'", EditText.class);
    // broad_speed needs both a field and a listener, so it is found first as a plain View, then
    // cast for the field, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.broad_speed, "field 'broad_speed' and method 'onClick'");
    target.broad_speed = Utils.castView(view, R.id.broad_speed, "field 'broad_speed'", RelativeLayout.class);
    view2131296364 = view;
    // The debouncing listener drops further clicks on any debounced view until a re-enable posted
    // to the main thread runs. A fast double tap therefore reaches onClick once. All five
    // listeners call the same onClick, which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
    target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
    target.upRate = Utils.findRequiredViewAsType(source, R.id.braoad_up_speed, "field 'upRate'", TextView.class);
    target.braoad_account = Utils.findRequiredViewAsType(source, R.id.braoad_account, "field 'braoad_account'", TextView.class);
    target.broad_name = Utils.findRequiredViewAsType(source, R.id.broad_name, "field 'broad_name'", TextView.class);
    target.braoad_state = Utils.findRequiredViewAsType(source, R.id.braoad_state, "field 'braoad_state'", TextView.class);
    target.braoad_current_speed = Utils.findRequiredViewAsType(source, R.id.braoad_current_speed, "field 'braoad_current_speed'", TextView.class);
    target.braoad_final_date = Utils.findRequiredViewAsType(source, R.id.braoad_final_date, "field 'braoad_final_date'", TextView.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // line is bound as a plain View, so no cast, and no type check, happens.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.query_type = Utils.findRequiredViewAsType(source, R.id.query_type, "field 'query_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    // btn_search has a click handler but no field on the activity, so the private field is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131296405 = view;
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
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds none of the bound views. Activity code that reads
    // these fields after unbind gets null.
    target.bNumber = null;
    target.broad_speed = null;
    target.idcardLayout = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView = null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.timeView = null;
    target.idcardImage = null;
    target.personEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.photoTxt = null;
    target.upRate = null;
    target.braoad_account = null;
    target.broad_name = null;
    target.braoad_state = null;
    target.braoad_current_speed = null;
    target.braoad_final_date = null;
    target.service_type = null;
    target.scrollView = null;
    target.line = null;
    target.btn_next = null;
    target.query_type = null;
    target.service_type_layout = null;
    target.mtv_traffic_premit = null;

    // Each anonymous listener captures the target, so removing the listeners keeps the views from
    // holding on to the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;

    // Clearing the target last makes any later unbind call fail the guard above.
    this.target = null;
  }
}
