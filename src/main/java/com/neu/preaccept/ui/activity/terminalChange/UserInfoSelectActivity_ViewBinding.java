/*
 * Connects UserInfoSelectActivity to its layout. It finds the number input and the query button in
 * the source view and stores them in the activity's fields. It also attaches a text watcher that
 * forwards afterTextChanged to onAfterTextChanged, and a debouncing click listener that forwards
 * to onViewClicked. The views and the watcher are kept in fields so that unbind can detach exactly
 * what was attached and then clear every reference.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class UserInfoSelectActivity_ViewBinding<T extends UserInfoSelectActivity> implements Unbinder {
  protected T target;

  private View view2131296787;

  private TextWatcher view2131296787TW;

  private View view2131297813;

  @UiThread
  public UserInfoSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.input_num, "field 'inputNum' and method 'onAfterTextChanged'");
    target.inputNum = Utils.castView(view, R.id.input_num, "field 'inputNum'", EditText.class);
    view2131296787 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    view2131296787TW = new TextWatcher() {
      @Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
			public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296787TW);
    view = Utils.findRequiredView(source, R.id.userinfo_query, "field 'queryButton' and method 'onViewClicked'");
    target.queryButton = Utils.castView(view, R.id.userinfo_query, "field 'queryButton'", Button.class);
    view2131297813 = view;
    // The debouncing listener drops repeat clicks in quick succession, which limits duplicate
    // queries from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputNum = null;
    target.queryButton = null;

    ((TextView) view2131296787).removeTextChangedListener(view2131296787TW);
    view2131296787TW = null;
    view2131296787 = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view2131297813.setOnClickListener(null);
    view2131297813 = null;

    this.target = null;
  }
}
