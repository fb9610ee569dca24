/*
 * Connects a LightChangeActivity's view fields to the views in a layout and sends clicks on seven
 * of those views to the activity's single onClick method. The constructor looks up each view by id
 * under the given source view, stores it in the matching target field, and keeps a private
 * reference to every view that gets a click listener. unbind undoes this: it clears the 30 target
 * fields, removes and forgets the seven listeners, and drops the target. The constructor must run
 * first, and unbind may run only once, because a second call finds no target and throws.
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
 * The bound T extends LightChangeActivity, so the same binding works for an instance of any
 * subclass of that activity.
 */
public class LightChangeActivity_ViewBinding<T extends LightChangeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value here marks the binding
   * as already cleared, which unbind checks before doing anything else.
   */
  protected T target;

  /**
   * This and the next six view fields hold the views that received click listeners, so unbind can
   * detach exactly those listeners. The broad_speed and btn_search views are reachable only
   * through these fields, because the target has no field for them.
   */
  private View view2131296744;

  private View view2131296580;

  private View view2131296575;

  private View view2131296399;

  private View view2131297431;

  private View view2131296364;

  private View view2131296405;

  @UiThread
  public LightChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference for views that need both a target field and a click listener, so each
    // lookup is done only once.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step. If the id is absent
    // from source, it throws, and the quoted text names the field in the error message.
    target.bNumber = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number, "field 'bNumber'", EditText.class);
    // The lookup and the cast are split here because the same uncast view is also stored and given
    // a listener below.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    // The debouncing listener ignores rapid repeat taps. All seven listeners forward to the same
    // target.onClick(v), so the activity must tell the views apart by v, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.old_busi = Utils.findRequiredViewAsType(source, R.id.old_busi, "field 'old_busi'", TextView.class);
    target.new_busi = Utils.findRequiredViewAsType(source, R.id.new_busi, "field 'new_busi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The line field is a plain View, so it is looked up without any cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stand_addr = Utils.findRequiredViewAsType(source, R.id.stand_addr, "field 'stand_addr'", TextView.class);
    target.query_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'query_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    // broad_speed gets only a click listener and no target field, so the description names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.broad_speed, "method 'onClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and the clearing below work on one
    // reference.
    T target = this.target;
    // A second unbind, or an unbind after a failed constructor left target null, stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer references any view of the layout. Code in
    // the activity that touches these fields after unbind will see null.
    target.bNumber = null;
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
    target.old_busi = null;
    target.new_busi = null;
    target.developPerson = null;
    target.developChannel = null;
    target.scrollView = null;
    target.line = null;
    target.btn_next = null;
    target.stand_addr = null;
    target.query_type = null;
    target.service_type_layout = null;
    target.mtv_traffic_premit = null;

    // The anonymous listeners capture target, so they are detached from their views before the
    // references are dropped. This ensures a view that outlives the binding cannot call back into
    // the activity.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;

    // Cleared last, so a repeated unbind is rejected by the check at the top.
    this.target = null;
  }
}
