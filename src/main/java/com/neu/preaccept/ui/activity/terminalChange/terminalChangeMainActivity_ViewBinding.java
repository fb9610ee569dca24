/*
 * Looks up each view that terminalChangeMainActivity needs inside a source view, casts it and
 * stores it in the activity's fields, and sends clicks on seven of those views to the activity's
 * single onClick method. The constructor does all the binding at once. It also keeps the seven
 * clickable views in its own fields, because unbind needs them to detach the listeners after the
 * activity's fields have been nulled. unbind must follow the constructor exactly once: it clears
 * every bound field, removes each listener and drops the target, so a second call throws.
 */
package com.neu.preaccept.ui.activity.terminalChange;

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

/**
 * Typed on T so it also binds subclasses of the activity; T must expose every field assigned below
 * and an onClick(View) method.
 */
public class terminalChangeMainActivity_ViewBinding<T extends terminalChangeMainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can remove its listener; they
   * are non-null from construction until unbind.
   */
  private View view2131296744;

  private View view2131296580;

  private View view2131296575;

  private View view2131297431;

  private View view2131296709;

  private View view2131296389;

  private View view2131296399;

  /**
   * Must run on the main thread, since it reads views and registers listeners on them. If any
   * listed id is missing from source or has the wrong view type, it throws an exception that names
   * the field, so a layout change that drops or retypes a view fails here rather than later.
   */
  @UiThread
  public terminalChangeMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, because that view is needed both for
    // the cast and for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run, so a quick double tap calls target.onClick once. All
    // clickable views here share the same handler, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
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
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
    target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout' and method 'onClick'");
    target.group_layout = Utils.castView(view, R.id.group_layout, "field 'group_layout'", RelativeLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    target.rl_yixiangdan = Utils.findRequiredViewAsType(source, R.id.rl_yixiangdan, "field 'rl_yixiangdan'", RelativeLayout.class);
    target.tv_ship_name = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_ship_name'", TextView.class);
    target.tv_ship_number = Utils.findRequiredViewAsType(source, R.id.tv_ship_number, "field 'tv_ship_number'", TextView.class);
    // DivisionEditText is an app view; the cast fails unless the layout uses that class or a
    // subclass for this id.
    target.pre_login_busness_number_phone = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number_phone, "field 'pre_login_busness_number_phone'", DivisionEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
    view2131296389 = view;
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
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    // The title bar is bound last; the binding order only decides which missing view is reported
    // first.
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first, this.target is null, so repeating unbind
    // throws here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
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

    // Each anonymous listener captures target, so removing it cuts the path from view to activity
    // before the stored view reference is dropped.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
