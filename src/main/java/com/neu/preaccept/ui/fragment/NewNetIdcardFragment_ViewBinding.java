/*
 * Binds the views of the ID-card fragment's layout into fields of the target fragment and routes
 * clicks on four of them to its onClick, and unbind reverses this. The constructor looks up each
 * required view by id in source, casts it to the field's type and stores it in the target. The
 * four clickable views are also kept in private fields so unbind can detach their listeners. Call
 * unbind only once per binding, because it clears target and a second call throws.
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
 * The type parameter lets this binding fill the same fields on any subclass of
 * NewNetIdcardFragment.
 */
public class NewNetIdcardFragment_ViewBinding<T extends NewNetIdcardFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each click target is kept only so unbind can remove its listener; the fragment's own field for
   * the same view is nulled separately.
   */
  private View idcardLayoutClickTarget;

  private View developPersonClickTarget;

  private View developChannelClickTarget;

  private View btnNextClickTarget;

  /**
   * Runs on the UI thread; any lookup below that fails throws at once, with the quoted field
   * description in the message, so a layout missing one of these ids fails when the binding is
   * created.
   */
  @UiThread
  public NewNetIdcardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.chooseGroup = Utils.findRequiredViewAsType(source, R.id.rg_idcard_choose, "field 'chooseGroup'", RadioGroup.class);
    target.idcardButton = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'idcardButton'", RadioButton.class);
    target.guoButton = Utils.findRequiredViewAsType(source, R.id.rb_guo, "field 'guoButton'", RadioButton.class);
    View view;
    // The raw View is fetched first and cast separately, because the same object is needed both
    // for the typed field and for listener registration.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    idcardLayoutClickTarget = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the fragment's single onClick, which must tell them apart
        // by the view it receives.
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
    developPersonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    developChannelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound like the others but given no click listener.
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to a view hierarchy that is being
    // destroyed.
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

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    idcardLayoutClickTarget.setOnClickListener(null);
    idcardLayoutClickTarget = null;
    developPersonClickTarget.setOnClickListener(null);
    developPersonClickTarget = null;
    developChannelClickTarget.setOnClickListener(null);
    developChannelClickTarget = null;
    btnNextClickTarget.setOnClickListener(null);
    btnNextClickTarget = null;

    this.target = null;
  }
}
