/*
 * Binds the views of an ActiveAcceptActivity layout to the activity's fields and sends clicks on
 * five of them to its onClick method, then undoes all of this on unbind. The constructor looks up
 * each view in source by resource id and casts it to the type of its field. For each clickable
 * view it also keeps a reference in a private field, so the listener can be removed later. unbind
 * works once after construction; it nulls every target field, removes the five listeners and drops
 * the target, so calling it again throws.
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

public class ActiveAcceptActivity_ViewBinding<T extends ActiveAcceptActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards means the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the next four fields each keep one clickable view, so unbind can remove its listener
   * without looking the view up again.
   */
  private View view2131296405;

  private View view2131296399;

  private View view2131296744;

  private View view2131296580;

  private View view2131296575;

  @UiThread
  public ActiveAcceptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bNumber = Utils.findRequiredViewAsType(source, R.id.pre_login_busness_number, "field 'bNumber'", DivisionEditText.class);
    // One local is reused for each clickable view, because that view must be cast into the target
    // field, saved in its own field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", TextView.class);
    view2131296405 = view;
    // The debouncing listener ignores a quick repeat click, so one tap runs onClick only once. The
    // clicked view is passed on, so the shared onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target. This is why unbind must remove the
        // listener before the activity is released.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
    target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no click handling.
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
    // The develop person and develop channel fields are clickable text views that use the same
    // onClick as the buttons.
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
    // These are the remaining plain lookups. They include the custom title bar, cast to
    // MyTitleBar.
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.document_type_layout = Utils.findRequiredViewAsType(source, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    target.tv_accept_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_accept_shouhu, "field 'tv_accept_shouhu'", TextView.class);
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy is read first, so the null check and every assignment below use the same
    // reference.
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity no longer holds views after
    // unbind.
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

    // Each saved view has its listener removed and is then dropped. This removes the listener's
    // captured reference to the target.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;

    // The target is cleared last, so the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
