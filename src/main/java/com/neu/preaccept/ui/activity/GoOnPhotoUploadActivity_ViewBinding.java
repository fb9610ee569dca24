/*
 * Connects a GoOnPhotoUploadActivity to the views of its layout and forwards clicks from twelve of
 * them to the activity's onClick method. The constructor finds each view by id under the source
 * root, checks its type, assigns it to the target's field, and for clickable views saves a
 * reference and attaches a debounced listener. Unbind, allowed only once, nulls all twenty-five
 * bound fields on the target, then uses the saved references to strip the listeners.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

/**
 * Serves one activity instance; its bound fields are usable only between construction and unbind.
 */
public class GoOnPhotoUploadActivity_ViewBinding<T extends GoOnPhotoUploadActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, where null marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each of the twelve Click fields holds a view only so unbind can clear its listener after the
   * matching target field is nulled.
   */
  private View btnCommitClick;

  private View busTypeClick;

  private View photo1Click;

  private View photo2Click;

  private View photo3Click;

  private View photo4Click;

  private View photo5Click;

  /**
   * photo52, photo53 and photo54 are separate views with their own ids; their names share a prefix
   * but nothing links them here.
   */
  private View photo52Click;

  private View photo53Click;

  private View photo54Click;

  private View ivPhoto1aClick;

  private View ivPhoto1bClick;

  /**
   * Requires the main thread and a source tree holding every listed id; a missing id or wrong type
   * throws and leaves earlier fields already assigned.
   */
  @UiThread
  public GoOnPhotoUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it is included in the error when
    // the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClick = view;
    // Debounced, so a burst of taps on the commit button yields one onClick call instead of
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this file calls the same target.onClick, which has to branch on which
        // view was clicked.
        target.onClick(clickedView);
      }
    });
    // busType is a TextView that also acts as a click target.
    view = Utils.findRequiredView(source, R.id.photo_bus_type_view, "field 'busType' and method 'onClick'");
    target.busType = Utils.castView(view, R.id.photo_bus_type_view, "field 'busType'", TextView.class);
    busTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The RelativeLayout containers are only bound, not given listeners, so the activity can
    // change them directly, for example their visibility.
    target.layoutNewCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus, "field 'layoutNewCus'", RelativeLayout.class);
    target.layoutNewCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus_agency, "field 'layoutNewCusAgency'", RelativeLayout.class);
    target.layoutOldCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus, "field 'layoutOldCus'", RelativeLayout.class);
    target.layoutOldCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus_agency, "field 'layoutOldCusAgency'", RelativeLayout.class);
    target.layoutPagerless = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless, "field 'layoutPagerless'", RelativeLayout.class);
    target.layoutPagerless2 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless2, "field 'layoutPagerless2'", RelativeLayout.class);
    target.layoutPagerless3 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless3, "field 'layoutPagerless3'", RelativeLayout.class);
    target.layoutPagerless4 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless4, "field 'layoutPagerless4'", RelativeLayout.class);
    // photo1 through photo5 follow the same steps: find, cast to ImageView, keep for unbind,
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onClick'");
    target.photo1 = Utils.castView(view, R.id.photo1, "field 'photo1'", ImageView.class);
    photo1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onClick'");
    target.photo2 = Utils.castView(view, R.id.photo2, "field 'photo2'", ImageView.class);
    photo2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onClick'");
    target.photo3 = Utils.castView(view, R.id.photo3, "field 'photo3'", ImageView.class);
    photo3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo4, "field 'photo4' and method 'onClick'");
    target.photo4 = Utils.castView(view, R.id.photo4, "field 'photo4'", ImageView.class);
    photo4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo5, "field 'photo5' and method 'onClick'");
    target.photo5 = Utils.castView(view, R.id.photo5, "field 'photo5'", ImageView.class);
    photo5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fails with an error naming 'photo52' if this id is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.photo52, "field 'photo52' and method 'onClick'");
    target.photo52 = Utils.castView(view, R.id.photo52, "field 'photo52'", ImageView.class);
    photo52Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo53, "field 'photo53' and method 'onClick'");
    target.photo53 = Utils.castView(view, R.id.photo53, "field 'photo53'", ImageView.class);
    photo53Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo54, "field 'photo54' and method 'onClick'");
    target.photo54 = Utils.castView(view, R.id.photo54, "field 'photo54'", ImageView.class);
    photo54Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These fields are bound without listeners; taps on them are not handled by this binding.
    target.ll_daibanren_view = Utils.findRequiredViewAsType(source, R.id.ll_daibanren_view, "field 'll_daibanren_view'", LinearLayout.class);
    target.tv_daibanren_name = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_name, "field 'tv_daibanren_name'", TextView.class);
    target.tv_daibanren_number = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_number, "field 'tv_daibanren_number'", TextView.class);
    // The 1a and 1b layouts are bound as plain fields, while the image views inside them get click
    // handlers below.
    target.rl_photo_layout_1a = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1a, "field 'rl_photo_layout_1a'", RelativeLayout.class);
    target.rl_photo_layout_1b = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1b, "field 'rl_photo_layout_1b'", RelativeLayout.class);
    // iv_photo1a and iv_photo1b are the last two clickable views, for twelve in total.
    view = Utils.findRequiredView(source, R.id.iv_photo1a, "field 'iv_photo1a' and method 'onClick'");
    target.iv_photo1a = Utils.castView(view, R.id.iv_photo1a, "field 'iv_photo1a'", ImageView.class);
    ivPhoto1aClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo1b, "field 'iv_photo1b' and method 'onClick'");
    target.iv_photo1b = Utils.castView(view, R.id.iv_photo1b, "field 'iv_photo1b'", ImageView.class);
    ivPhoto1bClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double release: the first call leaves target null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so none of these views stay reachable
    // through the activity after unbinding.
    target.btnCommit = null;
    target.busType = null;
    target.layoutNewCus = null;
    target.layoutNewCusAgency = null;
    target.layoutOldCus = null;
    target.layoutOldCusAgency = null;
    target.layoutPagerless = null;
    target.layoutPagerless2 = null;
    target.layoutPagerless3 = null;
    target.layoutPagerless4 = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
    target.photo5 = null;
    target.photo52 = null;
    target.photo53 = null;
    target.photo54 = null;
    target.ll_daibanren_view = null;
    target.tv_daibanren_name = null;
    target.tv_daibanren_number = null;
    target.rl_photo_layout_1a = null;
    target.rl_photo_layout_1b = null;
    target.iv_photo1a = null;
    target.iv_photo1b = null;

    // The listeners come off through the saved views, because the target fields that also held
    // them are now null; skipping this would leave each view's listener holding the target.
    btnCommitClick.setOnClickListener(null);
    btnCommitClick = null;
    busTypeClick.setOnClickListener(null);
    busTypeClick = null;
    photo1Click.setOnClickListener(null);
    photo1Click = null;
    photo2Click.setOnClickListener(null);
    photo2Click = null;
    photo3Click.setOnClickListener(null);
    photo3Click = null;
    photo4Click.setOnClickListener(null);
    photo4Click = null;
    photo5Click.setOnClickListener(null);
    photo5Click = null;
    photo52Click.setOnClickListener(null);
    photo52Click = null;
    photo53Click.setOnClickListener(null);
    photo53Click = null;
    photo54Click.setOnClickListener(null);
    photo54Click = null;
    ivPhoto1aClick.setOnClickListener(null);
    ivPhoto1aClick = null;
    ivPhoto1bClick.setOnClickListener(null);
    ivPhoto1bClick = null;

    // Cleared last, so the null check at the top of this method rejects any later call.
    this.target = null;
  }
}
