/*
 * Binds views from an inflated layout to fields of a RePhotoupLoadActivity and routes taps on the
 * commit button, the business-type text, eight photo images and the two 1a/1b images to the
 * activity's single onClick. The constructor finds each id under source, casts it to the widget
 * type the field expects and assigns it on target. For each clickable view it also keeps the view
 * in a private field so that unbind can detach the listener later. Calls must come in order:
 * construct once, then call unbind once, which nulls the target fields, removes every stored
 * listener and drops target. A second unbind throws IllegalStateException.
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

public class RePhotoupLoadActivity_ViewBinding<T extends RePhotoupLoadActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the private ...View fields
   * below plays the same role for its own id.
   */
  private View btnCommitView;

  private View busTypeView;

  private View photo1View;

  private View photo2View;

  private View photo3View;

  private View photo4View;

  private View photo5View;

  private View photo52View;

  private View photo53View;

  private View photo54View;

  private View ivPhoto1aView;

  private View ivPhoto1bView;

  /**
   * Runs on the UI thread because it touches views and sets listeners; each required lookup fails,
   * naming the field in its message, when the id is absent from source or has an unexpected type,
   * so the layout and the activity's fields must stay in step.
   */
  @UiThread
  public RePhotoupLoadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for every clickable view: it is found, cast onto target, saved in
    // its private field and given a listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores a tap that arrives while a previous tap is still being
    // handled, so a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the tapped view to the same target.onClick,
        // so the activity must branch on the view's id to tell the buttons apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bus_type_view, "field 'busType' and method 'onClick'");
    target.busType = Utils.castView(view, R.id.photo_bus_type_view, "field 'busType'", TextView.class);
    busTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts are only assigned to fields; they get no listener, so no private View field is
    // kept for them and unbind only nulls them.
    target.layoutNewCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus, "field 'layoutNewCus'", RelativeLayout.class);
    target.layoutNewCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus_agency, "field 'layoutNewCusAgency'", RelativeLayout.class);
    target.layoutOldCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus, "field 'layoutOldCus'", RelativeLayout.class);
    target.layoutOldCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus_agency, "field 'layoutOldCusAgency'", RelativeLayout.class);
    target.layoutPagerless = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless, "field 'layoutPagerless'", RelativeLayout.class);
    target.layoutPagerless2 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless2, "field 'layoutPagerless2'", RelativeLayout.class);
    target.layoutPagerless3 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless3, "field 'layoutPagerless3'", RelativeLayout.class);
    target.layoutPagerless4 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless4, "field 'layoutPagerless4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onClick'");
    target.photo1 = Utils.castView(view, R.id.photo1, "field 'photo1'", ImageView.class);
    photo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onClick'");
    target.photo2 = Utils.castView(view, R.id.photo2, "field 'photo2'", ImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onClick'");
    target.photo3 = Utils.castView(view, R.id.photo3, "field 'photo3'", ImageView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo4, "field 'photo4' and method 'onClick'");
    target.photo4 = Utils.castView(view, R.id.photo4, "field 'photo4'", ImageView.class);
    photo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo5, "field 'photo5' and method 'onClick'");
    target.photo5 = Utils.castView(view, R.id.photo5, "field 'photo5'", ImageView.class);
    photo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo52, "field 'photo52' and method 'onClick'");
    target.photo52 = Utils.castView(view, R.id.photo52, "field 'photo52'", ImageView.class);
    photo52View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo53, "field 'photo53' and method 'onClick'");
    target.photo53 = Utils.castView(view, R.id.photo53, "field 'photo53'", ImageView.class);
    photo53View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo54, "field 'photo54' and method 'onClick'");
    target.photo54 = Utils.castView(view, R.id.photo54, "field 'photo54'", ImageView.class);
    photo54View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same plain binding as above for the row and text views of the daibanren section, which carry
    // no click handling.
    target.ll_daibanren_view = Utils.findRequiredViewAsType(source, R.id.ll_daibanren_view, "field 'll_daibanren_view'", LinearLayout.class);
    target.tv_daibanren_name = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_name, "field 'tv_daibanren_name'", TextView.class);
    target.tv_daibanren_number = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_number, "field 'tv_daibanren_number'", TextView.class);
    target.rl_photo_layout_1a = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1a, "field 'rl_photo_layout_1a'", RelativeLayout.class);
    target.rl_photo_layout_1b = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1b, "field 'rl_photo_layout_1b'", RelativeLayout.class);
    // The two 1a/1b images are wired like the photo images: cast to ImageView, saved for unbind
    // and routed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_photo1a, "field 'iv_photo1a' and method 'onClick'");
    target.iv_photo1a = Utils.castView(view, R.id.iv_photo1a, "field 'iv_photo1a'", ImageView.class);
    ivPhoto1aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo1b, "field 'iv_photo1b' and method 'onClick'");
    target.iv_photo1b = Utils.castView(view, R.id.iv_photo1b, "field 'iv_photo1b'", ImageView.class);
    ivPhoto1bView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind still runs this body; without it the
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call; without it the listener fields below, already null after the
    // first call, would throw NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any code in the activity that still reads these fields gets null,
    // so view access must not happen after unbind.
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

    // Listeners are removed through the saved private views rather than the target fields, because
    // the target fields were nulled just above; each view keeps no reference back to the activity
    // afterward.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    busTypeView.setOnClickListener(null);
    busTypeView = null;
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    photo4View.setOnClickListener(null);
    photo4View = null;
    photo5View.setOnClickListener(null);
    photo5View = null;
    photo52View.setOnClickListener(null);
    photo52View = null;
    photo53View.setOnClickListener(null);
    photo53View = null;
    photo54View.setOnClickListener(null);
    photo54View = null;
    ivPhoto1aView.setOnClickListener(null);
    ivPhoto1aView = null;
    ivPhoto1bView.setOnClickListener(null);
    ivPhoto1bView = null;

    // Cleared last so that a later call trips the guard at the top.
    this.target = null;
  }
}
