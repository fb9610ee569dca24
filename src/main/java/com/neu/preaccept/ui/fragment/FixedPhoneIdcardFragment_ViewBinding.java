/*
 * Connects the views of a FixedPhoneIdcardFragment layout to the fragment's fields and wires its
 * four clickable views to the fragment's onClick. The constructor looks up each view by id in the
 * given source view; the required lookups throw with a message naming the field when a view is
 * missing or of the wrong type. The card area, developer person, developer channel and Next button
 * each get a DebouncingOnClickListener that forwards to target.onClick. unbind undoes both steps
 * and may be called only once.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * The type parameter lets the same binder serve the fragment or a subclass; target stays set until
 * unbind.
 */
public class FixedPhoneIdcardFragment_ViewBinding<T extends FixedPhoneIdcardFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131296744;

  private View view2131296580;

  private View view2131296575;

  private View view2131296399;

  /**
   * Runs on the UI thread and assigns every bound field; the fragment's views are usable only
   * after this constructor returns.
   */
  @UiThread
  public FixedPhoneIdcardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chooseGroup = Utils.findRequiredViewAsType(source, R.id.rg_idcard_choose, "field 'chooseGroup'", RadioGroup.class);
    target.idcardButton = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'idcardButton'", RadioButton.class);
    target.guoButton = Utils.findRequiredViewAsType(source, R.id.rb_guo, "field 'guoButton'", RadioButton.class);
    // Views that also take clicks are found once with findRequiredView, cast for the field, stored
    // and given a listener. The description names both the field and the method for the failure
    // text.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    // Calls back into target.onClick, where the view id picks the branch; the debouncing base
    // drops extra clicks delivered in quick succession.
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
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
  }

  /**
   * Clears every field the constructor set, then detaches and forgets the four click listeners, so
   * neither the fragment nor the views keep references to each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseGroup = null;
    target.idcardButton = null;
    target.guoButton = null;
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
    target.btnNext = null;
    target.mtv_traffic_premit = null;

    // Each listener is set to null before its reference is dropped, so the views stop calling into
    // the fragment.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
