/*
 * Connects an OldBroadbandAndWoTVEntranceActivity to its layout. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches a debounced click
 * listener to seven views that all forward to the activity's single onClick. By name, the bound
 * views fall into groups: the old account number input, the ID card display fields, the current
 * broadband and WoTV details, the contact inputs, and the channel and person pickers with the next
 * button. unbind nulls every field, detaches the seven listeners through the binding's own view
 * references, and clears target, so a second call throws IllegalStateException.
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

public class OldBroadbandAndWoTVEntranceActivity_ViewBinding<T extends OldBroadbandAndWoTVEntranceActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the seven view fields mirrors one clickable view so unbind can clear its listener.
   * They are needed because the target's fields are nulled first, and btn_search has no target
   * field at all.
   */
  private View broadSpeedView;

  private View serviceTypeLayoutView;

  private View idcardScanIncludeView;

  private View developChannelLayoutView;

  private View developPersonLayoutView;

  private View btnNextView;

  /**
   * The search button has no matching field on the activity, so this is the only reference through
   * which its listener can later be removed.
   */
  private View btnSearchView;

  @UiThread
  public OldBroadbandAndWoTVEntranceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: found once as a plain
    // View, cast for the activity field, and kept uncast for the listener and the saved reference.
    View view;
    target.old_broadband_number = Utils.findRequiredViewAsType(source, R.id.old_broadband_number, "field 'old_broadband_number'", EditText.class);
    // The description text appears in the exception message if the id is missing or the view has
    // the wrong type, naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.broad_speed, "field 'broad_speed' and method 'onClick'");
    target.broad_speed = Utils.castView(view, R.id.broad_speed, "field 'broad_speed'", RelativeLayout.class);
    broadSpeedView = view;
    // Every clickable view passes itself to the same target.onClick, so the passed view is the
    // only thing that tells the seven apart. The debouncing listener drops rapid repeat clicks
    // before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    serviceTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // service_type is a display-only text beside the clickable service_type_layout; only the
    // layout receives clicks.
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_check_result = Utils.findRequiredViewAsType(source, R.id.ll_check_result, "field 'll_check_result'", LinearLayout.class);
    target.layout_id_card_info = Utils.findRequiredViewAsType(source, R.id.layout_id_card_info, "field 'layout_id_card_info'", LinearLayout.class);
    // The whole included ID card scan block is clickable, while the layout_id_card_info container
    // bound just above has no listener.
    view = Utils.findRequiredView(source, R.id.idcard_scan_include, "field 'idcard_scan_include' and method 'onClick'");
    target.idcard_scan_include = Utils.castView(view, R.id.idcard_scan_include, "field 'idcard_scan_include'", LinearLayout.class);
    idcardScanIncludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views show the scanned ID card: one text per card field plus the photo and its
    // caption. None of them has a listener, so unbind only nulls them.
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
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
    // The field upRate is bound to the view with id braoad_up_speed; when renaming either side,
    // change the id in this lookup and the field name in the message text together.
    target.upRate = Utils.findRequiredViewAsType(source, R.id.braoad_up_speed, "field 'upRate'", TextView.class);
    target.braoad_account = Utils.findRequiredViewAsType(source, R.id.braoad_account, "field 'braoad_account'", TextView.class);
    target.broad_name = Utils.findRequiredViewAsType(source, R.id.broad_name, "field 'broad_name'", TextView.class);
    target.braoad_state = Utils.findRequiredViewAsType(source, R.id.braoad_state, "field 'braoad_state'", TextView.class);
    target.braoad_current_speed = Utils.findRequiredViewAsType(source, R.id.braoad_current_speed, "field 'braoad_current_speed'", TextView.class);
    target.packaged_product_information = Utils.findRequiredViewAsType(source, R.id.packaged_product_information, "field 'packaged_product_information'", TextView.class);
    target.wotv_account = Utils.findRequiredViewAsType(source, R.id.wotv_account, "field 'wotv_account'", TextView.class);
    // The contact inputs are EditText, unlike the TextView details above, so the user can type
    // into them.
    target.contact_person = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contact_person'", EditText.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", EditText.class);
    target.contact_address = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'contact_address'", EditText.class);
    // The channel and person rows follow the same pattern: the row layout is clickable and
    // forwards to onClick, and a separate TextView inside it holds the displayed value.
    view = Utils.findRequiredView(source, R.id.develop_channel_layout, "field 'develop_channel_layout' and method 'onClick'");
    target.develop_channel_layout = Utils.castView(view, R.id.develop_channel_layout, "field 'develop_channel_layout'", RelativeLayout.class);
    developChannelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.develop_channel = Utils.findRequiredViewAsType(source, R.id.develop_channel, "field 'develop_channel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.develop_person_layout, "field 'develop_person_layout' and method 'onClick'");
    target.develop_person_layout = Utils.castView(view, R.id.develop_person_layout, "field 'develop_person_layout'", RelativeLayout.class);
    developPersonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.develop_person = Utils.findRequiredViewAsType(source, R.id.develop_person, "field 'develop_person'", TextView.class);
    // line is bound as a plain View with no cast and no listener.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    // Only a method is bound for btn_search, so the description names no field and the view is
    // never cast.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeat call fails here instead of calling
    // setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point, any activity code that reads these fields gets null, so it must not touch
    // them once unbind has run.
    target.old_broadband_number = null;
    target.broad_speed = null;
    target.service_type_layout = null;
    target.service_type = null;
    target.scrollView = null;
    target.ll_check_result = null;
    target.layout_id_card_info = null;
    target.idcard_scan_include = null;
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
    target.photoTxt = null;
    target.upRate = null;
    target.braoad_account = null;
    target.broad_name = null;
    target.braoad_state = null;
    target.braoad_current_speed = null;
    target.packaged_product_information = null;
    target.wotv_account = null;
    target.contact_person = null;
    target.contact_phone = null;
    target.contact_address = null;
    target.develop_channel_layout = null;
    target.develop_channel = null;
    target.develop_person_layout = null;
    target.develop_person = null;
    target.line = null;
    target.btn_next = null;
    target.mtv_traffic_premit = null;

    // Listeners are removed through the binding's own references, because the target fields were
    // cleared just above. Each reference is nulled right after its listener is detached.
    broadSpeedView.setOnClickListener(null);
    broadSpeedView = null;
    serviceTypeLayoutView.setOnClickListener(null);
    serviceTypeLayoutView = null;
    idcardScanIncludeView.setOnClickListener(null);
    idcardScanIncludeView = null;
    developChannelLayoutView.setOnClickListener(null);
    developChannelLayoutView = null;
    developPersonLayoutView.setOnClickListener(null);
    developPersonLayoutView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
