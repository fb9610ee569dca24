/*
 * Binds the query screen's views from its layout into fields on GroupCustomerQryActivity and sends
 * clicks on three of them to the activity's single onClick handler. The constructor looks up each
 * view by id under source, casts it to the field's type and stores it on the target. Clickable
 * views are also kept in private references so that unbind can detach their listeners. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class GroupCustomerQryActivity_ViewBinding<T extends GroupCustomerQryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that the listener can still be detached in unbind after
   * that field has been nulled.
   */
  private View documentTypeLayoutViewRef;

  private View layoutCertTypeViewRef;

  private View btnSearchViewRef;

  @UiThread
  public GroupCustomerQryActivity_ViewBinding(final T target, View source) {
   this.target = target;

   View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.document_type_layout, "field 'document_type_layout' and method 'onClick'");
    target.document_type_layout = Utils.castView(view, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
    documentTypeLayoutViewRef = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view, so one
    // onClick serves every bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_cert_type, "field 'layout_cert_type' and method 'onClick'");
    target.layout_cert_type = Utils.castView(view, R.id.layout_cert_type, "field 'layout_cert_type'", RelativeLayout.class);
    layoutCertTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // These views get no listener, so a combined lookup and cast is enough and no reference is
    // kept for unbind.
    target.document_type=Utils.findRequiredViewAsType(source, R.id.document_type, "field 'document_type'", TextView.class);
    target.text_cert_type=Utils.findRequiredViewAsType(source, R.id.text_cert_type, "field 'text_cert_type'", TextView.class);
    target.qry_number = Utils.findRequiredViewAsType(source, R.id.qry_number, "field 'qry_number'", EditText.class);

    // The search button follows the same pattern as the two layouts above: a required lookup, a
    // cast, a stored reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field set in the constructor stops the activity from holding views after
    // unbinding.
    target.document_type_layout = null;
    target.layout_cert_type = null;
    target.document_type = null;
    target.text_cert_type = null;
    target.qry_number = null;
    target.btn_search = null;
    target.list_view = null;
    target.my_title_bar = null;

   // The anonymous listeners capture target, so detaching them keeps the views from holding the
   // activity alive.
   documentTypeLayoutViewRef.setOnClickListener(null);
    documentTypeLayoutViewRef = null;

    layoutCertTypeViewRef.setOnClickListener(null);
    layoutCertTypeViewRef = null;

    btnSearchViewRef.setOnClickListener(null);
    btnSearchViewRef = null;

    // Clearing target is what makes a later unbind hit the exception above.
    this.target = null;
  }
}
