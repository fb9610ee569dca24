/*
 * Binds PhotoSearchActivity's title bar, phone input, add and submit buttons and validity switch.
 * Taps on both buttons go to the target's single onClick, and every finished edit of the phone
 * field goes to the target's afterTextChanged with the Editable. The constructor keeps each view
 * it attaches a listener to, because unbind needs those same references to detach them. unbind
 * then nulls the target fields, the listeners and the target, after which a second call throws.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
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
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PhotoSearchActivity_ViewBinding<T extends PhotoSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clicked buttons for unbind.
   */
  private View viewBtnAdd;

  private View viewBtnSubmit;

  /**
   * The watcher and the view it was added to are kept as a pair, since removeTextChangedListener
   * must get the same watcher instance on the same view.
   */
  private TextWatcher viewTxtPhoneTextWatcher;
  private TextView watchedTxtPhone;

  @UiThread
  public PhotoSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.switchIsValid = Utils.findRequiredViewAsType(source, R.id.switch_is_valid, "field 'switchIsValid'", SwitchCompat.class);
    // btn_add was already bound into target.btnAdd; this second lookup as a plain View is for the
    // listener, and its message names the handler method.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick; the clicked view passed in is the only thing that
        // tells them apart at the target.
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
    view = Utils.findRequiredView(source, R.id.txt_phone, "method 'afterTextChanged'");
    viewTxtPhoneTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards anything; the other two callbacks are required by
      // TextWatcher and stay empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // This fires after each change, including text set in code with setText, since TextView
        // notifies its watchers then too.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewTxtPhoneTextWatcher);
    watchedTxtPhone = (TextView) view;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, before it would dereference the nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.txtPhone = null;
    target.btnAdd = null;
    target.btnSubmit = null;
    target.switchIsValid = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    // The watcher is detached from the view kept at bind time, because target.txtPhone has just
    // been nulled.
    watchedTxtPhone.removeTextChangedListener(viewTxtPhoneTextWatcher);
    viewTxtPhoneTextWatcher = null;

    this.target = null;
  }
}
