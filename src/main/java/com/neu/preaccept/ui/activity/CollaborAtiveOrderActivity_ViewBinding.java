/*
 * Connects a CollaborAtiveOrderActivity to its layout. The constructor finds eleven required views
 * under a given root by id, casts each one to the expected widget type and stores it in the
 * matching field of the activity. unbind later sets those same fields to null so the activity no
 * longer holds the views. The two calls come in order: bind once, then unbind once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CollaborAtiveOrderActivity_ViewBinding<T extends CollaborAtiveOrderActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws, with a message naming the field, when source
   * lacks the id or the view has a different type, so the layout must contain every id below.
   */
  @UiThread
  public CollaborAtiveOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", AppCompatSpinner.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text2, "field 'startTimeText'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", RelativeLayout.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text2, "field 'endTimeText'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", RelativeLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.tv_search_type = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    target.ll_order_state = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'll_order_state'", LinearLayout.class);
    target.ll_start_end_time = Utils.findRequiredViewAsType(source, R.id.ll_start_end_time, "field 'll_start_end_time'", LinearLayout.class);
    target.rl_search_type = Utils.findRequiredViewAsType(source, R.id.rl_search_type, "field 'rl_search_type'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here rather than writing null into the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.order_type = null;
    target.startTimeText = null;
    target.startTime = null;
    target.endTimeText = null;
    target.endTime = null;
    target.submit = null;
    target.tv_search_type = null;
    target.ll_order_state = null;
    target.ll_start_end_time = null;
    target.rl_search_type = null;

    this.target = null;
  }
}
