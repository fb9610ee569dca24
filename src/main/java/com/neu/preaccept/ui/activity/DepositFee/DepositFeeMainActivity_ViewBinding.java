/*
 * Wires a DepositFeeMainActivity to its layout: the constructor fills twenty-three view fields on
 * the target, then sets debouncing listeners on four views that all call the one target.onClick,
 * which must dispatch on the view it receives. Every lookup is required and type-checked, so the
 * ids and each field's declared type must match the layout. unbind reverses the work in the same
 * order, fields then listeners, then drops the target so that a second call throws.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

/**
 * The binding writes the activity's view fields directly through target, so those fields cannot be
 * private.
 */
public class DepositFeeMainActivity_ViewBinding<T extends DepositFeeMainActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the listeners it set; they are not
   * exposed to the activity.
   */
  private View viewIdCardInfoLayout;

  private View viewBtnNext;

  private View viewDevelopPerson;

  private View viewBtnCheck;

  @UiThread
  public DepositFeeMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every field lookup throws if the id is absent or the view is of another class, so renaming
    // an id or changing a widget type in the layout breaks this screen at bind time.
    target.preLoginBusnessNumberPhone = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number_phone, "field 'preLoginBusnessNumberPhone'", EditText.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.nationText = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.idNumberText = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'idNumberText'", TextView.class);
    target.issuingAgencyText = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'issuingAgencyText'", TextView.class);
    target.validTimeText = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'validTimeText'", TextView.class);
    target.idcardPhotoText = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'idcardPhotoText'", TextView.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
    target.tvTrafficPremit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'tvTrafficPremit'", TextView.class);
    target.contactAddress = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'contactAddress'", EditText.class);
    // btn_next is bound twice, here as a field and below for its click, so both refer to the same
    // button.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.documentType = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'documentType'", TextView.class);
    // Declared as RelativeLayout, so the layout's document_type_layout must stay a RelativeLayout
    // or a subclass, or this lookup fails.
    target.documentTypeLayout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'documentTypeLayout'", RelativeLayout.class);
    target.idcardPhoto = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardPhoto'", ImageView.class);
    target.developChannel = Utils.findRequiredViewAsType(source, R.id.develop_channel, "field 'developChannel'", TextView.class);
    // develop_person is a TextView that the activity also receives clicks from, through the
    // listener set further down.
    target.developPerson = Utils.findRequiredViewAsType(source, R.id.develop_person, "field 'developPerson'", TextView.class);
    target.developChannelTitle = Utils.findRequiredViewAsType(source, R.id.develop_channel_title, "field 'developChannelTitle'", TextView.class);
    // btn_check, like btn_next, is both a field and a click source.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    // id_card_info_layout gets only a listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "method 'onClick'");
    viewIdCardInfoLayout = view;
    // Repeated clicks that land before the main thread re-enables clicking are dropped, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_person, "method 'onClick'");
    viewDevelopPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    viewBtnCheck = view;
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
    // Checked first so a second unbind fails loudly rather than touching views it already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preLoginBusnessNumberPhone = null;
    target.nameText = null;
    target.sexText = null;
    target.nationText = null;
    target.birthdayText = null;
    target.yearText = null;
    target.addressText = null;
    target.idNumberText = null;
    target.issuingAgencyText = null;
    target.validTimeText = null;
    target.idcardPhotoText = null;
    target.contactPerson = null;
    target.contactPhone = null;
    target.tvTrafficPremit = null;
    target.contactAddress = null;
    target.btnNext = null;
    target.documentType = null;
    target.documentTypeLayout = null;
    target.idcardPhoto = null;
    target.developChannel = null;
    target.developPerson = null;
    target.developChannelTitle = null;
    target.btnCheck = null;

    // Each listener is detached before its reference is dropped, since a listener left on a view
    // captures the target and would keep calling into it.
    viewIdCardInfoLayout.setOnClickListener(null);
    viewIdCardInfoLayout = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewDevelopPerson.setOnClickListener(null);
    viewDevelopPerson = null;
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;

    this.target = null;
  }
}
