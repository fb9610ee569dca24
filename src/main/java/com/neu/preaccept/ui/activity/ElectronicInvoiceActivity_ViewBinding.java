/*
 * Connects an ElectronicInvoiceActivity to its layout. The constructor looks up each required view
 * under the source root and stores it on the target's fields. It also wires four of those views to
 * the target's single onClick method, and unbind undoes all of it. The four clickable views are
 * also kept in this object's own fields so unbind can detach their listeners later.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ElectronicInvoiceActivity_ViewBinding<T extends ElectronicInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the service-type row so unbind can clear its listener; the next three fields do the same
   * for the start-date row, the end-date row and the query button.
   */
  private View view2131297338;

  private View view2131297342;

  private View view2131297304;

  private View view2131297222;

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or has another type, so a
    // layout edit that drops a view breaks screen start-up rather than a later click.
    target.et_service_id = Utils.findRequiredViewAsType(source, R.id.et_service_id, "field 'et_service_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_service_type, "field 'rl_service_type' and method 'onClick'");
    target.rl_service_type = Utils.castView(view, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    view2131297338 = view;
    // All four clickable views share target.onClick, which must tell them apart by the clicked
    // view; the debouncing wrapper drops extra clicks that land in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'rl_start_date' and method 'onClick'");
    target.rl_start_date = Utils.castView(view, R.id.rl_start_date, "field 'rl_start_date'", RelativeLayout.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'rl_end_date' and method 'onClick'");
    target.rl_end_date = Utils.castView(view, R.id.rl_end_date, "field 'rl_end_date'", RelativeLayout.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_button, "field 'query_button' and method 'onClick'");
    target.query_button = Utils.castView(view, R.id.query_button, "field 'query_button'", Button.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_service_id = null;
    target.rl_service_type = null;
    target.rl_start_date = null;
    target.rl_end_date = null;
    target.query_button = null;
    target.tv_service_type = null;
    target.tv_start_date = null;
    target.tv_end_date = null;

    // Clearing each listener drops its reference to the target, so the views no longer keep the
    // activity alive.
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;

    this.target = null;
  }
}
