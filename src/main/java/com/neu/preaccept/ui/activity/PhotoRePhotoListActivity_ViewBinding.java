/*
 * Binds a PhotoRePhotoListActivity's title bar, certificate number input and order list to views
 * found under source, and sends query button taps to the target's onClick. The constructor fills
 * the target's fields and keeps the button, so that unbind can detach its listener later. unbind
 * clears the fields, the listener and the target, so it can run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PhotoRePhotoListActivity_ViewBinding<T extends PhotoRePhotoListActivity> implements Unbinder {
  /**
   * Stays set until unbind; a null value here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewBtnQuery;

  @UiThread
  public PhotoRePhotoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.etCertNum = Utils.findRequiredViewAsType(source, R.id.et_cert_num, "field 'etCertNum'", EditText.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    viewBtnQuery = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onClick only once.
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
    // A second unbind fails here instead of dereferencing the already cleared viewBtnQuery.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etCertNum = null;
    target.lvOrder = null;

    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;

    this.target = null;
  }
}
