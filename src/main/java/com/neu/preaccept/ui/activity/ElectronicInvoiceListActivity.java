/*
 * Lists the payments on one service number within a date range, with amount, time, trade id and
 * invoice status. It opens the print screen for a payment whose status is not yet applied for.
 * initView reads the range, number and type from the starting intent, sends one payment query and
 * installs the click handler. The response handler fills feeList with one map per payment and then
 * attaches the adapter. The adapter and the click handler read the same maps by row position,
 * using the keys is_print, payment_fee, payment_time and trade_id.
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
import com.neu.preaccept.bean.ChargeFeeRespBean;
import com.neu.preaccept.bean.ChargeListRespBean;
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

public class ElectronicInvoiceListActivity extends BaseActivity {
    /**
     * Query dates with the dashes removed, sent as start_date and end_date.
     */
    String sDate="";
    String eDate="";
    String orderId="";
    String serviceNum="";
    String serviceType="";
    @BindView(R.id.invoice_list)
    ListView invoice_list;
    FeeListAdapter adapter;
    /**
     * One map per payment, holding the four response strings under their response field names;
     * shared by the adapter and the click listener.
     */
    List<Map<String, Object>> feeList;
    List<ChargeListRespBean> data;


    @Override
    protected void initView() {
        feeList = new ArrayList<>();
        data  = new ArrayList<>();
        adapter = new FeeListAdapter();
        // The starting intent must carry sTime and eTime, or replaceAll throws on null; a value
        // like AAAA-BB-CC becomes AAAABBCC.
        String startTime=getIntent().getStringExtra("sTime");
        String endTime=getIntent().getStringExtra("eTime");
        sDate=startTime.replaceAll("-", "");
        eDate=endTime.replaceAll("-", "");
        serviceNum=getIntent().getStringExtra("serviceNum");
        serviceType=getIntent().getStringExtra("serviceType");
        chargeFeeListQry();
        clickList();
    }

    @Override
    protected void initData() {
        // Order number for the request header, drawn from CommonUtil.getRandomOrdersId.
        orderId = CommonUtil.getRandomOrdersId(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_invoice_list;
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
        commonModel.setMethod("ecaop.trades.query.elec.invoice.payqry");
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
        // 123456789012 sends 1234; any other length sends an empty string.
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
        // The Handler is created on the UI thread, so handleMessage runs there and may update the
        // list; msg.obj carries the response text on success.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqData, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden before anything else, so every outcome, including the early
                // return below, clears it.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ElectronicInvoiceListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try{
                            Gson gson = new Gson();
                            ChargeFeeRespBean data = gson.fromJson(msg.obj.toString(), ChargeFeeRespBean.class);
                            // A body that parses to null, or a code that isTimeout accepts, ends
                            // handling here with no message shown.
                            if (data == null || isTimeout(data.getCode())) {
                                return;
                            }
                            // Success is checked for the call through res_code and for the
                            // business result through result.code, and each failure shows its own
                            // message.
                            if (CommonUtil.isReqSuccess(data.getRes_code())) {
                                if (CommonUtil.isReqSuccess(data.getResult().getCode())) {
                                    // PAYMENT_INFO is a JSON array held as a string inside the
                                    // body, so it is parsed a second time with org.json.
                                    String result = data.getResult().getResp().getPAYMENT_INFO();
                                    JSONArray array = new JSONArray(result);
                                    for (int i =0;i<array.length();i++){
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        // getString throws if any of the four fields is missing;
                                        // the catch then shows a toast, and payments added before
                                        // that stay in feeList with no adapter attached.
                                        String is_print = array.getJSONObject(i).getString("is_print");
                                        String payment_fee = array.getJSONObject(i).getString("payment_fee");
                                        String payment_time = array.getJSONObject(i).getString("payment_time");
                                        String trade_id = array.getJSONObject(i).getString("trade_id");
                                        map.put("is_print", is_print);
                                        map.put("payment_fee", payment_fee);
                                        map.put("payment_time", payment_time);
                                        map.put("trade_id", trade_id);
                                        feeList.add(map);
                                    }
                                    // The adapter is attached only after the loop, so getCount
                                    // sees the complete list.
                                    invoice_list.setAdapter(adapter);
                                }else{
                                    ToastUtil.showToast(ElectronicInvoiceListActivity.this, data.getResult().getMsg());
                                }
                            }else{
                                String message = data.getRes_message();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(ElectronicInvoiceListActivity.this, message);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // A failure here shows a toast saying the data could not be parsed,
                            // unlike the trade list screen, which only logs it.
                            ToastUtil.showToast(ElectronicInvoiceListActivity.this, "数据解析失败");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 发票列表
     * */
    class FeeListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return feeList.size();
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
                convertView = getLayoutInflater().inflate(R.layout.item_invoice,null);
                holder.tv_invoice_number = convertView.findViewById(R.id.tv_invoice_number);
                holder.tv_date = convertView.findViewById(R.id.tv_date);
                holder.tv_is_print = convertView.findViewById(R.id.tv_is_print);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
				convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            String is_print = feeList.get(position).get("is_print").toString();
            String fee = feeList.get(position).get("payment_fee").toString();
            // The fee is parsed as a double and divided by 100 for display: 1250 gives 12.5 and
            // 100 gives 1.0. A non-numeric value throws while the row is drawn.
            Double fee_d = Double.valueOf(Double.parseDouble(fee));
            String fee_str =String.valueOf(fee_d/100);
            // Status text follows is_print: 0 means not applied, 1 means applied and in progress,
            // and 2 means applied successfully. Any other value, including unexpected ones, is
            // shown as paper invoice printed.
            if (is_print.equals("0")){
                holder.tv_is_print.setText("未申请");
            }else if (is_print.equals("1")){
                holder.tv_is_print.setText("已申请处理中");
            }else if (is_print.equals("2")){
                holder.tv_is_print.setText("申请成功");
            }else{
                holder.tv_is_print.setText("已打印纸质发票");
            }
            holder.tv_date.setText(feeList.get(position).get("payment_time").toString());
            holder.tv_invoice_number.setText(feeList.get(position).get("trade_id").toString());
            holder.tv_money.setText(fee_str+"元");
            return convertView;
        }
        class ViewHolder{
            TextView tv_invoice_number;
            TextView tv_date;
            TextView tv_is_print;
            TextView tv_money;
        }
    }

    /**
     * 点击列表的时候跳转到具体的发票页面
     * */
    public void clickList(){
        invoice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessInvoiceInnerBean bean = new BusinessInvoiceInnerBean();
                BusinessInvoiceInnerBean.FeeInfoBean feeBean = new BusinessInvoiceInnerBean.FeeInfoBean();
                // Only status 0 opens the print screen. The map is rebuilt into the bean shape the
                // print screen reads, with one FeeInfoBean whose pay_type is fixed. Its pay_fee
                // keeps the raw value, not divided by 100, and is_print is not copied.
                if (feeList.get(position).get("is_print").toString().equals("0")){feeBean.setPay_type("普通资金");
                    feeBean.setPay_time(feeList.get(position).get("payment_time").toString());
                    feeBean.setPay_fee(feeList.get(position).get("payment_fee").toString());
                    List<BusinessInvoiceInnerBean.FeeInfoBean> list = new ArrayList<>();
                    list.add(feeBean);
                    bean.setFeeInfo(list);
                    bean.setTrade_id(feeList.get(position).get("trade_id").toString());
                    Intent intent = new Intent(ElectronicInvoiceListActivity.this, ElectronicInvoicePrintActivity.class);
                    intent.putExtra("data", bean);
                    // serviceNum is read again from this screen's intent, the same extra that
                    // filled the serviceNum field; type is sent as "0" here.
                    intent.putExtra("serviceNum",getIntent().getStringExtra("serviceNum"));
                    intent.putExtra("type","0");
                    startActivity(intent);
                }else{
                    ToastUtil.showToast(ElectronicInvoiceListActivity.this, "只有未申请状态的发票才能打印");
                }
            }
        });
    }
}
