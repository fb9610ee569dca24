/*
 * Binds a PaymentSearchActivity's title bar, number text, search field and number row from a view
 * tree, failing with an error that names the field when a view is missing or mistyped. Edits to
 * the search field reach onAfterTextChanged through a TextWatcher, and clicks on the row reach
 * onClick through a debouncing listener. unbind() nulls the fields, removes the watcher and the
 * click listener from the views held in private fields, and clears target, so a second call
 * throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PaymentSearchActivity_ViewBinding<T extends PaymentSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These three references outlive the target's fields so unbind can detach the exact watcher and
   * listener that were added.
   */
  private View viewTextSearch;
  private TextWatcher textSearchWatcher;
  private View viewLlNumber;

  @UiThread
  public PaymentSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_search, "field 'text_search' and method 'onAfterTextChanged'");
    target.text_search = Utils.castView(view, R.id.text_search, "field 'text_search'", EditText.class);
    viewTextSearch = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing, so the activity sees
    // each edit once, after the text has settled.
    textSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0
        );
      }
    };
    ((TextView) view).addTextChangedListener(textSearchWatcher);
    // The variable view is reused for the row, so the search field's View must already be saved in
    // viewTextSearch before this line.
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onClick'");
    target.mLlNumber = Utils.castView(view, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
    viewLlNumber = view;
    // Repeated quick taps on the row are collapsed into one onClick, so the result screen is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.mTxtNumber = null;
    target.text_search = null;
    target.mLlNumber = null;

    ((TextView) viewTextSearch).removeTextChangedListener(textSearchWatcher);
    // The watcher is removed from the view just above before its reference is dropped; without
    // that, the field would go on calling onAfterTextChanged on a target whose views are null.
    textSearchWatcher = null;
    viewTextSearch = null;

    viewLlNumber.setOnClickListener(null);
    viewLlNumber = null;

    this.target = null;
  }
}
