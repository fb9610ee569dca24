/*
 * Wires a ConfirmOrderActivity to its layout: twenty-two view fields are filled by id and cast,
 * and five ids get click listeners that forward to the activity's onClick. The five clickable
 * views are kept in fields of this object so unbind can detach their listeners. unbind then sets
 * the activity's fields and its own target to null. The add_affiliated_layout view is both a field
 * and a click source, so one lookup serves both. Construct on the UI thread, then call unbind
 * exactly once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * The activity being bound. The listeners created below capture it, and unbind clearing it marks
   * the binding as released.
   */
  protected T target;

  /**
   * Clickable views held only so unbind can clear their listeners and drop the reference. The
   * constructor assigns each one before attaching its listener.
   */
  private View addAffiliatedLayoutView;

  private View giveUpOrderView;

  private View confirmOrderNextView;

  private View addProductLayoutView;

  private View activityPayTypeLayoutView;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a wrong widget type
   * throws at once with the field or method named in the message.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.teleNumView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'teleNumView'", TextView.class);
    target.telePriceView = Utils.findRequiredViewAsType(source, R.id.predict_tele_price, "field 'telePriceView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'nameView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.papers_num, "field 'numView'", TextView.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.papers_validity_data, "field 'dataView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.papers_address, "field 'addressView'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneText'", EditText.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.communication_address, "field 'emailText'", EditText.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", TextView.class);
    target.productNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameView'", TextView.class);
    target.productContentView = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'productContentView'", TextView.class);
    target.affiliatedView = Utils.findRequiredViewAsType(source, R.id.add_affiliated_text, "field 'affiliatedView'", TextView.class);
    target.actContentView = Utils.findRequiredViewAsType(source, R.id.activity_content, "field 'actContentView'", TextView.class);
    target.packageContentView = Utils.findRequiredViewAsType(source, R.id.package_content, "field 'packageContentView'", TextView.class);
    target.eleContentView = Utils.findRequiredViewAsType(source, R.id.element_content, "field 'eleContentView'", TextView.class);
    target.productButton = Utils.findRequiredViewAsType(source, R.id.add_product_btn, "field 'productButton'", ToggleButton.class);
    target.activityButton = Utils.findRequiredViewAsType(source, R.id.join_activity_btn, "field 'activityButton'", ToggleButton.class);
    target.cardNumLayout = Utils.findRequiredViewAsType(source, R.id.card_num_layout, "field 'cardNumLayout'", RelativeLayout.class);
    // The view is fetched without a type check so the same object can be cast into
    // affiliatedLayout and also receive the click listener. The description names both uses, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.add_affiliated_layout, "field 'affiliatedLayout' and method 'onClick'");
    target.affiliatedLayout = Utils.castView(view, R.id.add_affiliated_layout, "field 'affiliatedLayout'", LinearLayout.class);
    addAffiliatedLayoutView = view;
    // The debouncing listener drops a rapid repeated click and passes the clicked view to onClick.
    // That method switches on the view id, so all five listeners can share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.haveActivityLayout = Utils.findRequiredViewAsType(source, R.id.choice_activity_have_layout, "field 'haveActivityLayout'", LinearLayout.class);
    target.noActivityLayout = Utils.findRequiredViewAsType(source, R.id.choice_activity_no_layout, "field 'noActivityLayout'", RelativeLayout.class);
    // give_up_order needs only a listener and no field, so it is fetched untyped and kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.give_up_order, "method 'onClick'");
    giveUpOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order_next, "method 'onClick'");
    confirmOrderNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product_layout, "method 'onClick'");
    addProductLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_type_layout, "method 'onClick'");
    activityPayTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teleNumView = null;
    target.telePriceView = null;
    target.cardView = null;
    target.nameView = null;
    target.numView = null;
    target.dataView = null;
    target.addressView = null;
    target.phoneText = null;
    target.emailText = null;
    target.payTypeView = null;
    target.productNameView = null;
    target.productContentView = null;
    target.affiliatedView = null;
    target.actContentView = null;
    target.packageContentView = null;
    target.eleContentView = null;
    target.productButton = null;
    target.activityButton = null;
    target.cardNumLayout = null;
    target.affiliatedLayout = null;
    target.haveActivityLayout = null;
    target.noActivityLayout = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the activity. The constructor set all five fields, so none is null on a first
    // unbind.
    addAffiliatedLayoutView.setOnClickListener(null);
    addAffiliatedLayoutView = null;
    giveUpOrderView.setOnClickListener(null);
    giveUpOrderView = null;
    confirmOrderNextView.setOnClickListener(null);
    confirmOrderNextView = null;
    addProductLayoutView.setOnClickListener(null);
    addProductLayoutView = null;
    activityPayTypeLayoutView.setOnClickListener(null);
    activityPayTypeLayoutView = null;

    // Cleared last, so any later unbind call fails at the check above.
    this.target = null;
  }
}
