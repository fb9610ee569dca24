/*
 * Binds the nine text and image views of PhotoSearchResultDetailActivity and sends taps on the
 * image to the target's onClick. The image is both assigned to target.image and kept as viewImage;
 * unbind detaches the listener through viewImage after target.image has been nulled. unbind clears
 * everything, including the target, so calling it twice throws.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class PhotoSearchResultDetailActivity_ViewBinding<T extends PhotoSearchResultDetailActivity> implements Unbinder {
  protected T target;

  /**
   * A reference of the binding's own to the tapped image, which is still valid after unbind nulls
   * target.image.
   */
  private View viewImage;

  @UiThread
  public PhotoSearchResultDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWorkNo = Utils.findRequiredViewAsType(source, R.id.txt_work_no, "field 'txtWorkNo'", TextView.class);
    target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txt_chanel, "field 'txtChanel'", TextView.class);
    target.txtCbss = Utils.findRequiredViewAsType(source, R.id.txt_cbss, "field 'txtCbss'", TextView.class);
    target.txtIsValid = Utils.findRequiredViewAsType(source, R.id.txt_is_valid, "field 'txtIsValid'", TextView.class);
    // The same image id is looked up again as a plain View for the listener; the message names
    // onClick if the view is missing.
    view = Utils.findRequiredView(source, R.id.image, "method 'onClick'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled viewImage.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCode = null;
    target.txtAddress = null;
    target.txtType = null;
    target.image = null;
    target.txtDate = null;
    target.txtWorkNo = null;
    target.txtChanel = null;
    target.txtCbss = null;
    target.txtIsValid = null;

    viewImage.setOnClickListener(null);
    viewImage = null;

    this.target = null;
  }
}
