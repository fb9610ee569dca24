/*
 * Binds twelve views of a ModemListActivity: the modem list, four status text views, four row
 * layouts, the search button, the title bar and the info input. Clicks on the search button and
 * the four layouts all go to the activity's onClick, and each of those five views is also kept in
 * a private field so unbind can detach its listener. unbind first nulls the activity fields, then
 * removes the five listeners, then drops the target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class ModemListActivity_ViewBinding<T extends ModemListActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the click targets: the same views as btn_modem_search and the four
   * layouts, looked up again as plain View.
   */
  private View viewBtnModemSearch;

  private View viewGoodStateLayout;

  private View viewBuyModelLayout;

  private View viewNewDeviceLayout;

  private View viewIsOkLayout;

  @UiThread
  public ModemListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
    target.good_state = Utils.findRequiredViewAsType(source, R.id.good_state, "field 'good_state'", TextView.class);
    target.tv_new_device = Utils.findRequiredViewAsType(source, R.id.tv_new_device, "field 'tv_new_device'", TextView.class);
    target.tv_buy_model = Utils.findRequiredViewAsType(source, R.id.tv_buy_model, "field 'tv_buy_model'", TextView.class);
    target.tv_is_ok = Utils.findRequiredViewAsType(source, R.id.tv_is_ok, "field 'tv_is_ok'", TextView.class);
    target.btn_modem_search = Utils.findRequiredViewAsType(source, R.id.btn_modem_search, "field 'btn_modem_search'", Button.class);
    // Looked up as RelativeLayout, so changing a row to another layout type in the XML would fail
    // this check at bind time.
    target.good_state_layout = Utils.findRequiredViewAsType(source, R.id.good_state_layout, "field 'good_state_layout'", RelativeLayout.class);
    target.buy_model_layout = Utils.findRequiredViewAsType(source, R.id.buy_model_layout, "field 'buy_model_layout'", RelativeLayout.class);
    target.new_device_layout = Utils.findRequiredViewAsType(source, R.id.new_device_layout, "field 'new_device_layout'", RelativeLayout.class);
    target.is_ok_layout = Utils.findRequiredViewAsType(source, R.id.is_ok_layout, "field 'is_ok_layout'", RelativeLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.et_modem_info = Utils.findRequiredViewAsType(source, R.id.et_modem_info, "field 'et_modem_info'", EditText.class);
    // The same id is looked up again as a plain View for the listener; both lookups return the
    // same view because the tree does not change between them.
    view = Utils.findRequiredView(source, R.id.btn_modem_search, "method 'onClick'");
    viewBtnModemSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts take the clicks rather than the text views inside them, so a tap on a
    // non-clickable child falls through to the row and onClick receives the layout.
    view = Utils.findRequiredView(source, R.id.good_state_layout, "method 'onClick'");
    viewGoodStateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_model_layout, "method 'onClick'");
    viewBuyModelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_device_layout, "method 'onClick'");
    viewNewDeviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the five listeners; all share onClick and differ only in the view passed to it.
    view = Utils.findRequiredView(source, R.id.is_ok_layout, "method 'onClick'");
    viewIsOkLayout = view;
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

    target.listView = null;
    target.good_state = null;
    target.tv_new_device = null;
    target.tv_buy_model = null;
    target.tv_is_ok = null;
    target.btn_modem_search = null;
    target.good_state_layout = null;
    target.buy_model_layout = null;
    target.new_device_layout = null;
    target.is_ok_layout = null;
    target.title_bar = null;
    target.et_modem_info = null;

    // Listeners are removed through the private fields because the matching activity fields were
    // nulled just above.
    viewBtnModemSearch.setOnClickListener(null);
    viewBtnModemSearch = null;
    viewGoodStateLayout.setOnClickListener(null);
    viewGoodStateLayout = null;
    viewBuyModelLayout.setOnClickListener(null);
    viewBuyModelLayout = null;
    viewNewDeviceLayout.setOnClickListener(null);
    viewNewDeviceLayout = null;
    viewIsOkLayout.setOnClickListener(null);
    viewIsOkLayout = null;

    // Setting target to null last makes any further unbind throw.
    this.target = null;
  }
}
