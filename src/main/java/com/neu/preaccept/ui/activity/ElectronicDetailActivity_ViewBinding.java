/*
 * Connects ElectronicDetailActivity to its layout. The constructor stores four display views and
 * the query button in the activity, and sends button taps through a debouncing listener to the
 * activity's onClick. unbind nulls those fields, detaches the listener and clears the target, and
 * throws if it is called again.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ElectronicDetailActivity_ViewBinding<T extends ElectronicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can still detach the listener after target.query_button has been
   * nulled.
   */
  private View queryButtonView;

  @UiThread
  public ElectronicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_invoice_number = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tv_invoice_number'", TextView.class);
    target.tv_is_print = Utils.findRequiredViewAsType(source, R.id.tv_is_print, "field 'tv_is_print'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The same view becomes both the typed query_button field and the click source; the lookup
    // fails if the id is missing or the view is not a Button.
    View view = Utils.findRequiredView(source, R.id.query_button, "field 'query_button' and method 'onClick'");
    target.query_button = Utils.castView(view, R.id.query_button, "field 'query_button'", Button.class);
    queryButtonView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_invoice_number = null;
    target.tv_is_print = null;
    target.tv_date = null;
    target.listview = null;
    target.query_button = null;

    // Detaching the listener drops its reference to target, so the button no longer holds on to
    // the activity.
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;

    this.target = null;
  }
}
