/*
 * Wires PhoneChoiceNumActivity's layout into the activity. The constructor looks up seven views by
 * resource id and stores them in the activity's fields. It also attaches debounced click listeners
 * to three views, and all three forward to the activity's single onClick. The views that carry
 * listeners are also kept in this object's own fields so unbind can detach them later. Call order
 * is fixed: construct first, then unbind at most once, because a second unbind throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneChoiceNumActivity_ViewBinding<T extends PhoneChoiceNumActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View selectClickView;

  private View nextStepClickView;

  private View imeiClickView;

  @UiThread
  public PhoneChoiceNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type.
    // The quoted text names the field in that error message.
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'editLayout'", LinearLayout.class);
    target.inputNumText = Utils.findRequiredViewAsType(source, R.id.et_cbss_input_num, "field 'inputNumText'", EditText.class);
    View view;
    // One lookup serves both the selectLayout field and the click listener, so the view is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.select_num, "field 'selectLayout' and method 'onClick'");
    target.selectLayout = Utils.castView(view, R.id.select_num, "field 'selectLayout'", LinearLayout.class);
    selectClickView = view;
    // The anonymous listener captures target and passes the clicked view on, so the activity's
    // onClick must tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceLayout = Utils.findRequiredViewAsType(source, R.id.already_choice_num_layout, "field 'choiceLayout'", RelativeLayout.class);
    target.choiceNumView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'choiceNumView'", TextView.class);
    target.choicePriceView = Utils.findRequiredViewAsType(source, R.id.already_choice_price, "field 'choicePriceView'", TextView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.card_type_group, "field 'typeGroup'", RadioGroup.class);
    // This view is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.choice_num_next_step, "method 'onClick'");
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_sim_imei, "method 'onClick'");
    imeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editLayout = null;
    target.inputNumText = null;
    target.selectLayout = null;
    target.choiceLayout = null;
    target.choiceNumView = null;
    target.choicePriceView = null;
    target.typeGroup = null;

    // Detaching each listener drops the views' references to the captured activity, so the
    // activity no longer stays reachable through its views.
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;
    imeiClickView.setOnClickListener(null);
    imeiClickView = null;

    this.target = null;
  }
}
