/*
 * Connects the identity-card screen's layout to its activity. The constructor looks up each
 * required view in the given root by id, stores it in a field of the target activity, and attaches
 * a debounced click listener to six of them that forwards the click to the activity's onClick.
 * Those six clickable views are also kept in this object so that unbind can later detach their
 * listeners. unbind reverses the constructor by nulling every activity field, removing the six
 * listeners and dropping the target, after which a second unbind call fails.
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
 * Generic over the activity type so that subclasses of PhoneIdcardActivity can be bound by the
 * same code; the activity fields it writes are assigned directly, so they cannot be private.
 */
public class PhoneIdcardActivity_ViewBinding<T extends PhoneIdcardActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these six view fields keeps one clickable view only so that unbind can clear its
   * listener.
   */
  private View idCardInfoLayoutView;

  private View developPersonView;

  private View developChannelView;

  private View groupLayoutView;

  private View btnCheckView;

  private View btnNextView;

  /**
   * Must run on the main thread, as marked. source is the root to search, and any id that is
   * missing or of the wrong class stops binding with an IllegalStateException whose message uses
   * the quoted field description.
   */
  @UiThread
  public PhoneIdcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click targets are first found as a plain View so that one reference can serve both the typed
    // activity field and the listener; the cast on the next line checks the class.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    idCardInfoLayoutView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind removes it; DebouncingOnClickListener filters rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found and cast in one step. The first missing id stops the constructor and
    // leaves every later field unset.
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
    // Uses the same pattern as the card layout: developPerson, developChannel, group_layout,
    // btn_check and btn_next all route to the one onClick, which receives the clicked view and can
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
    target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
    developPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    developChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout' and method 'onClick'");
    target.group_layout = Utils.castView(view, R.id.group_layout, "field 'group_layout'", RelativeLayout.class);
    groupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    // drawableswitvh is typed as the custom DrawableSwitch, so the layout element with this id
    // must be that class or a subclass of it.
    target.drawableswitvh = Utils.findRequiredViewAsType(source, R.id.drawableswitvh, "field 'drawableswitvh'", DrawableSwitch.class);
    target.rl_yixiangdan = Utils.findRequiredViewAsType(source, R.id.rl_yixiangdan, "field 'rl_yixiangdan'", RelativeLayout.class);
    target.tv_ship_name = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_ship_name'", TextView.class);
    target.tv_ship_number = Utils.findRequiredViewAsType(source, R.id.tv_ship_number, "field 'tv_ship_number'", TextView.class);
    // Bound as DivisionEditText, so a plain EditText under this id in the layout would fail the
    // type check.
    target.pre_login_busness_number_phone = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number_phone, "field 'pre_login_busness_number_phone'", DivisionEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_inpout_number = Utils.findRequiredViewAsType(source, R.id.ll_inpout_number, "field 'll_inpout_number'", LinearLayout.class);
    target.ll_yixiangdan = Utils.findRequiredViewAsType(source, R.id.ll_yixiangdan, "field 'll_yixiangdan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout; activity code that touches these fields after unbind will see null.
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

    // Listeners are removed before the stored views are dropped, because each listener holds the
    // activity through the captured target.
    idCardInfoLayoutView.setOnClickListener(null);
    idCardInfoLayoutView = null;
    developPersonView.setOnClickListener(null);
    developPersonView = null;
    developChannelView.setOnClickListener(null);
    developChannelView = null;
    groupLayoutView.setOnClickListener(null);
    groupLayoutView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Clearing target last makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
