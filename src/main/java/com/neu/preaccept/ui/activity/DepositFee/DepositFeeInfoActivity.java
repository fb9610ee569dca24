/*
 * Shows the deposits already accepted for one service number. initData takes "serviceNumber" from
 * the launching intent and calls getDepositInfo, which posts a deposit query to
 * Const.URL_BUSINESS. The reply handler parses the JSON into depositFeeInfoBean. On code "00000"
 * it attaches HelpAdapter, which reads its rows and count directly from that bean, so the bean
 * must be set before the adapter is attached. The continue button hands the same service number to
 * DepositFeePayActivity and closes this screen.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DepositFeeInfoActivity extends BaseActivity {

    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.rv_depositfeeinfo_recyclerview)
    RecyclerView rvDepositfeeinfoRecyclerview;
    @BindView(R.id.btn_goon)
    Button btnGoon;


    /**
     * Assigned when a successful reply attaches a new adapter; the rows themselves come from
     * depositFeeInfoBean, not from this field.
     */
    private HelpAdapter mAdapter;



    /**
     * The empty default is replaced in initData before any request is sent.
     */
    public String serviceNumber="";
    /**
     * Shared between the response handler, which replaces it on each reply, and HelpAdapter, which
     * reads it on every bind and count.
     */
    DepositFeeInfoBean depositFeeInfoBean;

    @Override
    protected void initView() {
        myTitleBar.setTitle("已受理押金信息");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null then goes into both
        // the query map and the next screen's intent.
        serviceNumber=getIntent().getStringExtra("serviceNumber");
        getDepositInfo();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_depositfeeinfo_list;
    }

    @OnClick(R.id.btn_goon)
    void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.btn_goon:

                // The pay screen receives the service number under the same "serviceNumber" key
                // this screen reads it from.
                Intent intent = new Intent(this, DepositFeePayActivity.class);
                intent.putExtra("serviceNumber",serviceNumber);
                startActivity(intent);
                // Finishing here means going back from the pay screen skips this list.
                finish();
                break;
        }
    }

    public void getDepositInfo() {
        // The dialog is dismissed at the top of handleMessage, so every message type closes it,
        // including types the switch does not handle.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        // Fixed header values for this query: event "302", step "0" and service kind "9", with an
        // empty service id.
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.user.deposit.qry");
        common.setOrder_no(CommonUtil.getOutOrdersId(DepositFeeInfoActivity.this));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The request body carries three keys: the queried number plus the operator and channel
        // ids of the logged-in user.
        final Map<String, String> deviceModelMap = new HashMap();
        deviceModelMap.put("service_num",serviceNumber);
        deviceModelMap.put("operatorId",DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        deviceModelMap.put("office_id",DataManager.getInstance().getUserInfo().loginData.getChannelId());

        BaseRequestModel<Map> requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(deviceModelMap);




        // The no-argument Handler binds to the current thread's Looper; since this runs from
        // initData, the callback runs on the UI thread and may touch views.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE: {

                        ToastUtil.showToast(DepositFeeInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    }
                    case Const.REQUEST_SERVER_SUCCESS: {

                        try {

                            Gson gson = new Gson();

                            // If msg.obj is null, or the result or code is missing, the exception
                            // lands in the catch below and shows the parse-failure toast.
                            depositFeeInfoBean = gson.fromJson(msg.obj.toString(), DepositFeeInfoBean.class);
                            if (depositFeeInfoBean != null) {
                                //session超时验证
                                if (isTimeout(depositFeeInfoBean.getResult().getCode())) {
                                    break;
                                }
                                if (depositFeeInfoBean.getResult().getCode().equals("00000")) {

                                    // The layout manager and a fresh adapter are installed on
                                    // every successful reply, so a repeated query replaces the
                                    // list.
                                    rvDepositfeeinfoRecyclerview.setLayoutManager(
                                            new LinearLayoutManager(DepositFeeInfoActivity.this.getApplicationContext()));
                                    // The adapter has no list of its own. It reads rows and the
                                    // count from the bean held in depositFeeInfoBean.
                                    rvDepositfeeinfoRecyclerview.setAdapter(mAdapter = new HelpAdapter());
                                } else {
                                    // Non-success codes show the server message only when it is
                                    // non-empty; an empty message gives the user no feedback.
                                    String msgError = depositFeeInfoBean.getResult().getMsg();
                                    if (!TextUtils.isEmpty(msgError)) {
                                        ToastUtil.showToast(DepositFeeInfoActivity.this, msgError);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any exception thrown while parsing or handling the response is
                            // printed, and the user is told that the data could not be read.
                            e.printStackTrace();
                            ToastUtil.showToast(DepositFeeInfoActivity.this, "数据解析失败");
                        }
                        break;
                    }
                }

            }
        });
    }

    /**
     * Has no list of its own; each call goes through
     * depositFeeInfoBean.getResult().getResp().getBmsDepositList(), so it shows whatever bean is
     * current.
     */
    class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(DepositFeeInfoActivity.this).inflate(R.layout.item_depositfeeinfo, viewGroup, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row fills four text views from the same list entry: subject name, income,
            // creation time and cancellable date.
            holder.item_depositfee_item_name.setText(depositFeeInfoBean.getResult().getResp().getBmsDepositList().get(position).getSubject_name());
            holder.item_depositfee_item_money.setText(depositFeeInfoBean.getResult().getResp().getBmsDepositList().get(position).getDeposit_income());
            holder.item_depositfee_item_starttime.setText(depositFeeInfoBean.getResult().getResp().getBmsDepositList().get(position).getCreate_time());
            holder.item_depositfee_item_endtime.setText(depositFeeInfoBean.getResult().getResp().getBmsDepositList().get(position).getCan_cancel_date());

        }

        @Override
        public int getItemCount() {
            // The row count is the size of bmsDepositList; for example, three deposits in the
            // reply give three rows, with positions 0 to 2 passed to onBindViewHolder.
            return depositFeeInfoBean.getResult().getResp().getBmsDepositList().size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView item_depositfee_item_name;
            TextView item_depositfee_item_money;
            TextView item_depositfee_item_starttime;
            TextView item_depositfee_item_endtime;

            public MyViewHolder(View itemView) {
                super(itemView);


                // Views are looked up once per holder, so bind only sets text and repeats no
                // lookups.
                item_depositfee_item_name = itemView.findViewById(R.id.item_depositfee_item_name);
                item_depositfee_item_money = itemView.findViewById(R.id.item_depositfee_item_money);
                item_depositfee_item_starttime = itemView.findViewById(R.id.item_depositfee_item_starttime);
                item_depositfee_item_endtime = itemView.findViewById(R.id.item_depositfee_item_endtime);




                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
            }
        }
    }
}
