/*
 * Binds PhotographHistoryActivity's order number and phone inputs, its start and end text views
 * and its submit button. Taps on start, end and submit all go to one onClick. Edits to any of the
 * four text views call the target's no-argument afterTextChanged, so the target learns that
 * something changed but not which field changed or what its text is. Start and end get both a
 * click listener and a text watcher. Each listener is stored next to its view so that unbind can
 * detach it; unbind then nulls everything and the target, and a second call throws.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;

public class PhotographHistoryActivity_ViewBinding<T extends PhotographHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the three click sources for unbind.
   */
  private View viewSpStart;

  private View viewSpEnd;

  private View viewBtnSubmit;

  /**
   * Each watcher is paired with the view it was added to, because removal needs the same watcher
   * on the same view. The four pairs are independent.
   */
  private TextWatcher viewTxtOrderNoTextWatcher;
  private TextView watchedTxtOrderNo;

  private TextWatcher viewTxtPhoneTextWatcher;
  private TextView watchedTxtPhone;

  private TextWatcher viewSpEndTextWatcher;
  private TextView watchedSpEnd;

  private TextWatcher viewSpStartTextWatcher;
  private TextView watchedSpStart;

  @UiThread
  public PhotographHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both inputs must be ClearEditText instances in the layout, or these lookups throw.
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", ClearEditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", ClearEditText.class);
    // The start and end views are bound as TextView, the same type the watcher casts below rely
    // on.
    target.spStart = Utils.findRequiredViewAsType(source, R.id.sp_start, "field 'spStart'", TextView.class);
    target.spEnd = Utils.findRequiredViewAsType(source, R.id.sp_end, "field 'spEnd'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // sp_start is looked up again for its click listener, and once more at the end of the
    // constructor for its watcher.
    view = Utils.findRequiredView(source, R.id.sp_start, "method 'onClick'");
    viewSpStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_end, "method 'onClick'");
    viewSpEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The watchers are added in this order: order number, phone, end, start. unbind removes them
    // in the same order, and no step depends on another.
    view = Utils.findRequiredView(source, R.id.txt_order_no, "method 'afterTextChanged'");
    viewTxtOrderNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is dropped because the target's afterTextChanged takes no argument; all
        // four watchers make this same call.
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewTxtOrderNoTextWatcher);
    watchedTxtOrderNo = (TextView) view;
    view = Utils.findRequiredView(source, R.id.txt_phone, "method 'afterTextChanged'");
    viewTxtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewTxtPhoneTextWatcher);
    watchedTxtPhone = (TextView) view;
    // Because the end view is watched, text set into it in code also reaches afterTextChanged,
    // since setText notifies watchers.
    view = Utils.findRequiredView(source, R.id.sp_end, "method 'afterTextChanged'");
    viewSpEndTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewSpEndTextWatcher);
    watchedSpEnd = (TextView) view;
    // The start view is watched as well, so changes to either of the two text views reach the
    // target in the same way.
    view = Utils.findRequiredView(source, R.id.sp_start, "method 'afterTextChanged'");
    viewSpStartTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewSpStartTextWatcher);
    watchedSpStart = (TextView) view;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, before it would touch the already nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtOrderNo = null;
    target.txtPhone = null;
    target.spStart = null;
    target.spEnd = null;
    target.btnSubmit = null;

    // Listeners are removed through the references held by this binding, which stay valid after
    // the target fields above are nulled.
    viewSpStart.setOnClickListener(null);
    viewSpStart = null;
    viewSpEnd.setOnClickListener(null);
    viewSpEnd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    watchedTxtOrderNo.removeTextChangedListener(viewTxtOrderNoTextWatcher);
    viewTxtOrderNoTextWatcher = null;
    watchedTxtPhone.removeTextChangedListener(viewTxtPhoneTextWatcher);
    viewTxtPhoneTextWatcher = null;
    watchedSpEnd.removeTextChangedListener(viewSpEndTextWatcher);
    viewSpEndTextWatcher = null;
    watchedSpStart.removeTextChangedListener(viewSpStartTextWatcher);
    viewSpStartTextWatcher = null;

    this.target = null;
  }
}
