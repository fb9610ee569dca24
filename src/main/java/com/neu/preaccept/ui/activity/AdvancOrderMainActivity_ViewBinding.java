/*
 * Connects views from the layout under source to fields of an AdvancOrderMainActivity, sends taps
 * on seven of them to its single onClick method, and undoes all of this in unbind. The constructor
 * looks up each view, stores it in a target field, and keeps each clickable view in its own
 * private field so unbind can later detach that view's listener. The constructor runs first.
 * unbind may then run only once, because it clears target and a second call finds it null and
 * throws.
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
import com.neu.preaccept.ui.customview.MyTitleBar;

public class AdvancOrderMainActivity_ViewBinding<T extends AdvancOrderMainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Holds the clickable view found for id_card_info_layout. This field and the six like it below
   * keep references only so unbind can remove their click listeners.
   */
  private View view2131296744;

  private View view2131296580;

  private View view2131296575;

  private View view2131297431;

  private View view2131296399;

  private View view2131296709;

  private View view2131296389;

  @UiThread
  public AdvancOrderMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent from source, so a
    // layout lacking any of these ids makes construction throw instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    // castView checks the found view against LinearLayout and names the field in the error if the
    // type does not match.
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    // DebouncingOnClickListener lets only one of a burst of rapid taps reach doClick, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share the target's one onClick, which must tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that need a
    // field but no listener.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
    target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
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
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    target.ll_inpout_number = Utils.findRequiredViewAsType(source, R.id.ll_inpout_number, "field 'll_inpout_number'", LinearLayout.class);
    target.ll_yixiangdan = Utils.findRequiredViewAsType(source, R.id.ll_yixiangdan, "field 'll_yixiangdan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
    // group_layout and btn_check only get listeners, so no target field is filled for them and
    // unbind has no field of theirs to clear.
    view = Utils.findRequiredView(source, R.id.group_layout, "method 'onClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    view2131296389 = view;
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
    T target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields lets the views be released while the activity object lives
    // on.
    target.idcardLayout = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView = null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.mtv_traffic_premit = null;
    target.timeView = null;
    target.idcardImage = null;
    target.personEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.photoTxt = null;
    target.developPerson = null;
    target.developChannel = null;
    target.service_type = null;
    target.document_type_layout = null;
    target.service_type_layout = null;
    target.tv_idcard_shouhu = null;
    target.ll_inpout_number = null;
    target.ll_yixiangdan = null;
    target.btn_next = null;
    target.typeView = null;
    target.my_title_bar = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;

    // Clearing target last marks the binding as finished, so any further unbind throws.
    this.target = null;
  }
}
