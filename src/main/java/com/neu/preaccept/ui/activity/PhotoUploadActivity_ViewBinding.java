/*
 * Wires a PhotoUploadActivity to its layout. The constructor fills twenty-five view fields on the
 * activity. Twelve of them get a debounced click listener that calls the activity's one onClick
 * method: the commit button, the business-type text, the photo image slots, and iv_photo1a and
 * iv_photo1b. So onClick has to branch on the clicked view. Each clickable view is also kept in a
 * private field of this binding, because unbind needs those references to detach the listeners
 * after the activity's own fields are nulled. unbind may be called only once.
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

public class PhotoUploadActivity_ViewBinding<T extends PhotoUploadActivity> implements Unbinder {
  protected T target;

  private View view2131296390;

  private View view2131297166;

  private View view2131297158;

  private View view2131297159;

  private View view2131297160;

  private View view2131297161;

  private View view2131297162;

  private View view2131297163;

  private View view2131297164;

  private View view2131297165;

  private View view2131296847;

  private View view2131296848;

  @UiThread
  public PhotoUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so one lookup serves both the btnCommit field and
    // the click listener; castView throws if btn_commit is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296390 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bus_type_view, "field 'busType' and method 'onClick'");
    target.busType = Utils.castView(view, R.id.photo_bus_type_view, "field 'busType'", TextView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These eight RelativeLayouts are only assigned to fields and get no listener, so they have no
    // holder among this binding's private fields and unbind just nulls them on the activity.
    target.layoutNewCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus, "field 'layoutNewCus'", RelativeLayout.class);
    target.layoutNewCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus_agency, "field 'layoutNewCusAgency'", RelativeLayout.class);
    target.layoutOldCus = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus, "field 'layoutOldCus'", RelativeLayout.class);
    target.layoutOldCusAgency = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus_agency, "field 'layoutOldCusAgency'", RelativeLayout.class);
    target.layoutPagerless = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless, "field 'layoutPagerless'", RelativeLayout.class);
    target.layoutPagerless2 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless2, "field 'layoutPagerless2'", RelativeLayout.class);
    target.layoutPagerless3 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless3, "field 'layoutPagerless3'", RelativeLayout.class);
    target.layoutPagerless4 = Utils.findRequiredViewAsType(source, R.id.photo_layout_pagerless4, "field 'layoutPagerless4'", RelativeLayout.class);
    // photo1 through photo5, then photo52, photo53 and photo54, follow the same pattern. Each
    // listener captures the final target parameter, not this.target, so it keeps calling the
    // activity even after unbind clears this.target. That is why unbind must also detach every
    // listener.
    view = Utils.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onClick'");
    target.photo1 = Utils.castView(view, R.id.photo1, "field 'photo1'", ImageView.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onClick'");
    target.photo2 = Utils.castView(view, R.id.photo2, "field 'photo2'", ImageView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onClick'");
    target.photo3 = Utils.castView(view, R.id.photo3, "field 'photo3'", ImageView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo4, "field 'photo4' and method 'onClick'");
    target.photo4 = Utils.castView(view, R.id.photo4, "field 'photo4'", ImageView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo5, "field 'photo5' and method 'onClick'");
    target.photo5 = Utils.castView(view, R.id.photo5, "field 'photo5'", ImageView.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo52, "field 'photo52' and method 'onClick'");
    target.photo52 = Utils.castView(view, R.id.photo52, "field 'photo52'", ImageView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo53, "field 'photo53' and method 'onClick'");
    target.photo53 = Utils.castView(view, R.id.photo53, "field 'photo53'", ImageView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo54, "field 'photo54' and method 'onClick'");
    target.photo54 = Utils.castView(view, R.id.photo54, "field 'photo54'", ImageView.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Five plain bindings follow: the ll_daibanren_view container, its two TextViews, and the
    // rl_photo_layout_1a and rl_photo_layout_1b containers. A missing id or wrong type throws
    // IllegalStateException and stops the constructor, leaving the earlier fields already set.
    target.ll_daibanren_view = Utils.findRequiredViewAsType(source, R.id.ll_daibanren_view, "field 'll_daibanren_view'", LinearLayout.class);
    target.tv_daibanren_name = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_name, "field 'tv_daibanren_name'", TextView.class);
    target.tv_daibanren_number = Utils.findRequiredViewAsType(source, R.id.tv_daibanren_number, "field 'tv_daibanren_number'", TextView.class);
    target.rl_photo_layout_1a = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1a, "field 'rl_photo_layout_1a'", RelativeLayout.class);
    target.rl_photo_layout_1b = Utils.findRequiredViewAsType(source, R.id.rl_photo_layout_1b, "field 'rl_photo_layout_1b'", RelativeLayout.class);
    // iv_photo1a and iv_photo1b are the last clickable views; their holder fields view2131296847
    // and view2131296848 are detached at the end of unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo1a, "field 'iv_photo1a' and method 'onClick'");
    target.iv_photo1a = Utils.castView(view, R.id.iv_photo1a, "field 'iv_photo1a'", ImageView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo1b, "field 'iv_photo1b' and method 'onClick'");
    target.iv_photo1b = Utils.castView(view, R.id.iv_photo1b, "field 'iv_photo1b'", ImageView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target into a local and checking it makes a second unbind fail fast instead of
    // running on already-cleared fields; target itself is cleared only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 25 fields set in the constructor are nulled here, including the clickable ones, whose
    // views stay reachable through this binding's private fields for the steps below.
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

    // Each listener is removed before its holder field is cleared; nulling the field first would
    // leave no reference through which to call setOnClickListener(null).
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;

    // Cleared last so the null check at the top catches any later call.
    this.target = null;
  }
}
