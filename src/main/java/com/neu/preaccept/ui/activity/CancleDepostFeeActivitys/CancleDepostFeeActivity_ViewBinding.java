/*
 * Connects the activity's annotated view fields to views found by id in a source hierarchy, and
 * clears them again. The constructor assigns all nine fields, and unbind nulls them along with the
 * stored target.
 */
package com.neu.preaccept.ui.activity.CancleDepostFeeActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CancleDepostFeeActivity_ViewBinding<T extends CancleDepostFeeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CancleDepostFeeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout lacking any of these ids fails at binding time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.customName = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
    target.customeId = Utils.findRequiredViewAsType(source, R.id.custome_id, "field 'customeId'", TextView.class);
    target.customeType = Utils.findRequiredViewAsType(source, R.id.custome_type, "field 'customeType'", TextView.class);
    target.customContent = Utils.findRequiredViewAsType(source, R.id.custom_content, "field 'customContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.serverNumber = Utils.findRequiredViewAsType(source, R.id.server_number, "field 'serverNumber'", EditText.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.customName = null;
    target.customeId = null;
    target.customeType = null;
    target.customContent = null;
    target.mRecyclerView = null;
    target.submit = null;
    target.serverNumber = null;
    target.searchBar = null;

    // Dropping the activity reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
