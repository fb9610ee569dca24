/*
 * Looks up the views of an AdanceOrderProductActivity in the given root view, stores them in the
 * activity's fields, and sends clicks on six of them to the activity's single onClick method. Each
 * clickable view is also kept in a private field of this object so that unbind can detach its
 * listener. unbind reverses the work in three steps: it nulls the activity's fields, removes the
 * listeners, then drops the target, so a second call throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.FNRadioGroup;

public class AdanceOrderProductActivity_ViewBinding<T extends AdanceOrderProductActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here rather than read back from the target, because three of them
   * have no field on the activity and unbind still has to reach them.
   */
  private View view2131296338;

  private View view2131297400;

  private View view2131297307;

  private View view2131297265;

  private View view2131296507;

  private View view2131297107;

  @UiThread
  public AdanceOrderProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);
    // A view that is both a field and a click source is looked up once without a type, then cast.
    // The same object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296338 = view;
    // The debouncing listener drops a click that arrives before an earlier click has finished on
    // the main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.select_combo, "field 'select_combo' and method 'onClick'");
    target.select_combo = Utils.castView(view, R.id.select_combo, "field 'select_combo'", TextView.class);
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type' and method 'onClick'");
    target.rl_firmoneypay_type = Utils.castView(view, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type'", RelativeLayout.class);
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_firmoney_type, "field 'tv_firmoney_type'", TextView.class);
    // reset_btn is bound only for clicks. This object's private field is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    view2131297107 = view;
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
    // Guards against unbinding twice; every later step assumes the fields below are still set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboViewPager = null;
    target.pointsLayout = null;
    target.detailView = null;
    target.drawerLayout = null;
    target.typeGroup = null;
    target.back = null;
    target.search_text = null;
    target.select_combo = null;
    target.rl_firmoneypay_type = null;
    target.tv_firmoney_type = null;

    // Removing each listener frees the view from the anonymous listener, which captures the
    // activity.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;

    // Cleared last, so a later unbind fails at the guard above instead of dereferencing nulled
    // views.
    this.target = null;
  }
}
