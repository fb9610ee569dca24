/*
 * Shows a list of work orders handed in through the launching Intent and, when a row is tapped,
 * asks the server for that order's details and opens CollOrderListActivity with the reply.
 * initData reads the list and the query filters (status, operator number, time range) from the
 * extras and gives the list to ListCheckAdapter. The click listener set in initView looks up the
 * tapped row in the same work_order_list and calls getData. getData reuses the stored filters,
 * adds the order id, posts the request and handles the reply on a Handler. The bound views must be
 * in place before initView and initData touch them.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CollOrderListBean;
import com.neu.preaccept.bean.CollWorkOrderListBean;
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

public class CollWorkOrderListactivity extends BaseActivity {
    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.activity_modem_list)
    LinearLayout activityModemList;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    ArrayList<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> work_order_list;
    ListCheckAdapter mAdapter;
    /**
     * These query filters are copied from the Intent in initData and sent unchanged with every
     * detail request. They start as empty strings but become null if the matching extra is
     * missing.
     */
    String status = "";
    String startTime = "";
    String endTime = "";
    String number = "";
    /**
     * Public and static, so the live screen can be read from outside the instance while it exists;
     * it is set in initLayoutId and cleared in onDestroy.
     */
    public static CollWorkOrderListactivity mInstance;

    @Override
    protected int initLayoutId() {
        mInstance = this;
        return R.layout.activity_cooperative_acceptance;
    }

    @Override
    protected void initView() {
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes work_order_list directly, because the adapter shows the
                // same list in the same order. For example, tapping the third row sends the
                // order_id and is_cbss of work_order_list.get(2).
                getData(work_order_list.get(position).getOrder_id(), work_order_list.get(position).getIs_cbss());
            }
        });
    }

    @Override
    protected void initData() {
        // The "data" extra must be an ArrayList of work order beans. If it is absent the list is
        // null, the adapter reports zero rows, and no click can reach getData.
        work_order_list = (ArrayList<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean>) getIntent().getSerializableExtra("data");
        status = getIntent().getStringExtra("status");
        number = getIntent().getStringExtra("operator_num");
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mAdapter = new ListCheckAdapter(this, R.layout.item_list_check, work_order_list);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Clear the static reference only if it still points here, so destroying an older instance
        // does not wipe out a newer one that has already replaced it.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Sends a wssmall.workOrder.list.query for one order and opens CollOrderListActivity on
     * success. is_cbss is final because the anonymous Handler passes it on as an extra.
     */
    private void getData(String order_id, final String is_cbss) {
        showProgress(getString(R.string.app_tips_loading));
        // The common header takes the operator name, city and phone from the logged-in user in
        // DataManager, the session id from shared preferences, and a fresh outer order number from
        // CommonUtil.
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.workOrder.list.query");
        common.setOrder_no(CommonUtil.getOutOrdersId(this));
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        // The body is nested as {"work_order_list_qry": {...}} and holds the screen's filters plus
        // the tapped order_id.
        Map<String, String> work_order_list_qry = new HashMap<>();
        work_order_list_qry.put("operator_num", number);
        work_order_list_qry.put("status", status);
        work_order_list_qry.put("start_time", startTime);
        work_order_list_qry.put("end_time", endTime);
        work_order_list_qry.put("order_id", order_id);
        Map<String, Map<String, String>> content = new HashMap<>();
        content.put("work_order_list_qry", work_order_list_qry);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(content);
        
        // The Handler is created on the thread that runs the click, which is the main thread, so
        // handleMessage and its toasts and startActivity run on the UI thread.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden first, so it is dismissed for any msg.what, including values
                // that neither case handles.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // msg.obj holds the response body as text. A null result or list
                            // inside it throws a NullPointerException below, which the catch turns
                            // into the parse-failure toast.
                            CollOrderListBean bean = new Gson().fromJson(msg.obj.toString(), CollOrderListBean.class);
                            // A null bean, or a code that isTimeout flags, ends handling here
                            // without a toast of its own.
                            if (bean != null && !isTimeout(bean.getRes_code())) {
                                if (bean.getRes_code().equals("00000")) {
                                    // Success needs both the outer res_code "00000" and the inner
                                    // resp_code "0". If only the inner code differs, the outer
                                    // res_message is shown.
                                    if(bean.getResult().getResp_code().equals("0")){
                                        // Only a non-empty list opens the next screen; an empty
                                        // one shows a no-data toast.
                                        if (bean.getResult().getWork_order_list().size() > 0) {
                                            Intent intent = new Intent(mContext, CollOrderListActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", bean.getResult().getWork_order_list());
                                            intent.putExtras(bundle);
                                            intent.putExtra("is_cbss",is_cbss);
                                            startActivity(intent);
                                        } else ToastUtil.showToast(mContext, "没有数据");
                                    }
                                    else ToastUtil.showToast(mContext, bean.getRes_message());
                                } else {
                                    // 若服务器返回错误信息、则提示
                                    String errorStr = bean.getRes_message();
                                    if (!TextUtils.isEmpty(errorStr)) ToastUtil.showToast(mContext, errorStr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "数据解析失败");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Renders each work order as a row of reused TextViews whose labels are set in code: tv_type
     * shows the order number, tv_time the contact address and tv_address the contact phone.
     */
    class ListCheckAdapter extends BaseAdapter {
        private Context context;// 运行上下文
        private List<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> myList;// 信息集合
        private LayoutInflater mInflater; // 视图容器
        private int resource;
        private int clickTemp = -1;

        // 初始化
        public ListCheckAdapter(Context context, int resource, List<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> data) {
            this.context = context;
            this.resource = resource;
            this.myList = data;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * 用来标识选择的Item
         *
         * @param position
         */
        public void setSeclection(int position) {
            clickTemp = position;
        }

        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
            // A null list gives zero rows instead of failing.
            return myList == null ? 0 : myList.size();
        }

        public CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean getItem(int position) {
            return myList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row looks up its views once and stores them as a ViewHolder
            // tag, and a recycled row gets the holder back from that tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                viewHolder.iv_arrows = convertView.findViewById(R.id.iv_arrows);
                viewHolder.tv_type_content = convertView.findViewById(R.id.tv_type_content);
                viewHolder.tv_address_content = convertView.findViewById(R.id.tv_address_content);
                viewHolder.tv_time_content = (TextView) convertView
                        .findViewById(R.id.tv_time_content);
                viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
                viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
                viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
                viewHolder.ll_name = convertView.findViewById(R.id.ll_name);
                viewHolder.tv_name_content = convertView.findViewById(R.id.tv_name_content);
                viewHolder.ll_shipaddr = convertView.findViewById(R.id.ll_shipaddr);
                viewHolder.ll_pro = convertView.findViewById(R.id.ll_pro);
                viewHolder.tv_pro_name = convertView.findViewById(R.id.tv_pro_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean myItem = getItem(position);
            viewHolder.tv_type_content.setText(myItem.getOrder_id());
            // Visibility and labels are set on every call, so a recycled row always shows the same
            // layout: the name and product lines are shown and the shipping-address line is
            // hidden.
            viewHolder.ll_name.setVisibility(View.VISIBLE);
            viewHolder.ll_shipaddr.setVisibility(View.GONE);
            viewHolder.ll_pro.setVisibility(View.VISIBLE);
            viewHolder.tv_name_content.setText(myItem.getOrder_contact_name());
            viewHolder.tv_type.setText("订单编号：");
            viewHolder.tv_time.setText("联系地址：");
            viewHolder.tv_address.setText("联系电话：");
            viewHolder.tv_pro_name.setText(myItem.getOrder_product_name());
            // The phone goes into tv_address_content and the address into tv_time_content,
            // matching the labels set on tv_address and tv_time above.
            viewHolder.tv_address_content.setText(myItem.getOrder_contact_phone());
            viewHolder.tv_time_content.setText(myItem.getOrder_contact_addr());
            return convertView;
        }

        public class ViewHolder {
            public LinearLayout ll_pro;
            public TextView tv_pro_name;
            public LinearLayout ll_name;
            public TextView tv_name_content;
            public TextView tv_time;
            public TextView tv_address;
            public TextView tv_type;
            public ImageView iv_arrows;
            public TextView tv_type_content;
            public LinearLayout ll_shipaddr;
            public TextView tv_address_content;
            public TextView tv_time_content;
        }

    }
}
