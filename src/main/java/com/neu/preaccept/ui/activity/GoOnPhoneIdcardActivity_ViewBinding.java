/*
 * Wires the views of a GoOnPhoneIdcardActivity screen to that activity's fields and routes clicks
 * from seven of them to its single onClick method. The constructor looks up each view by resource
 * id in the given root view, checks its type, stores it in the matching field on the target, and
 * attaches debounced click listeners where a handler is bound. The binding keeps its own
 * references to the clickable views so that unbind can detach their listeners after the target's
 * fields are cleared. Unbind empties every bound field and the listeners, and may be called only
 * once.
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
 * One instance serves one target; the bound fields are valid from construction until unbind is
 * called.
 */
public class GoOnPhoneIdcardActivity_ViewBinding<T extends GoOnPhoneIdcardActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.idcardLayout because unbind nulls the target field before it clears
   * this view's listener.
   */
  private View idcardLayoutClick;

  private View developPersonClick;

  private View developChannelClick;

  private View serviceTypeLayoutClick;

  private View groupLayoutClick;

  /**
   * Like the other Click fields, it exists only so unbind can remove the listener set in the
   * constructor.
   */
  private View btnCheckClick;

  private View btnNextClick;

  /**
   * Must run on the main thread, and source must be a view tree that contains every id looked up
   * below, or construction fails partway.
   */
  @UiThread
  public GoOnPhoneIdcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into a field, saved for unbind
    // and given a listener.
    View view;
    // Throws if the id is absent from source; the description string becomes part of the error so
    // the failing field and method can be identified.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    // Fails with an error naming 'idcardLayout' if the found view is not a LinearLayout.
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    idcardLayoutClick = view;
    // The debouncing listener drops repeat clicks that arrive too fast, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same target.onClick, so that method must tell the views
        // apart, for example by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    // Views with no click handler use the combined lookup and cast, and no reference to them is
    // kept in this binding.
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
    // Same pattern as idcardLayout: find, cast to TextView, save for unbind, attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    developPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    developChannelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Binding order follows the layout of this method only; none of these lookups depend on one
    // another.
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    serviceTypeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout' and method 'onClick'");
    target.group_layout = Utils.castView(view, R.id.group_layout, "field 'group_layout'", RelativeLayout.class);
    groupLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    // Custom view types are checked by castView the same way as the platform widgets.
    target.drawableswitvh = Utils.findRequiredViewAsType(source, R.id.drawableswitvh, "field 'drawableswitvh'", DrawableSwitch.class);
    target.rl_yixiangdan = Utils.findRequiredViewAsType(source, R.id.rl_yixiangdan, "field 'rl_yixiangdan'", RelativeLayout.class);
    target.tv_ship_name = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_ship_name'", TextView.class);
    target.tv_ship_number = Utils.findRequiredViewAsType(source, R.id.tv_ship_number, "field 'tv_ship_number'", TextView.class);
    // Fails here if the view with this id is not a DivisionEditText.
    target.pre_login_busness_number_phone = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number_phone, "field 'pre_login_busness_number_phone'", DivisionEditText.class);
    // Both buttons below, btn_check and btn_next, also route clicks to onClick, and each is stored
    // in a field on the target.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
    btnCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_inpout_number = Utils.findRequiredViewAsType(source, R.id.ll_inpout_number, "field 'll_inpout_number'", LinearLayout.class);
    target.ll_yixiangdan = Utils.findRequiredViewAsType(source, R.id.ll_yixiangdan, "field 'll_yixiangdan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last two bindings attach no listener, so a click on them is not handled here.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the binding was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the target's hold on the views, so the activity must not read
    // them after this point.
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
    target.llayout = null;
    target.document_type_layout = null;
    target.service_type_layout = null;
    target.group_layout = null;
    target.tv_idcard_shouhu = null;
    target.drawableswitvh = null;
    target.rl_yixiangdan = null;
    target.tv_ship_name = null;
    target.tv_ship_number = null;
    target.pre_login_busness_number_phone = null;
    target.btn_check = null;
    target.ll_inpout_number = null;
    target.ll_yixiangdan = null;
    target.btn_next = null;
    target.typeView = null;
    target.my_title_bar = null;

    // Listeners are removed through the saved references, since the target's fields are already
    // null; without this the views would keep pointing at the target through their listeners.
    idcardLayoutClick.setOnClickListener(null);
    idcardLayoutClick = null;
    developPersonClick.setOnClickListener(null);
    developPersonClick = null;
    developChannelClick.setOnClickListener(null);
    developChannelClick = null;
    serviceTypeLayoutClick.setOnClickListener(null);
    serviceTypeLayoutClick = null;
    groupLayoutClick.setOnClickListener(null);
    groupLayoutClick = null;
    btnCheckClick.setOnClickListener(null);
    btnCheckClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;

    // Done last so that a later unbind call fails the check at the top.
    this.target = null;
  }
}
