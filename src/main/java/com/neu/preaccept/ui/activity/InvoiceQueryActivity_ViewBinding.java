/*
 * Binds an InvoiceQueryActivity's title bar, number field, type label, date views and date titles
 * to views found by id in the layout root. It attaches click listeners to the type row, both date
 * rows and the search button, and every one of them calls the activity's single onClick, which
 * branches on the view id. Each clicked view is kept in its own field so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class InvoiceQueryActivity_ViewBinding<T extends InvoiceQueryActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next three fields hold the type row, begin-date row, end-date row and search
   * button. The activity keeps no reference to these views.
   */
  private View view2131296812;

  private View view2131296341;

  private View view2131296621;

  private View view2131296805;

  @UiThread
  public InvoiceQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or of the wrong class. The quoted text names the field in the
    // message.
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.invoice_server_number, "field 'numberText'", EditText.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.invoice_type_view, "field 'typeView'", TextView.class);
    target.beginView = Utils.findRequiredViewAsType(source, R.id.begin_time_view, "field 'beginView'", TextView.class);
    target.endView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endView'", TextView.class);
    target.beginTitleView = Utils.findRequiredViewAsType(source, R.id.begin_time_title, "field 'beginTitleView'", TextView.class);
    target.endTitleView = Utils.findRequiredViewAsType(source, R.id.end_time_title, "field 'endTitleView'", TextView.class);
    // The local view is reused for each clickable row. It is copied into its own field before
    // being reassigned, otherwise unbind could not reach the earlier views.
    view = Utils.findRequiredView(source, R.id.invoice_type_layout, "method 'onClick'");
    view2131296812 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_time_layout, "method 'onClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_layout, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_search, "method 'onClick'");
    view2131296805 = view;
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
    // A second unbind throws, because the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.numberText = null;
    target.typeView = null;
    target.beginView = null;
    target.endView = null;
    target.beginTitleView = null;
    target.endTitleView = null;

    // Each listener is cleared before its field is nulled, in the same order the views were bound.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;

    this.target = null;
  }
}
