/*
 * Attaches the photo-entry screen's views to fields of the activity T. The constructor finds each
 * view in source by resource id and casts it to the field's type. Two of these views, the id card
 * info layout and tv_shimingup, also get a debouncing click listener that forwards to
 * target.onClick. unbind undoes this: it nulls the fifteen fields set in the constructor, detaches
 * both listeners and clears target, so a second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

/**
 * <p>功能描述</p>
 * 照像录入姓名地址
 */

public class PhotoUpLoadShiMingActivity_ViewBinding<T extends PhotoUpLoadShiMingActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Keeps the id card layout view so unbind can still remove its click listener after the target
   * field has been nulled.
   */
  private View view2131296744;

  /**
   * Keeps the tv_shimingup view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131297713;

  @UiThread
  public PhotoUpLoadShiMingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error. The inline assignment keeps the untyped View for the listener below.
    target.idcardLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'"), R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    view2131296744 = view;
    // Debouncing means rapid repeated taps reach target.onClick once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
    // This view is found as a plain View first because it needs both a typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_shimingup, "field 'tv_shimingup' and method 'onClick'");
    target.tv_shimingup = Utils.castView(view, R.id.tv_shimingup, "field 'tv_shimingup'", TextView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout element with this id must be a MyTitleBar, or the typed lookup fails.
    target.tv_shiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tv_shiming'", MyTitleBar.class);
    target.mtv_traffic_premit=Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.idcardLayout = null;
    target.photoTxt = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView = null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.timeView = null;
    target.idcardImage = null;
    target.tv_shimingup= null;
    target.tv_shiming= null;
    target.mtv_traffic_premit=null;
    // The kept references are used here because the target fields were already nulled above.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131297713.setOnClickListener(null);
    view2131297713 = null;

    // Clearing target marks the bindings as released for the guard above.
    this.target = null;
  }
}
