/*
 * Binds ChoiceBusinessActivity's annotated fields and its click handler to views in a given view
 * tree, and undoes that on unbind. The constructor looks up each view by id and assigns it to the
 * target, so the tree must already hold the layout. unbind clears everything and works only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class ChoiceBusinessActivity_ViewBinding<T extends ChoiceBusinessActivity> implements Unbinder {
  protected T target;

  private View choiceActivityTypeView;

  @UiThread
  public ChoiceBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different type.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.activity_type_view, "field 'typeView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.device_num, "field 'numView'", TextView.class);
    target.brandView = Utils.findRequiredViewAsType(source, R.id.device_brand, "field 'brandView'", TextView.class);
    target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceTypeView'", TextView.class);
    target.businessList = Utils.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", ListView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_info_layout, "field 'deviceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choice_activity_type, "method 'onClick'");
    choiceActivityTypeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has handled, then
    // passes the view to target.onClick, which switches on its id.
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
    // target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.typeView = null;
    target.numView = null;
    target.brandView = null;
    target.deviceTypeView = null;
    target.businessList = null;
    target.deviceLayout = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    choiceActivityTypeView.setOnClickListener(null);
    choiceActivityTypeView = null;

    this.target = null;
  }
}
