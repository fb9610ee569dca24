/*
 * Binds twenty-six views of a VastITMainActivity layout to fields of the activity and sends clicks
 * on five of them to its onClick method, using Butter Knife's helpers. The constructor finds each
 * view by resource id in source, casts it and stores it in the target. The five clickable views
 * are also kept in this object so unbind can detach their listeners. unbind clears every activity
 * field and listener and may run only once.
 */
package com.neu.preaccept.ui.activity.VastITPackage;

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

public class VastITMainActivity_ViewBinding<T extends VastITMainActivity> implements Unbinder {
  /**
   * Non-null from the constructor until the end of unbind. unbind reads a null value as "already
   * cleared".
   */
  protected T target;

  /**
   * Each clickable view is stored both in an activity field and here. This copy lets unbind still
   * reach the view after it has already nulled the activity fields.
   */
  private View btnSearchView;

  private View btnNextView;

  private View idcardLayoutView;

  private View developPersonView;

  private View developChannelView;

  @UiThread
  public VastITMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // bNumber is bound as the custom DivisionEditText type. If the layout held a view of another
    // type under this id, the cast would throw IllegalStateException, with the quoted text naming
    // the field.
    target.bNumber = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number, "field 'bNumber'", DivisionEditText.class);
    // Lookup and cast are split so the same untyped view can be both stored in the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", TextView.class);
    btnSearchView = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click is
    // re-enabled on the main thread. All five listeners call the same onClick, so it must tell
    // sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    idcardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to photoTxt only get a field. No listener is attached here, so their
    // clicks reach onClick only if the activity sets a listener itself.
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
    developPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
    target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
    developChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);

    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    target.tv_accept_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_accept_shouhu, "field 'tv_accept_shouhu'", TextView.class);

    // The field name mtv_traffic_premit differs from the id tv_traffic_premit. The quoted text in
    // a lookup failure uses the field name, not the id.
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);

    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    // As with every lookup, a missing or mistyped view aborts binding with IllegalStateException.
    // The fields assigned before it stay set.
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of dereferencing the private view fields nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field that the constructor set stops the activity from keeping the views
    // reachable once it is unbound.
    target.bNumber = null;
    target.btn_search = null;
    target.btn_next = null;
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
    target.llayout = null;
    target.document_type_layout = null;
    target.tv_accept_shouhu = null;
    target.mtv_traffic_premit = null;

    target.typeView = null;

    target.my_title_bar = null;
    // Each listener refers to target through its anonymous class. Clearing it means a view that
    // outlives the activity no longer keeps it reachable.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    idcardLayoutView.setOnClickListener(null);
    idcardLayoutView = null;
    developPersonView.setOnClickListener(null);
    developPersonView = null;
    developChannelView.setOnClickListener(null);
    developChannelView = null;

    // Cleared last, so the guard at the start trips only after a full, completed unbind.
    this.target = null;
  }
}
