/*
 * Connects XiezhuanChauxnActivity's annotated fields and its click method to the views under a
 * given root, and later detaches them. The constructor finds each view by id, casts it and assigns
 * it to the activity. The three clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in fields so unbind can remove those listeners.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;

public class XiezhuanChauxnActivity_ViewBinding<T extends XiezhuanChauxnActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  private View textAuthTimeView;

  private View btnRequeryView;

  /**
   * findRequiredView throws IllegalStateException naming the quoted field when an id is missing
   * from source, so every id used here must exist in the layout.
   */
  @UiThread
  public XiezhuanChauxnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.serviceNbr = Utils.findRequiredViewAsType(source, R.id.payment_busness_number, "field 'serviceNbr'", DivisionEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so rapid taps do not start duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_auth_time, "field 'textAuthTime' and method 'onViewClicked'");
    target.textAuthTime = Utils.castView(view, R.id.text_auth_time, "field 'textAuthTime'", TextView.class);
    textAuthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_requery, "field 'btnRequery' and method 'onViewClicked'");
    target.btnRequery = Utils.castView(view, R.id.btn_requery, "field 'btnRequery'", Button.class);
    btnRequeryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target. Clearing the fields and
    // listeners drops the references between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceNbr = null;
    target.btnCommit = null;
    target.etAuthCode = null;
    target.textAuthTime = null;
    target.textStatus = null;
    target.textMessage = null;
    target.textReason = null;
    target.textTime = null;
    target.btnRequery = null;
    target.layoutState = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    textAuthTimeView.setOnClickListener(null);
    textAuthTimeView = null;
    btnRequeryView.setOnClickListener(null);
    btnRequeryView = null;

    this.target = null;
  }
}
