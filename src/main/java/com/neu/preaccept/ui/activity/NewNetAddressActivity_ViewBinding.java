/*
 * Connects NewNetAddressActivity to its layout. Four views are looked up by id and stored in the
 * activity's fields. The city row, the county row and the query button get debounced click
 * listeners, and all three call the activity's onClick, which switches on the view id. unbind
 * nulls the fields, removes those three listeners using the views saved in this class, and then
 * drops the target. A second unbind throws.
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

public class NewNetAddressActivity_ViewBinding<T extends NewNetAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are saved so that unbind removes each listener from the exact view it was
   * set on.
   */
  private View viewRlTextAddress;

  private View viewRlAdministrativeCountyBranch;

  private View viewBtnInquiry;

  @UiThread
  public NewNetAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    // The labels tv_text_address and tv_administrative_county_branch are only display fields. The
    // clickable rows with the matching rl_ ids are looked up separately below.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_text_address, "field 'tvCity'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_administrative_county_branch, "field 'tvCounty'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_text_address, "method 'onClick'");
    viewRlTextAddress = view;
    // The debounced listener drops a second tap that arrives before the main thread re-enables
    // clicks, so one quick double tap does not open two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_administrative_county_branch, "method 'onClick'");
    viewRlAdministrativeCountyBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "method 'onClick'");
    viewBtnInquiry = view;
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
    // This check comes first so that a repeated unbind fails with a clear message, rather than
    // failing on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.etKeyword = null;

    viewRlTextAddress.setOnClickListener(null);
    viewRlTextAddress = null;
    viewRlAdministrativeCountyBranch.setOnClickListener(null);
    viewRlAdministrativeCountyBranch = null;
    viewBtnInquiry.setOnClickListener(null);
    viewBtnInquiry = null;

    this.target = null;
  }
}
