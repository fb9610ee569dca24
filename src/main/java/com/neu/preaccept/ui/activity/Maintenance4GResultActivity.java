/*
 * Runs a maintenance query and lists its records. initData takes the query from the intent, search
 * posts it and shows a progress dialog, and the handler's success branch replaces the contents of
 * list and refreshes ResultAdapter. list is shared by the adapter and the row click handler, and
 * it is changed only inside handleMessage.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.RequestBaseModel;
import com.neu.preaccept.model.RequestMaintenanceQuery;
import com.neu.preaccept.model.ResMaintenanceInfo;
import com.neu.preaccept.model.maintenanceInfo;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 4G终端维系查询结果
 * <p>
 * Maintenance_4g_query passes its query (RequestMaintenanceQuery under Const.SEARCH_IMSI_QUERY);
 * this screen runs it again and lists the records (queryInfo). A record opens
 * Maintenance4GDetailActivity under "maintenance".
 */
public class Maintenance4GResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.lv_maintenance)
    ListView lvMaintenance;

    /**
     * Starts empty, so the screen shows no rows until a successful response arrives.
     */
    private List<maintenanceInfo> list = new ArrayList<>();
    private ResultAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_maintenance4_gresult;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("查询结果");
        adapter = new ResultAdapter();
        lvMaintenance.setAdapter(adapter);
        lvMaintenance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Maintenance4GResultActivity.this, Maintenance4GDetailActivity.class);
                // position indexes list directly, the same index getView draws from.
                // maintenanceInfo goes into the intent as an extra, so it is Serializable or
                // Parcelable.
                intent.putExtra("maintenance", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent the cast yields null and no search runs, leaving an empty list
        // with no message.
        RequestMaintenanceQuery query = (RequestMaintenanceQuery) getIntent().getSerializableExtra(Const.SEARCH_IMSI_QUERY);
        if (query != null) {
            search(query);
        }
    }

    private void search(RequestMaintenanceQuery query) {
        showProgress(getString(R.string.app_tips_loading));
        // The query is wrapped as msg inside req, and Const.SEARCH_IMSI_QUERY serves both as the
        // action name and as the URL path after WEB_HOST.
        RequestBaseModel<BaseModelJson<RequestMaintenanceQuery>> baseModel = new RequestBaseModel<>();
        BaseModelJson<RequestMaintenanceQuery> baseModelJson = new BaseModelJson<>();
        baseModelJson.setMsg(query);
        baseModel.setAction(Const.SEARCH_IMSI_QUERY);
        baseModel.setReq(baseModelJson);
        baseModel.setSessionID(DataManager.getInstance().getUserInfo().loginData.getSessionID());
        // A Handler made without a looper runs handleMessage on the thread that created it, so
        // list and adapter are updated on that thread; the progress dialog is hidden first,
        // whatever msg.what is.
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + Const.SEARCH_IMSI_QUERY, baseModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(Maintenance4GResultActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // If msg.obj is null, toString throws and the catch below shows the
                            // connection-failure toast.
                            ResMaintenanceInfo res = new Gson().fromJson(msg.obj.toString(), ResMaintenanceInfo.class);
                            // Gson gives null for an empty body; the method then returns without a
                            // message and keeps the old rows.
                            if (res == null) {
                                return;
                            }
                            // Only "0000" counts as success; calling equals on the literal also
                            // sends a null code to the else branch, which toasts the server's
                            // detail text.
                            if ("0000".equals(res.getCode())) {
                                // Clearing first makes a repeat search replace rather than append;
                                // a null queryInfo leaves the list empty but still refreshes the
                                // view.
                                list.clear();
                                if (res.getQueryInfo() != null) {
                                    list.addAll(res.getQueryInfo());
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(Maintenance4GResultActivity.this, res.getDetail());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(Maintenance4GResultActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }

    class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given; a recycled row keeps its old
            // text until the four setText calls below overwrite it.
            if (convertView == null) {
                convertView = LayoutInflater.from(Maintenance4GResultActivity.this).inflate(R.layout.item_maintenance_result, parent, false);
            }
            maintenanceInfo item = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_serial_number)).setText(item.getSerialNumber());
            ((TextView) convertView.findViewById(R.id.tv_imei)).setText(item.getImei());
            ((TextView) convertView.findViewById(R.id.tv_status_name)).setText(item.getStatus_name());
            ((TextView) convertView.findViewById(R.id.tv_accept_date)).setText(item.getAcceptDate());
            return convertView;
        }
    }
}
