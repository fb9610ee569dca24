/*
 * Shows the trades for one service number within a date range, each with its positive-fee
 * payments. It opens a detail screen for a trade whose first kept payment is not yet applied for.
 * initView reads the range, number and type from the starting intent, sends one query and installs
 * the click handler. The response handler fills businessInvoiceData and only then attaches the
 * adapter, which reads that same list. The adapter and the click handler both index
 * businessInvoiceData by row position, so the list must not change while rows are on screen.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BusinessInvoiceInnerBean;
import com.neu.preaccept.bean.BussinessFeeListRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElectronicInvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * One entry per trade in the response; filled only by the query handler and read by the
     * adapter and the click listener.
     */
    List<BusinessInvoiceInnerBean> businessInvoiceData;
    BusinessAdapter businessAdapter;
    /**
     * Query dates with the dashes removed, sent as start_date and end_date.
     */
    String sDate="";
    String eDate="";
    /**
     * Order number put in the request header; set by initData from CommonUtil.getRandomOrdersId.
     */
    String orderId="";
    String serviceNum="";
    String serviceType="";
    /**
     * Working list for the trade being parsed; it is reassigned for each trade, so every bean
     * keeps its own list.
     */
    List<BusinessInvoiceInnerBean.FeeInfoBean> feeInfoData;

    @Override
    protected void initView() {
        businessInvoiceData = new ArrayList<>();
        businessAdapter = new BusinessAdapter();
        // The starting intent must carry sTime and eTime, or replaceAll throws on null; a value
        // like AAAA-BB-CC becomes AAAABBCC.
        String startTime=getIntent().getStringExtra("sTime");
        String endTime=getIntent().getStringExtra("eTime");
        sDate=startTime.replaceAll("-", "");
        eDate=endTime.replaceAll("-", "");
        serviceNum=getIntent().getStringExtra("serviceNum");
        serviceType=getIntent().getStringExtra("serviceType");
        // The listener can be installed before the response arrives because clicks only happen
        // once rows exist.
        chargeFeeListQry();
        clickList();
    }

    @Override
    protected void initData() {
        orderId = CommonUtil.getRandomOrdersId(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_invoice_detail;
    }

    /**
     * 电子发票查询
     * */
    private void chargeFeeListQry() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("22");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.elec.invoice.qry");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("serial_num", serviceNum);
        contentMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        contentMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Only a 12-character number yields an area code, its first four characters, so
        // 123456789012 sends 1234; any other length sends an empty string, and a null serviceNum
        // throws here.
        if(serviceNum.length()==12){
            contentMap.put("area_code", serviceNum.substring(0, 4));
        }else{
            contentMap.put("area_code", "");
        }
        contentMap.put("start_date", sDate);
        contentMap.put("end_date", eDate);
        BaseRequestModel<Map<String, String>> reqData = new BaseRequestModel<>();
        reqData.setCommon(commonModel);
        reqData.setContent(contentMap);
        // The Handler is created on the UI thread, so handleMessage runs there and may touch
        // views; msg.what selects failure or success, and on success msg.obj carries the response
        // text.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqData, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden before anything else, so every outcome, including the early
                // return below, clears it.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ElectronicInvoiceDetailActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try{
                            Gson gson = new Gson();
                            BussinessFeeListRespBean data = gson.fromJson(msg.obj.toString(), BussinessFeeListRespBean.class);
                            // A body that parses to null, or a code that isTimeout accepts, ends
                            // handling here with no message shown.
                            if (data == null || isTimeout(data.getCode())) {
                                return;
                            }
                            // Success is checked at two levels, res_code for the call and
                            // result.code for the business result, and each failure shows its own
                            // message.
                            if (CommonUtil.isReqSuccess(data.getRes_code())) {
                                if (CommonUtil.isReqSuccess(data.getResult().getCode())) {
                                    // ACCEPTANCE_INFO is a JSON array held as a string inside the
                                    // body, so it is parsed a second time with org.json.
                                    String result = data.getResult().getResp().getACCEPTANCE_INFO();
                                    JSONArray array = new JSONArray(result);
                                    for (int i =0;i<array.length();i++){
                                        JSONObject jsonArray = (JSONObject)array.get(i);
                                        BusinessInvoiceInnerBean bean = new BusinessInvoiceInnerBean();
                                        JSONArray feeInfo = jsonArray.getJSONArray("feeInfo");
                                        feeInfoData = new ArrayList<>();
                                        for (int j = 0 ;j<feeInfo.length();j++){
                                            BusinessInvoiceInnerBean.FeeInfoBean feeBean = new BusinessInvoiceInnerBean.FeeInfoBean();
                                            String is_print = feeInfo.getJSONObject(j).getString("is_print");
                                            String pay_fee = feeInfo.getJSONObject(j).getString("pay_fee");
                                            String pay_time = feeInfo.getJSONObject(j).getString("pay_time");
                                            String pay_type = feeInfo.getJSONObject(j).getString("pay_type");
                                            feeBean.setIs_print(is_print);
                                            feeBean.setPay_fee(pay_fee);
                                            feeBean.setPay_time(pay_time);
                                            feeBean.setPay_type(pay_type);
                                            // Only payments with a fee above zero are kept: 0 or
                                            // -3 are dropped and 12.5 is kept. A non-numeric
                                            // pay_fee throws into the catch, which leaves the
                                            // trades added so far in the list but no adapter
                                            // attached.
                                            if (Double.valueOf(Double.parseDouble(pay_fee))>0.0){
                                                feeInfoData.add(feeBean);
                                            }
                                        }
                                        bean.setFeeInfo(feeInfoData);
                                        bean.setTrade_id(jsonArray.getString("trade_id"));
                                        businessInvoiceData.add(bean);
                                    }
                                    // The adapter is attached only after the loop, so getCount
                                    // sees the complete list.
                                    listview.setAdapter(businessAdapter);

                                }else{
                                    ToastUtil.showToast(ElectronicInvoiceDetailActivity.this, data.getResult().getMsg());
                                }
                            }else{
                                String message = data.getRes_message();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(ElectronicInvoiceDetailActivity.this, message);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 发票列表
     * */
    class BusinessAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return businessInvoiceData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_business_invoice,null);
                holder.tv_invoice_number = convertView.findViewById(R.id.tv_invoice_number);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            // The date shown is the first kept payment's time, or empty if the trade had no
            // payment above zero.
            List<BusinessInvoiceInnerBean.FeeInfoBean> fees = businessInvoiceData.get(position).getFeeInfo();
            holder.tv_date.setText(fees.isEmpty() ? "" : fees.get(0).getPay_time());
            holder.tv_invoice_number.setText(businessInvoiceData.get(position).getTrade_id());
            return convertView;
        }
        class ViewHolder{
            private TextView tv_invoice_number;
            private TextView tv_date;
        }
    }

    /**
     * 点击列表的时候跳转到具体的发票页面
     * */
    public void clickList(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first kept payment decides the outcome, and its is_print must equal
                // "0". A trade with no kept payments or another status gets a toast saying only
                // unapplied invoices can be printed.
                if (!businessInvoiceData.get(position).getFeeInfo().isEmpty()
                        && businessInvoiceData.get(position).getFeeInfo().get(0).getIs_print().equals("0")){
                    Intent intent = new Intent(ElectronicInvoiceDetailActivity.this, ElectronicDetailActivity.class);
                    // putExtra accepts the bean only as a Serializable or Parcelable; the detail
                    // screen is sent type "2", while the payment list screen sends "0" to the
                    // print screen.
                    intent.putExtra("data", businessInvoiceData.get(position));
                    intent.putExtra("serviceNum",serviceNum);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    ToastUtil.showToast(ElectronicInvoiceDetailActivity.this, "只有未申请状态的发票才能打印");
                }
            }
        });
    }
}
