/*
 * Ties a PreLoginNumSearchActivity to its layout. The pre_login_busness_number field, a
 * DivisionEditText, gets a TextWatcher whose afterTextChanged passes each edit to the activity's
 * onAfterTextChanged. bt_pre_login_scannumber and document_type_layout get debounced clicks routed
 * to onClick. The watcher object is kept in its own field because removing it in unbind needs the
 * very same instance.
 */
package com.neu.preaccept.ui.activity;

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
import com.neu.preaccept.ui.customview.DivisionEditText;

public class PreLoginNumSearchActivity_ViewBinding<T extends PreLoginNumSearchActivity> implements Unbinder {
  protected T target;

  private View view2131297185;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a new watcher would
   * not match.
   */
  private TextWatcher view2131297185TextWatcher;

  private View view2131296378;

  private View view2131296597;

  @UiThread
  public PreLoginNumSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_login_busness_number, "field 'bNumber' and method 'onAfterTextChanged'");
    target.bNumber = Utils.castView(view, R.id.pre_login_busness_number, "field 'bNumber'", DivisionEditText.class);
    view2131297185 = view;
    view2131297185TextWatcher = new TextWatcher() {
      // Only afterTextChanged does work; the other two callbacks are required by the interface and
      // left empty.
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297185TextWatcher);
    target.documentType = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'documentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pre_login_scannumber, "field 'bt_pre_login_scannumber' and method 'onClick'");
    target.bt_pre_login_scannumber = Utils.castView(view, R.id.bt_pre_login_scannumber, "field 'bt_pre_login_scannumber'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // document_type_layout is clickable but not stored on the activity; only view2131296597 holds
    // it.
    view = Utils.findRequiredView(source, R.id.document_type_layout, "method 'onClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // bNumber is nulled on the activity, while the same view stays reachable through
    // view2131297185 for the watcher removal below.
    target.bNumber = null;
    target.documentType = null;
    target.bt_pre_login_scannumber = null;

    ((TextView) view2131297185).removeTextChangedListener(view2131297185TextWatcher);
    view2131297185TextWatcher = null;
    view2131297185 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;

    this.target = null;
  }
}
