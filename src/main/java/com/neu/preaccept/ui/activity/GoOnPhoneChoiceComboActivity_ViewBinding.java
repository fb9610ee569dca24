/*
 * Connects the continue-phone combo selection screen's layout to its activity: the constructor
 * finds views by id under a root view, stores them in the activity's fields, and sends taps on
 * five views to the activity's onClick. The private View fields keep the tapped views so that
 * unbind can detach their listeners and then null every activity field it set.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CentreRadioButton;

public class GoOnPhoneChoiceComboActivity_ViewBinding<T extends GoOnPhoneChoiceComboActivity> implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, which marks the binding as spent.
   */
  protected T target;

  /**
   * These five fields exist only so that unbind can reach the tappable views and take their
   * listeners off.
   */
  private View choiceNumLayoutView;

  private View alreadyChoiceNumLayoutView;

  private View comboLayoutView;

  private View giveUpOrderView;

  private View confirmOrderNextView;

  /**
   * Each required lookup throws if its id is missing under source or the view's class differs from
   * the one requested. That makes a layout mismatch fail here rather than as a null later in the
   * activity.
   */
  @UiThread
  public GoOnPhoneChoiceComboActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // choice_num_layout is cast to CentreRadioButton, so the view with that id in the layout must
    // be of that class or castView throws.
    view = Utils.findRequiredView(source, R.id.choice_num_layout, "field 'choiceButton' and method 'onClick'");
    target.choiceButton = Utils.castView(view, R.id.choice_num_layout, "field 'choiceButton'", CentreRadioButton.class);
    choiceNumLayoutView = view;
    // The listener captures the final target parameter. Taps on this view and the four other
    // tappable views all go to one onClick, which must branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_choice_num_layout, "field 'choiceLayout' and method 'onClick'");
    target.choiceLayout = Utils.castView(view, R.id.already_choice_num_layout, "field 'choiceLayout'", RelativeLayout.class);
    alreadyChoiceNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The number and price text views have no listener. They are stored for the activity to fill
    // after a number is chosen.
    target.numView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'numView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.already_choice_price, "field 'priceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.combo_layout, "field 'comboLayout' and method 'onClick'");
    target.comboLayout = Utils.castView(view, R.id.combo_layout, "field 'comboLayout'", RelativeLayout.class);
    comboLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.comboTitleView = Utils.findRequiredViewAsType(source, R.id.combo_title, "field 'comboTitleView'", TextView.class);
    target.comboContentView = Utils.findRequiredViewAsType(source, R.id.combo_content, "field 'comboContentView'", TextView.class);
    // The three radio groups are stored without listeners here, so any selection handling lives in
    // the activity. The id spelling frist_month_type_group has to match the layout exactly.
    target.monthTypeGroup = Utils.findRequiredViewAsType(source, R.id.frist_month_type_group, "field 'monthTypeGroup'", RadioGroup.class);
    target.handoverGroup = Utils.findRequiredViewAsType(source, R.id.hand_over_way_group, "field 'handoverGroup'", RadioGroup.class);
    target.cardTypeGroup = Utils.findRequiredViewAsType(source, R.id.card_type_group, "field 'cardTypeGroup'", RadioGroup.class);
    target.cardNumLayout = Utils.findRequiredViewAsType(source, R.id.edit_card_num_layout, "field 'cardNumLayout'", LinearLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.choice_activity_layout, "field 'activityLayout'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.choice_activity_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.choice_activity_content, "field 'contentView'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.electron_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    // The invoice toggle is only stored. Showing or hiding invoiceEditLayout in response to it is
    // up to the activity.
    target.invoiceButton = Utils.findRequiredViewAsType(source, R.id.electron_invoice_toggle, "field 'invoiceButton'", ToggleButton.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_hand_over_layout, "field 'liveLayout'", LinearLayout.class);
    target.concentrateLayout = Utils.findRequiredViewAsType(source, R.id.concentrate_hand_over_layout, "field 'concentrateLayout'", LinearLayout.class);
    target.invoiceEditLayout = Utils.findRequiredViewAsType(source, R.id.phone_electron_invoice_layout, "field 'invoiceEditLayout'", LinearLayout.class);
    target.already_choice_lowprice = Utils.findRequiredViewAsType(source, R.id.already_choice_lowprice, "field 'already_choice_lowprice'", TextView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
    // The give-up and confirm views are bound only for taps. No activity field receives them, so
    // the private fields are their only reference.
    view = Utils.findRequiredView(source, R.id.give_up_order, "method 'onClick'");
    giveUpOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order_next, "method 'onClick'");
    confirmOrderNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block, activity code that still reads these view fields gets null.
    target.choiceButton = null;
    target.choiceLayout = null;
    target.numView = null;
    target.priceView = null;
    target.comboLayout = null;
    target.comboTitleView = null;
    target.comboContentView = null;
    target.monthTypeGroup = null;
    target.handoverGroup = null;
    target.cardTypeGroup = null;
    target.cardNumLayout = null;
    target.activityLayout = null;
    target.titleView = null;
    target.contentView = null;
    target.invoiceLayout = null;
    target.invoiceButton = null;
    target.liveLayout = null;
    target.concentrateLayout = null;
    target.invoiceEditLayout = null;
    target.already_choice_lowprice = null;
    target.my_title_bar = null;

    // Listeners are detached before the fields are nulled, because each listener holds the
    // activity and would otherwise keep it alive through the view.
    choiceNumLayoutView.setOnClickListener(null);
    choiceNumLayoutView = null;
    alreadyChoiceNumLayoutView.setOnClickListener(null);
    alreadyChoiceNumLayoutView = null;
    comboLayoutView.setOnClickListener(null);
    comboLayoutView = null;
    giveUpOrderView.setOnClickListener(null);
    giveUpOrderView = null;
    confirmOrderNextView.setOnClickListener(null);
    confirmOrderNextView = null;

    // Cleared last, so the guard above only trips once this unbind has fully finished.
    this.target = null;
  }
}
