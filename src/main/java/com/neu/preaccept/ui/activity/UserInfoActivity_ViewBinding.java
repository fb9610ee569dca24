/*
 * Binds UserInfoActivity's nine views to its fields and routes the search button's clicks to
 * onClick, then releases all of it in unbind. The other views are stored in the activity itself.
 * Only the search button is kept here, since its listener is the only one that must be removed
 * later.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind uses null to detect a repeat call.
   */
  protected T target;

  private View viewBtnSearch;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mLayout'", LinearLayout.class);
    // Cast to DivisionEditText, so the view under info_phone in the layout must be that type or
    // the lookup throws.
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'numberEt'", DivisionEditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.info_phone_text, "field 'phoneView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.info_name_text, "field 'nameView'", TextView.class);
    target.yuView = Utils.findRequiredViewAsType(source, R.id.info_yu_text, "field 'yuView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.info_type_text, "field 'typeView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.info_num_text, "field 'numView'", TextView.class);
    target.productView = Utils.findRequiredViewAsType(source, R.id.info_product_text, "field 'productView'", TextView.class);
    target.tv_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_shouhu, "field 'tv_shouhu'", TextView.class);
    viewBtnSearch = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    // Debounced, so a repeat tap before the first is handled is ignored and one tap starts one
    // query.
    viewBtnSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second release. The fields below are nulled so the activity holds no views once
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.numberEt = null;
    target.phoneView = null;
    target.nameView = null;
    target.yuView = null;
    target.typeView = null;
    target.numView = null;
    target.productView = null;
    target.tv_shouhu = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    this.target = null;
  }
}
