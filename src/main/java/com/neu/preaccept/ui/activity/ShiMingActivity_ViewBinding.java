/*
 * Binds the fourteen text, image and layout views that ShiMingActivity fills from a read card, and
 * sends taps on the card info layout and the confirm text to the target's onClick. These two views
 * are both target fields and click sources. The binding keeps its own references to them, so that
 * unbind can detach the listeners after the target fields are nulled. unbind clears all of this
 * and the target, and so can run only once.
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

public class ShiMingActivity_ViewBinding<T extends ShiMingActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two click sources for unbind, separate from target.idcardLayout and
   * target.tv_shimingup.
   */
  private View viewIdCardInfoLayout;

  private View viewTvShimingup;

  @UiThread
  public ShiMingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong class.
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
    target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
    // The same layout is bound here as a LinearLayout field and again below as a plain View to
    // take the click listener.
    target.idcardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    target.tv_shimingup = Utils.findRequiredViewAsType(source, R.id.tv_shimingup, "field 'tv_shimingup'", TextView.class);
    // These two ids are the ones the switch in PhotoUpLoadShiMingActivity.onClick handles, reading
    // a card for the layout and confirming for the text.
    view = Utils.findRequiredView(source, R.id.id_card_info_layout, "method 'onClick'");
    viewIdCardInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with the tapped view, which the target has to tell
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shimingup, "method 'onClick'");
    viewTvShimingup = view;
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
    // A second call throws instead of dereferencing the nulled listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.photoTxt = null;
    target.idcardLayout = null;
    target.mtv_traffic_premit = null;
    target.tv_shimingup = null;

    // The listeners are detached through the binding's own references, because the matching target
    // fields were just nulled.
    viewIdCardInfoLayout.setOnClickListener(null);
    viewIdCardInfoLayout = null;
    viewTvShimingup.setOnClickListener(null);
    viewTvShimingup = null;

    this.target = null;
  }
}
