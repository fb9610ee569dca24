/*
 * Binds the ID card, contact, developer, document-type and group views of
 * GroupPhoneIdCardActivity's layout into its fields. Clicks on nine views go to the activity's
 * single onClick handler. The constructor looks up each view by id under source and casts it to
 * its field's type. For clickable views it also stores the view in a private reference and
 * installs a debounced listener that passes the clicked view on. unbind nulls every field the
 * constructor set, detaches all nine listeners through those references and clears target. The
 * constructor must run first, and unbind may run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class GroupPhoneIdCardActivity_ViewBinding<T extends GroupPhoneIdCardActivity> implements Unbinder {
  protected T target;

  /**
   * These nine references are the only handles unbind uses to detach listeners; btn_next has no
   * target field, so its reference is the sole handle to it.
   */
  private View idcardLayoutViewRef;

  private View developPersonViewRef;

  private View developChannelViewRef;

  private View documentTypeLayout1ViewRef;

  private View documentTypeLayout2ViewRef;

  private View serviceTypeLayoutViewRef;

  private View groupNameLayoutViewRef;

  private View groupNumLayoutViewRef;

  private View btnNextViewRef;

  @UiThread
  public GroupPhoneIdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming in its message both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    idcardLayoutViewRef = view;
    // The debouncing listener drops rapid repeat clicks; every bound view calls the same onClick
    // with itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card text, photo and contact inputs are display or entry views only, so they are looked
    // up and cast without listeners or stored references.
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

    // The developer person and channel are TextViews that also act as click targets.
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    developPersonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    developChannelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // service_type shows text only, while its enclosing service_type_layout below is the click
    // target.
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);

    // The plain document_type_layout gets a field but no listener, unlike document_type_layout1
    // and document_type_layout2 below.
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.document_type_layout1, "field 'document_type_layout1' and method 'onClick'");
    target.document_type_layout1 = Utils.castView(view, R.id.document_type_layout1, "field 'document_type_layout1'", RelativeLayout.class);
    documentTypeLayout1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.document_type_layout2, "field 'document_type_layout2' and method 'onClick'");
    target.document_type_layout2 = Utils.castView(view, R.id.document_type_layout2, "field 'document_type_layout2'", RelativeLayout.class);
    documentTypeLayout2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    serviceTypeLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The field name and the id differ here: R.id.tv_traffic_premit goes into mtv_traffic_premit.
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    // typeView is bound to R.id.document_type, so the id and field name do not match.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_cert_type = Utils.findRequiredViewAsType(source, R.id.group_cert_type, "field 'group_cert_type'", TextView.class);
    target.input_cert_type = Utils.findRequiredViewAsType(source, R.id.input_cert_type, "field 'input_cert_type'", TextView.class);
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);

    // The group name and number rows are clickable layouts; their text lives in group_name and
    // group_num above.
    view = Utils.findRequiredView(source, R.id.group_name_layout, "field 'group_name_layout' and method 'onClick'");
    target.group_name_layout = Utils.castView(view, R.id.group_name_layout, "field 'group_name_layout'", RelativeLayout.class);
    groupNameLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.group_num_layout, "field 'group_num_layout' and method 'onClick'");
    target.group_num_layout = Utils.castView(view, R.id.group_num_layout, "field 'group_num_layout'", RelativeLayout.class);
    groupNumLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // btn_next is bound for its click only; no target field receives it, so unbind has no field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigned is nulled, so the activity no longer holds any view
    // after unbinding.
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
    target.developPerson = null;
    target.developChannel = null;
    target.service_type = null;
    target.llayout = null;

    target.document_type_layout = null;
    target.document_type_layout1 = null;
    target.document_type_layout2 = null;
    target.service_type_layout = null;
    
    target.mtv_traffic_premit = null;
    target.typeView = null;
    target.group_num = null;
    target.group_name = null;
    target.group_cert_type = null;
    target.input_cert_type = null;
    target.tv_idcard_shouhu = null;

    target.group_name_layout = null;
    target.group_num_layout = null;

    // The anonymous listeners capture target, so they are detached through the stored references
    // to keep the views from holding the activity.
    idcardLayoutViewRef.setOnClickListener(null);
    idcardLayoutViewRef = null;
    
    developPersonViewRef.setOnClickListener(null);
    developPersonViewRef = null;
    
    developChannelViewRef.setOnClickListener(null);
    developChannelViewRef = null;
    
    documentTypeLayout1ViewRef.setOnClickListener(null);
    documentTypeLayout1ViewRef = null;
    
    documentTypeLayout2ViewRef.setOnClickListener(null);
    documentTypeLayout2ViewRef = null;
    
    serviceTypeLayoutViewRef.setOnClickListener(null);
    serviceTypeLayoutViewRef = null;
    
    groupNameLayoutViewRef.setOnClickListener(null);
    groupNameLayoutViewRef = null;
    
    groupNumLayoutViewRef.setOnClickListener(null);
    groupNumLayoutViewRef = null;
    
    // The next button is detached only through its reference, since no target field holds it.
    btnNextViewRef.setOnClickListener(null);
    btnNextViewRef = null;

    // Clearing target marks the bindings as released and arms the guard at the top of this method.
    this.target = null;
  }
}
