/*
 * Lets the user pick one modem device from a server-supplied list and set four order options, then
 * hands the chosen bean back to the calling screen. initData fills the four option labels with
 * defaults, binds ModemAdapter to objectList and calls getData, whose Handler callback refills
 * objectList with the parsed server list. Tapping a row stores that row's bean in objectBean and
 * highlights it. The four option rows open bottom dialogs that rewrite a label and write a value
 * into the AssembleReqManager singleton. The title bar's right text re-derives the codes from the
 * labels and returns the bean as the RESULT_OK extra "objectBean".
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ModemListActivity extends BaseActivity {

    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.good_state)
    TextView good_state;
    @BindView(R.id.tv_new_device)
    TextView tv_new_device;
    @BindView(R.id.tv_buy_model)
    TextView tv_buy_model;
    @BindView(R.id.tv_is_ok)
    TextView tv_is_ok;
    @BindView(R.id.btn_modem_search)
    Button btn_modem_search;
    @BindView(R.id.good_state_layout)
    RelativeLayout good_state_layout;
    @BindView(R.id.buy_model_layout)
    RelativeLayout buy_model_layout;
    @BindView(R.id.new_device_layout)
    RelativeLayout new_device_layout;
    @BindView(R.id.is_ok_layout)
    RelativeLayout is_ok_layout;
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.et_modem_info)
    EditText et_modem_info;
    /**
     * Bean returned to the caller; initView sets it to a fresh bean with status "0", so there is
     * something to return even before any row is tapped, and each row tap replaces it with that
     * row's bean.
     */
    ModemListRes.ResultBean.RespBean.ObjectListBean objectBean;
    /**
     * Full list from the last successful getData; it is cleared and refilled in place, so the
     * adapter built in initData, which holds this same list object, shows the new rows after
     * notifyDataSetChanged.
     */
    List<ModemListRes.ResultBean.RespBean.ObjectListBean> objectList;
    /**
     * Search results, rebuilt on each non-empty search from the rows of objectList whose object
     * name contains the query.
     */
    List<ModemListRes.ResultBean.RespBean.ObjectListBean> selectData;
    ModemAdapter mAdapter;
    /**
     * Option texts shown by the four dialogs; the chosen text is later compared by equality with
     * literals in the click handlers to pick codes, so these strings and those literals must stay
     * identical.
     */
    private String[] data = {"未领取", "已领取"};
    private String[] buyData = {"免费租用", "用户自购", "用户自备"};
    private String[] deviceData = {"标准版(光猫)", "加强版(光猫)"};
    private String[] isOkata = {"是", "不是"};
    String goodState="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modem_list;
    }

    @Override
    protected void initData() {
        // Each default is the first entry of its option array; if nothing is changed, the confirm
        // handler maps these to sale mode "01", gear "00", active flag "1" and status "0".
        good_state.setText("未领取");
        tv_buy_model.setText("免费租用");
        tv_new_device.setText("标准版(光猫)");
        tv_is_ok.setText("是");
        objectList = new ArrayList<>();
        selectData = new ArrayList<>();
        mAdapter = new ModemAdapter(ModemListActivity.this, R.layout.item_new_net_address_choice, objectList);
        listView.setAdapter(mAdapter);
        // Both request parameters come from the launching Intent's extras "serviceTypeId" and
        // "EXTRA_INFO"; getStringExtra gives null for a missing extra.
        getData(getIntent().getStringExtra("serviceTypeId"), getIntent().getStringExtra("EXTRA_INFO"));
    }


    @Override
    protected void initView() {
        objectBean = new ModemListRes.ResultBean.RespBean.ObjectListBean();
        objectBean.setObject_status("0");
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objectBean == null) {
                    ToastUtil.showToast(ModemListActivity.this, "请选择数据");
                } else {
                    // Codes are recomputed here from the visible labels because the dialogs only
                    // write the singleton when an item is picked, so untouched defaults would
                    // otherwise never reach it; any sale label other than the first two falls
                    // through to "07".
                    if (tv_buy_model.getText().toString().equals("免费租用")) {
                        AssembleReqManager.getInstance().setSale_mode("01");
                    } else if (tv_buy_model.getText().toString().equals("用户自购")) {
                        AssembleReqManager.getInstance().setSale_mode("06");
                    } else {
                        AssembleReqManager.getInstance().setSale_mode("07");
                    }
                    if (tv_new_device.getText().toString().equals("标准版(光猫)")) {
                        AssembleReqManager.getInstance().setDevic_gear("00");
                    } else if (tv_new_device.getText().toString().equals("加强版(光猫)")) {
                        AssembleReqManager.getInstance().setDevic_gear("01");
                    }
                    if (tv_is_ok.getText().toString().equals("是")) {
                        AssembleReqManager.getInstance().setIs_done_active("1");
                    } else if (tv_is_ok.getText().toString().equals("不是")) {
                        AssembleReqManager.getInstance().setIs_done_active("0");
                    }
                    // Status is stamped again at confirm time, so a receipt-state change made
                    // after a row was tapped still reaches the returned bean: "未领取" gives "0", any
                    // other label "1".
                    if(good_state.getText().toString().equals("未领取")){
                        objectBean.setObject_status("0");
                    }else {
                        objectBean.setObject_status("1");
                    }
                    Intent intent = new Intent();
                    // putExtra only accepts a bean like this as Serializable or Parcelable, so
                    // ObjectListBean must stay one of those for this call to compile.
                    intent.putExtra("objectBean", objectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // getItemAtPosition reads from whichever adapter is currently set, so after a
                // search the position refers to selectData rather than objectList.
                objectBean = (ModemListRes.ResultBean.RespBean.ObjectListBean) adapterView.getItemAtPosition(position);
                // The status is written onto the list's own bean object, so the row keeps it after
                // selection moves elsewhere.
                if(good_state.getText().toString().equals("未领取")){
                    objectBean.setObject_status("0");
                }else {
                    objectBean.setObject_status("1");
                }
                // Only the highlight index is stored; the redraw that follows swaps that row's
                // circle image to the selected one.
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData(String typeId, String packageName) {
        // The progress shown here is hidden first thing in handleMessage, whatever the outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getModemList(this, typeId, packageName);
        // new Handler() binds to the Looper of the thread that calls getData, so handleMessage
        // runs on that thread and touches views from there.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // A msg.what matching neither Const code does nothing beyond hiding the progress.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ModemListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // A parse error, or a null result, resp or object_list anywhere in the
                            // chain below, throws into the catch and shows the connection-failure
                            // toast.
                            ModemListRes res = new Gson().fromJson(msg.obj.toString(), ModemListRes.class);
                            // A timed-out code or a non-success res_code leaves the current list
                            // as it was.
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    List<ModemListRes.ResultBean.RespBean.ObjectListBean> list = res.getResult().getResp().getObject_list();
                                    // Clearing and adding to the same list object keeps the
                                    // adapter's reference valid instead of swapping in a new list.
                                    objectList.clear();
                                    objectList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(ModemListActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_modem_search, R.id.good_state_layout, R.id.buy_model_layout, R.id.new_device_layout, R.id.is_ok_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modem_search:
                // The filter runs synchronously inside this handler, so this progress is hidden
                // again before the method returns.
                showProgress("正在查询");
                String modemInfo = et_modem_info.getText().toString();
                // An empty query restores the full list. A non-empty one keeps rows whose object
                // name contains it, matching case: "A1" keeps "XA12" but not "xa12".
                if (!modemInfo.isEmpty()) {
                    selectData.clear();
                    for (ModemListRes.ResultBean.RespBean.ObjectListBean objectListBean : objectList) {
                        if (objectListBean.getObject_name().contains(modemInfo)) {
                            selectData.add(objectListBean);
                        }
                    }
                    // Each search installs a new adapter whose selected index starts at -1, so the
                    // earlier highlight disappears while objectBean still holds the previous pick.
                    mAdapter = new ModemAdapter(ModemListActivity.this, R.layout.item_new_net_address_choice, selectData);
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new ModemAdapter(ModemListActivity.this, R.layout.item_new_net_address_choice, objectList);
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                hideProgress();
                break;
            case R.id.good_state_layout:
                showGoodDialog(data);
                break;
            case R.id.buy_model_layout:
                showBuyDialog(buyData);
                break;
            case R.id.new_device_layout:
                showNewDeviceDialog(deviceData);
                break;
            case R.id.is_ok_layout:
                showIsOkDialog(isOkata);
                break;
            default:
                break;
        }
    }

    /**
     * All four show*Dialog methods follow one pattern: inflate the alert layout, fill its list
     * through BussinessTypeAdapter, show an AlertDialog, then size it to the full display width
     * and half its height, anchored at the bottom.
     */
    public void showGoodDialog(final String[] items) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(ModemListActivity.this);
        adapter.setData(items);
        View dialogView = LayoutInflater.from(ModemListActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btnDismiss = dialogView.findViewById(R.id.bt_alert_dev);
        TextView textView = dialogView.findViewById(R.id.tv_title);
        textView.setText("领取状态");

        final AlertDialog dialog = new AlertDialog.Builder(ModemListActivity.this).create();
        dialog.show();
        // The custom view is set after show(), which has already installed the dialog's own
        // content, so this call replaces it.
        dialog.getWindow().setContentView(dialogView);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        // On a 1080x1920 display, for example, the sheet becomes 1080 wide and 960 high.
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Here the label changes and the chosen text goes to setBussiness_type; the object
                // status code is derived from this label later, on row tap or confirm.
                good_state.setText(items[position]);
                AssembleReqManager.getInstance().setBussiness_type(items[position]);
                dialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void showBuyDialog(final String[] items) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(ModemListActivity.this);
        adapter.setData(items);
        View dialogView = LayoutInflater.from(ModemListActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btnDismiss = dialogView.findViewById(R.id.bt_alert_dev);
        TextView textView = dialogView.findViewById(R.id.tv_title);
        textView.setText("销售模式");

        final AlertDialog dialog = new AlertDialog.Builder(ModemListActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_buy_model.setText(items[position]);
                // Same label-to-code mapping as the confirm handler, so the singleton is updated
                // immediately and again on confirm.
                if (tv_buy_model.getText().toString().equals("免费租用")) {
                    AssembleReqManager.getInstance().setSale_mode("01");
                } else if (tv_buy_model.getText().toString().equals("用户自购")) {
                    AssembleReqManager.getInstance().setSale_mode("06");
                } else {
                    AssembleReqManager.getInstance().setSale_mode("07");
                }
                dialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void showNewDeviceDialog(final String[] items) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(ModemListActivity.this);
        adapter.setData(items);
        View dialogView = LayoutInflater.from(ModemListActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btnDismiss = dialogView.findViewById(R.id.bt_alert_dev);
        TextView textView = dialogView.findViewById(R.id.tv_title);
        textView.setText("新设备档位");

        final AlertDialog dialog = new AlertDialog.Builder(ModemListActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_new_device.setText(items[position]);
                // A label matching neither entry leaves the stored gear code unchanged.
                if (tv_new_device.getText().toString().equals("标准版(光猫)")) {
                    AssembleReqManager.getInstance().setDevic_gear("00");
                } else if (tv_new_device.getText().toString().equals("加强版(光猫)")) {
                    AssembleReqManager.getInstance().setDevic_gear("01");
                }
                dialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void showIsOkDialog(final String[] items) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(ModemListActivity.this);
        adapter.setData(items);
        View dialogView = LayoutInflater.from(ModemListActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btnDismiss = dialogView.findViewById(R.id.bt_alert_dev);
        TextView textView = dialogView.findViewById(R.id.tv_title);
        textView.setText("是否竣工生效");

        final AlertDialog dialog = new AlertDialog.Builder(ModemListActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_is_ok.setText(items[position]);
                // "是" maps to "1" and "不是" to "0"; confirm runs the same mapping again.
                if (tv_is_ok.getText().toString().equals("是")) {
                    AssembleReqManager.getInstance().setIs_done_active("1");
                } else if (tv_is_ok.getText().toString().equals("不是")) {
                    AssembleReqManager.getInstance().setIs_done_active("0");
                }
                dialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * List adapter over the list passed in, kept by reference rather than copied; it highlights at
     * most one row by index, with -1 meaning none.
     */
    class ModemAdapter extends BaseAdapter {
        private Context context;
        private int resource;
        //列表数据
        private List<ModemListRes.ResultBean.RespBean.ObjectListBean> myList;
        //点击事件的索引
        private int selectedPosition = -1;
        private LayoutInflater mInflater;

        /**
         * Stores the index only; the caller must call notifyDataSetChanged for the highlight to
         * redraw.
         */
        public void setSeclection(int position) {
            selectedPosition = position;
        }

        public ModemAdapter(Context context, int resource, List<ModemListRes.ResultBean.RespBean.ObjectListBean> myList) {
            this.context = context;
            this.resource = resource;
            this.myList = myList;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return myList == null ? 0 : myList.size();
        }

        @Override
        public ModemListRes.ResultBean.RespBean.ObjectListBean getItem(int position) {
            return this.myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the activity's click handler works from the position, not
            // from this id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view and ViewHolder are built only when convertView is
            // null, otherwise the holder kept in the view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(this.resource, null);
                holder.iv_select = (ImageView) convertView
                        .findViewById(R.id.iv_select);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_details = convertView.findViewById(R.id.tv_details);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ModemListRes.ResultBean.RespBean.ObjectListBean ch = getItem(position);
            // The name line shows the object id and the details line the object name.
            holder.tv_name.setText(ch.getObject_id());
            holder.tv_details.setText(ch.getObject_name());
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_details.setVisibility(View.VISIBLE);
            // Both branches set an image, so a recycled view never keeps another row's highlight.
            if (selectedPosition == position) {
                holder.iv_select.setImageResource(R.mipmap.is_select_circle);
            } else {
                holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
            }
            return convertView;
        }

        //自定义控件集合
        public class ViewHolder {
            public ImageView iv_select;
            public TextView tv_name;
            public TextView tv_details;
        }
    }
}
