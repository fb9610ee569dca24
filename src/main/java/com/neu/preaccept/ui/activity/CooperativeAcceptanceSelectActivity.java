/*
 * Loads a list of front-desk orders from the business server and lets the user pick one, returning
 * its order id to the calling screen. initData generates a request serial number, builds the
 * adapter over the shared objectList and starts the query. The response handler then refills that
 * same list in place and notifies the adapter. Tapping a row puts that row's order_id into the
 * result Intent with RESULT_OK and closes the screen. The title-bar back button closes it without
 * setting a result here. ListCheckAdapter renders each order's business number, goods name and
 * order date through a recycled ViewHolder.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderInquiryResBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function:合作受理选品订单查询
 */

public class CooperativeAcceptanceSelectActivity extends BaseActivity {
    /**前台受理单流仟号*/
    String out_orderId="";
    String order_type="";
    /**
     * Holds the same list instance as objectList, so the response handler can refill rows without
     * creating a new adapter.
     */
    ListCheckAdapter mAdapter;
    /**列表对象*/
    List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> objectList;
    @BindView(R.id.title_bar) MyTitleBar title_bar;
    @BindView(R.id.lv_modem) ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller passes no order_type extra.
        order_type=getIntent().getStringExtra("order_type");
        /**生成前台受理单流仟号*/
        out_orderId=CommonUtil.getOutOrdersId(this);
        // The list and adapter must exist before orderInfolistquery runs, because the response
        // handler writes into objectList and calls mAdapter.notifyDataSetChanged.
        objectList=new ArrayList<>();
        mAdapter=new ListCheckAdapter(this,R.layout.item_cooperative_acceptance_select,objectList);
        listView.setAdapter(mAdapter);
        orderInfolistquery();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position indexes objectList directly, which matches the visible rows because the
                // adapter reads that same list.
                intent.putExtra("order_id",objectList.get(position).getOrder_id());
                Log.e("get_out_order_id",objectList.get(position).getOrder_id());
                // The caller receives the chosen id under the extra key order_id, and the result
                // is delivered when finish runs right after.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_inquiry;
    }

    /**
     * function:订单查询-订单查询(wssmall.user.order.infolistquery)(查询前台受理单接口)
     */
    private void orderInfolistquery() {
        // The progress shown here is hidden as the first step of handleMessage, whatever message
        // arrives.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.infolistquery");
        // The serial number generated in initData is sent as order_no in the common header.
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("0");baseCommonModel.setService_kind("0");
        Map<String,Object> content_req= new HashMap<>();
        content_req.put("serial_no","3601706221809317");
        // Every date sent keeps only the first 12 characters of the string returned by DateUtil.
        content_req.put("time", DateUtil.getCurrentTime().substring(0,12));
        content_req.put("source_system","10071");
        content_req.put("receive_system","10011");
        Map<String,Object> query_info= new HashMap<>();
        // The query window runs from DateUtil.beforeOneMonth up to the current time, with both
        // ends trimmed the same way.
        query_info.put("order_date_begin", DateUtil.beforeOneMonth().substring(0,12));
        query_info.put("order_date_end", DateUtil.getCurrentTime().substring(0,12));
        query_info.put("order_id","");
        query_info.put("out_order_id","");
        // Results are scoped to the logged-in user's channel id and user name.
        query_info.put("deal_office_id",DataManager.getInstance().getUserInfo().loginData.getChannelId());
        query_info.put("deal_operator", DataManager.getInstance().getUserInfo().userName);
        query_info.put("source_system","10071");
        query_info.put("bus_num","");

        query_info.put("order_type","00");
        query_info.put("order_pay_status","00");
        query_info.put("order_activite_status","00");
        query_info.put("order_status","02");
        // One request fetches page 1 with up to 50 rows, and no further pages are requested
        // anywhere in this screen.
        query_info.put("page_size","50");query_info.put("page_no","1");
        content_req.put("query_info", query_info);
        Map<String,Object> content= new HashMap<>();
        // The body nests as content, then order_List_qry_req, then query_info, alongside the
        // common header set on the request model.
        content.put("order_List_qry_req",content_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);
        // Responses arrive on this Handler, and msg.what selects between a server reply and a
        // connection failure.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            Log.e("ORDER_CTNRESULTQUERY",msg.obj.toString());
                            OrderInquiryResBean orderInquiryResBean = gson.fromJson(msg.obj.toString(),OrderInquiryResBean.class);
                            // A null parse result or a code that isTimeout flags skips all further
                            // handling, with no toast.
                            if (orderInquiryResBean != null && !isTimeout(orderInquiryResBean.getCode())) {
                                String resCode = orderInquiryResBean.getRes_code();
                                if ("00000".equals(resCode)) {
                                    // Two codes must both pass: res_code 00000 on the envelope,
                                    // then resp_code 0 inside order_info_qry_rsp. A null result or
                                    // a null order_info_qry_rsp throws here and is caught below.
                                    String respCode = orderInquiryResBean.getResult().getOrder_info_qry_rsp().getResp_code();
                                    if ("0".equals(respCode)){
                                        List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> list=orderInquiryResBean.getResult().getOrder_info_qry_rsp().getQuery_resp();
                                            // Clearing before adding means a null query_resp shows
                                            // an empty list rather than rows left over from
                                            // before.
                                            objectList.clear();
                                            if (list != null) objectList.addAll(list);
                                            mAdapter.notifyDataSetChanged();

                                    }else {
                                        // A nonzero resp_code still reports the envelope's
                                        // res_message, not a message from inside the response.
                                        ToastUtil.showToast(CooperativeAcceptanceSelectActivity.this, orderInquiryResBean.getRes_message());
                                    }

                                } else {
                                    String resultDesc = orderInquiryResBean.getRes_message();
                                    // An empty res_message produces no toast, so the user sees
                                    // nothing on that path.
                                    if (!TextUtils.isEmpty(resultDesc)) {
                                        ToastUtil.showToast(CooperativeAcceptanceSelectActivity.this, resultDesc);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error or null in the response chain ends here, leaving
                            // objectList and the displayed rows unchanged.
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        // A connection failure shows a fixed string resource and does not touch
                        // the list.
                        ToastUtil.showToast(CooperativeAcceptanceSelectActivity.this, R.string.app_connnect_failure);
                        break;
                }
            }
        });
    }
    /**
     * Adapts the query results to rows of the item_cooperative_acceptance_select layout passed in
     * from initData.
     */
    class ListCheckAdapter extends BaseAdapter {

        private Context context;

        private List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> myList;

        private LayoutInflater mInflater;
        private int resource;
        private int clickTemp = -1;
        public ListCheckAdapter(Context context, final int itemLayoutId,
                                List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> myList) {
            this.context = context;
            this.resource = itemLayoutId;
            this.myList = myList;
            mInflater = LayoutInflater.from(context);

        }

        public void setSeclection(int position) {
            this.clickTemp = position;
        }


        @Override
        public int getCount() {
            // Reports zero rows when the adapter was given no list.
            return myList == null ? 0 : myList.size();
        }

        @Override
        public OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // findViewById runs only when a row is first inflated. Recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                v = mInflater.inflate(resource, null);
                holder.tv_number_content = v.findViewById(R.id.tv_number_content);
                holder.tv_type_content = v.findViewById(R.id.tv_type_content);
                holder.tv_time_content = v.findViewById(R.id.tv_time_content);
                holder.tv_type = v.findViewById(R.id.tv_type);
                holder.tv_time = v.findViewById(R.id.tv_time);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean item=getItem(position);
            // The two label texts are fixed but are set on every bind. tv_number_content receives
            // bus_num, tv_type_content the goods name and tv_time_content the order date.
            holder.tv_type.setText("商品名称:");holder.tv_time.setText("订单提交时间:");
            holder.tv_number_content.setText(item.getBus_num());
            holder.tv_type_content.setText(item.getOrder_goods_name());
            holder.tv_time_content.setText(item.getOrder_date());
            return v;
        }

        /**
         * Caches the five TextViews of one row so each bind skips repeated view lookups.
         */
        public class ViewHolder {

            public TextView tv_number_content;
            public TextView tv_type_content;
            public TextView tv_time_content;
            public TextView tv_type,tv_time ;

        }
    }
}
