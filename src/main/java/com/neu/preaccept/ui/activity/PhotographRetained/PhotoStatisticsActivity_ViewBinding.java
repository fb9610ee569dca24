/*
 * Connects PhotoStatisticsActivity's fields to views found by id in a source view, casting each to
 * its declared type. It routes rbDate's checked changes to onCheckChange, and clicks on the three
 * date texts and the submit button to onClick. unbind undoes all of this: it nulls the fields,
 * detaches the listeners and drops the target, and it throws if called a second time.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhotoStatisticsActivity_ViewBinding<T extends PhotoStatisticsActivity> implements Unbinder {
  /**
   * Kept until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each view that got a listener is remembered so unbind can detach it.
   */
  private View rbDateListenedView;

  private View spStartListenedView;

  private View spEndListenedView;

  private View spMonthListenedView;

  private View btnSubmitListenedView;

  @UiThread
  public PhotoStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rb_total, "field 'rbTotal'", RadioButton.class);
    target.rbDetail = Utils.findRequiredViewAsType(source, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    // The view is looked up once and used both for the typed field and as the listener host, so
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rb_date, "field 'rbDate' and method 'onCheckChange'");
    target.rbDate = Utils.castView(view, R.id.rb_date, "field 'rbDate'", RadioButton.class);
    rbDateListenedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state is forwarded as is, for both checking and unchecking.
        target.onCheckChange(p1);
      }
    });
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sp_start, "field 'spStart' and method 'onClick'");
    target.spStart = Utils.castView(view, R.id.sp_start, "field 'spStart'", TextView.class);
    spStartListenedView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_end, "field 'spEnd' and method 'onClick'");
    target.spEnd = Utils.castView(view, R.id.sp_end, "field 'spEnd'", TextView.class);
    spEndListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_month, "field 'spMonth' and method 'onClick'");
    target.spMonth = Utils.castView(view, R.id.sp_month, "field 'spMonth'", TextView.class);
    spMonthListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rlMonth'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitListenedView = view;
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
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbTotal = null;
    target.rbDetail = null;
    target.rbDate = null;
    target.rbMonth = null;
    target.spStart = null;
    target.spEnd = null;
    target.spMonth = null;
    target.rlStart = null;
    target.rlEnd = null;
    target.rlMonth = null;
    target.btnSubmit = null;

    ((CompoundButton) rbDateListenedView).setOnCheckedChangeListener(null);
    rbDateListenedView = null;
    spStartListenedView.setOnClickListener(null);
    spStartListenedView = null;
    spEndListenedView.setOnClickListener(null);
    spEndListenedView = null;
    spMonthListenedView.setOnClickListener(null);
    spMonthListenedView = null;
    btnSubmitListenedView.setOnClickListener(null);
    btnSubmitListenedView = null;

    // The target is cleared last, which arms the check at the top of this method against a repeat
    // call.
    this.target = null;
  }
}
