/*
 * Binds PhoneProductList's recycler, drawer and two filter containers from the root view, and
 * forwards debounced clicks on select_combo to onClick. unbind nulls the four fields, removes that
 * listener and clears target, so a second call throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class PhoneProductList_ViewBinding<T extends PhoneProductList> implements Unbinder {
  protected T target;

  private View selectComboView;

  /**
   * Main thread only. A missing id, or a view of another class, throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public PhoneProductList_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.product_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.product_screen_layout, "field 'screenLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.month_spend_price_layout, "field 'priceLayout'", LinearLayout.class);
    View view;
    // The button has no activity field, so selectComboView is kept only to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.select_combo, "method 'onClick'");
    selectComboView = view;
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

    target.mRecyclerView = null;
    target.drawerLayout = null;
    target.screenLayout = null;
    target.priceLayout = null;

    // Removing the listener releases the activity reference that the anonymous listener captured.
    selectComboView.setOnClickListener(null);
    selectComboView = null;

    this.target = null;
  }
}
