/*
 * Shows the logged-in staff member's list of cooperative-business acceptance orders and opens the
 * details screen for the order that is tapped. initData makes an empty list and binds the adapter
 * to it, then getData posts a "yth.user.order.listcheck" request with the user's city, phone and
 * session. The Handler parses the JSON reply with Gson. When both the outer res_code and the inner
 * result code equal "00000", it refills that same list in place and refreshes the adapter. A tap
 * passes the order id and the tapped bean to the details screen, and a result code of 99 coming
 * back closes this screen too.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CooperativeAcceptanceResBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合作业务受理单列表
 */
public class CooperativeAcceptanceActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.lv_modem)
    ListView listView;
    /**
     * Backing list shared by reference with mAdapter; the response handler clears and refills it
     * in place, so the adapter never needs to be replaced.
     */
    List<CooperativeAcceptanceResBean.ResultBean.RespBean> objectList;
    ListCheckAdapter mAdapter;

    /**
     * Order number read once in initData, sent as order_no in the list request and handed on to
     * the details screen.
     */
    String out_orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        out_orderId = CommonUtil.getOutOrdersId(this);
        objectList = new ArrayList<CooperativeAcceptanceResBean.ResultBean.RespBean>();
        // The adapter is created and attached before getData runs, because the reply writes into
        // objectList and then calls notifyDataSetChanged on this adapter.
        mAdapter = new ListCheckAdapter(this, R.layout.item_list_check, objectList);
        listView.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes objectList directly, which lines up with the rows because the
                // adapter shows that same list in order.
                Intent intent = new Intent(CooperativeAcceptanceActivity.this, CooperativeAcceptanceDetailsActivity.class);
                intent.putExtra("out_orderId", out_orderId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CooperativeAcceptanceBean", objectList.get(i));
                intent.putExtras(bundle);
                // The request code is 99, but onActivityResult switches on the result code, not on
                // this value.
                startActivityForResult(intent, 99);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getData() {

        // handleMessage hides this progress first, whatever message arrives.
        showProgress(getString(R.string.app_tips_loading));


        BaseCommonModel modelCommon = new BaseCommonModel(mContext);
        modelCommon.setAccept_person(DataManager.getInstance().getUserInfo().userName);//受理人
        modelCommon.setAccept_time();    //受理时间
        modelCommon.setApply_event("0");
        modelCommon.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        modelCommon.setMethod("yth.user.order.listcheck");
        modelCommon.setOrder_no(out_orderId);
        // The staff member's mobile phone goes out twice: as service_id in the common header and
        // as serial_number in the content map.
        modelCommon.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        modelCommon.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));//sessionId
        modelCommon.setStep_flag("0");
        modelCommon.setService_kind("0");

        Map<String, String> param = new HashMap<String, String>();
        param.put("serial_number", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());//员工手机号
        BaseRequestModel<Map<String, String>> base = new BaseRequestModel();
        base.setCommon(modelCommon);
        base.setContent(param);

        // A no-argument Handler is bound to the looper of the thread that creates it, here the UI
        // thread, so the callback can update views and toasts directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, base,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        hideProgress();
                        switch (msg.what) {
                            // On connection failure only a toast is shown; the list keeps whatever
                            // rows it already had.
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(CooperativeAcceptanceActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    Gson gson = new Gson();
                                    Log.e("ORDER_LISTCHECK", msg.obj.toString());
                                    CooperativeAcceptanceResBean base = gson.fromJson(msg.obj.toString(), CooperativeAcceptanceResBean.class);

                                    // A null parse result, or a code that isTimeout accepts, ends
                                    // handling here and this method shows no message.
                                    if (base != null && !isTimeout(base.getCode())) {

                                        // Two levels of checks: res_code with res_message for the
                                        // outer reply, then the result's own code with its msg for
                                        // the list query.
                                        if (base.getRes_code().equals("00000")) {

                                            if (base.getResult().getCodeX().equals("00000")) {
                                                List<CooperativeAcceptanceResBean.ResultBean.RespBean> respBeanList = base.getResult().getResp();

                                                // Clearing before adding means a null or empty resp
                                                // leaves the list empty instead of showing rows from
                                                // an earlier load.
                                                objectList.clear();
                                                if (respBeanList != null) {
                                                    objectList.addAll(respBeanList);
                                                }

                                                mAdapter.notifyDataSetChanged();

                                            } else {
                                                ToastUtil.showToast(CooperativeAcceptanceActivity.this, base.getResult().getMsg());
                                            }

                                        } else {
                                            String msgS = base.getRes_message();
                                            if (!TextUtils.isEmpty(msgS)) {
                                                ToastUtil.showToast(CooperativeAcceptanceActivity.this, msgS);
                                            }
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                    }
                });


    }

    /**
     * Adapter that draws each order as its type label, standard address and appointment time,
     * using the item_list_check layout passed in as resource.
     */
    class ListCheckAdapter extends BaseAdapter {

        private Context context;
        private List<CooperativeAcceptanceResBean.ResultBean.RespBean> myList;
        private int resource;
        private LayoutInflater mInflater;
        private int clickTemp = -1;

        public ListCheckAdapter(Context context, int resource, List<CooperativeAcceptanceResBean.ResultBean.RespBean> myList) {
            this.context = context;
            this.resource = resource;
            this.myList = myList;
            this.mInflater = LayoutInflater.from(context);
        }

        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows rather than an exception.
            return myList == null ? 0 : myList.size();
        }

        @Override
        public CooperativeAcceptanceResBean.ResultBean.RespBean getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener in initView uses only the position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup viewGroup) {
            final View v;
            ViewHolder holder;
            // New rows are inflated once and their child views stored in a ViewHolder tag;
            // recycled rows reuse that holder and skip the findViewById lookups.
            if (convertView == null) {
                v = mInflater.inflate(resource, null);
                holder = new ViewHolder();
                holder.iv_arrows = v.findViewById(R.id.iv_arrows);
                holder.tv_type_content = v.findViewById(R.id.tv_type_content);
                holder.tv_address_content = v.findViewById(R.id.tv_address_content);
                holder.tv_time_content = v.findViewById(R.id.tv_time_content);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            CooperativeAcceptanceResBean.ResultBean.RespBean item = getItem(position);

            // ORDER_EXT_TYPE "01" shows 收费单 and "02" shows 外勘单; any other value, null included,
            // shows 咨询单. equals is called on the literal, so a null type does not throw.
            if ("01".equals(item.getORDER_EXT_TYPE())) {
                holder.tv_type_content.setText("收费单");
            } else if ("02".equals(item.getORDER_EXT_TYPE())) {
                holder.tv_type_content.setText("外勘单");
            } else {
                holder.tv_type_content.setText("咨询单");
            }

            holder.tv_address_content.setText(item.getSTANDARD_ADDR());
            holder.tv_time_content.setText(item.getAPPOINTMENT_TIME());

            return v;
        }

        public class ViewHolder {
            public ImageView iv_arrows;
            public TextView tv_type_content;
            public TextView tv_address_content;
            public TextView tv_time_content;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 closes the list; any other result leaves it open without reloading.
        switch (resultCode) {
            case 99:
                finish();
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cooperative_acceptance;
    }
}
