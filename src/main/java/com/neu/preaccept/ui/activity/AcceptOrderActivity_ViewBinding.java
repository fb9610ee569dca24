/*
 * Wires an AcceptOrderActivity to its layout: the constructor stores the PDFView into
 * target.pdfView and sends signature-button clicks to target.onClick, and unbind undoes both and
 * drops the target, after which a second unbind throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.neu.preaccept.R;

public class AcceptOrderActivity_ViewBinding<T extends AcceptOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, which otherwise holds a reference to the
   * activity.
   */
  private View viewBtnSignature;

  @UiThread
  public AcceptOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The button is looked up for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_signature, "method 'onClick'");
    viewBtnSignature = view;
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

    target.pdfView = null;

    viewBtnSignature.setOnClickListener(null);
    viewBtnSignature = null;

    this.target = null;
  }
}
