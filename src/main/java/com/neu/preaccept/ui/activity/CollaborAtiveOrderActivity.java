/*
 * Runs a query screen where the user picks one of two search types, 意向单 or 协同工单, and submits a
 * matching POST to Const.URL_BUSINESS. For 协同工单, the order-status spinner and the start and end
 * date pickers become visible, and their current values go into a work-order list query. A
 * non-empty result opens CollWorkOrderListactivity. Any other search type runs an intent-order
 * query over a fixed window of one month either side of today, and a success opens
 * SelectYiXiangDan for a result with request code 999. When that screen returns a bean,
 * onActivityResult uses the bean's cat_id to choose a follow-up activity, along with its title and
 * business-type extras. The tv_search_type text, orderstatus and the two date labels are the state
 * shared between the click handlers and the request builders.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CollWorkOrderListBean;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that holds the query form; ButterKnife binds the annotated view fields, and onClick
 * serves both the submit button and the search-type row.
 */
public class CollaborAtiveOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.order_type)
    AppCompatSpinner order_type;
    @BindView(R.id.start_time)
    RelativeLayout startTime;
    @BindView(R.id.start_time_text2)
    TextView startTimeText;
    @BindView(R.id.end_time)
    RelativeLayout endTime;
    @BindView(R.id.end_time_text2)
    TextView endTimeText;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Filled in initView from the coll_order_status string array; OrderAdapter renders it, and a
     * spinner position becomes the status code sent to the server.
     */
    ArrayList<String> orderType = new ArrayList<String>();
    private OrderAdapter myadapter;
    DatePickerDialog start;
    DatePickerDialog end;
    /**
     * The six date-part fields are set only inside the date picker callbacks; smonth and emonth
     * hold 1-based months.
     */
    int syear;
    int smonth;
    int sday;
    int eyear;
    int emonth;
    int eday;
    Calendar calendar;
    /**
     * Gives the initial label text as yyyy-MM-dd; getData later strips the dashes, so the server
     * receives yyyyMMdd.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Status code sent as "status" in the work-order query; initView sets it to "1", and each
     * spinner selection replaces it with the selected index as a string.
     */
    private String orderstatus = "0";
    String sTime = "";
    String eTime = "";
    /**
     * Entries offered by the search-type dialog; onClick compares the chosen label text with the
     * second entry to pick which request to send.
     */
    private String[] data = {"意向单", "协同工单"};
    @BindView(R.id.rl_search_type)
    RelativeLayout rl_search_type;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    /**
     * Static handle to the live instance, assigned when the layout id is requested.
     */
    public static CollaborAtiveOrderActivity mInstance;
    @BindView(R.id.ll_order_state)
    LinearLayout ll_order_state;
    @BindView(R.id.ll_start_end_time)
    LinearLayout ll_start_end_time;
    /**
     * Last intent-order bean returned from SelectYiXiangDan; it is forwarded as the "data" extra
     * to the follow-up screen.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;

    @Override
    protected int initLayoutId() {
        // Assigned here, so the handle exists once the base class asks for the layout.
        mInstance=this;
        return R.layout.activity_collavor_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Copies the resource array into the list that backs the spinner adapter.
        String[] types = getResources().getStringArray(R.array.coll_order_status);
        for (String t : types) {
            orderType.add(t);
        }
        myadapter = new OrderAdapter();
        // Both date labels and both time strings start at today's date in yyyy-MM-dd form.
        final Date date = new Date(System.currentTimeMillis());
        final String nowDate = format.format(date);
        startTimeText.setText(nowDate);
        endTimeText.setText(nowDate);
        sTime = nowDate;
        eTime = nowDate;
        // 时间弹框
        startTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDataPicker(0);
                return true;
            }
        });
        submit.setOnClickListener(this);
        rl_search_type.setOnClickListener(this);
        endTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDataPicker(1);
                return true;
            }
        });
        submit.setBackgroundResource(R.drawable.login_btn_enable_bg);
        submit.setEnabled(true);
        order_type.setAdapter(myadapter);
        // Preselects index 1 and sets orderstatus to "1" by hand, so the status matches the
        // spinner even if no selection callback arrives.
        order_type.setSelection(1, true);
        orderstatus = "1";
        order_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                       long l) {
                // Position becomes the status string, so choosing index 2 sends status "2".
                orderstatus = i + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The status and date rows stay hidden until the search-type dialog selects 协同工单.
        ll_order_state.setVisibility(View.GONE);
        ll_start_end_time.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static handle still points at this instance, so a newer instance
        // that already replaced it is not wiped.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The request type is chosen from the displayed label text, not from a stored
                // index; any text other than 协同工单 runs the intent-order query.
                if (tv_search_type.getText().toString().equals("协同工单")) {
                    getData();
                } else {
                    //意向单查询
                    selectYiXiangDan();
                }
                break;
            case R.id.rl_search_type:
                showBussinessDialog(data);
                break;
        }
    }
    /**
     * Spinner adapter over orderType: getItem returns null and getItemId returns 0, so selections
     * are read only by position.
     */
    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderType.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view.
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.orderspinner, null);
            TextView tv1 = (TextView) v
                    .findViewById(R.id.txt_brand_label);
            tv1.setText(orderType.get(i));
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.orderspinnerdropdown, null);
            TextView tv1 = (TextView) v
                    .findViewById(R.id.txt_brand_label);
            tv1.setText(orderType.get(position));
            return v;
        }

    }
    //弹出日历
    private void showDataPicker(int click) {
        // Each dialog is created once, on first use, and reused; its initial date is the current
        // date at the moment it was created.
        if (start == null) {
            // 获取日历对象，获取年月日
            calendar = Calendar.getInstance();

            // 初始化 dateListener
            start = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            syear = year;
                            // DatePicker months are 0-based, so month index 2 gives smonth 3; the
                            // label pads it to "03", and day 5 is padded to "05".
                            smonth = monthOfYear + 1;
                            sday = dayOfMonth;
                            sTime = syear + "-" + (smonth > 9 ? smonth : "0" + smonth) + "-" + sday;
                            startTimeText
                                    .setText(syear
                                            + "-"
                                            + (smonth > 9 ? smonth : "0"
                                            + smonth)
                                            + "-"
                                            + (sday > 9 ? sday : "0"
                                            + sday));
                            // Dismisses the dialog once the date is stored and shown.
                            start.cancel();
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }

        if (end == null) {
            // 获取日历对象，获取年月日
            calendar = Calendar.getInstance();

            // 初始化 dateListener
            end = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            eyear = year;
                            emonth = monthOfYear + 1;
                            eday = dayOfMonth;
                            eTime = eyear + "-" + (emonth > 9 ? emonth : "0" + emonth) + "-" + eday;
                            endTimeText
                                    .setText(eyear
                                            + "-"
                                            + (emonth > 9 ? emonth : "0"
                                            + emonth)
                                            + "-"
                                            + (eday > 9 ? eday : "0"
                                            + eday));
                            end.cancel();
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        // 0 opens the start-date dialog, 1 the end-date dialog, and any other value shows nothing.
        switch (click) {
            case 0:
                start.show();
                break;

            case 1:
                end.show();
                break;

            default:
                break;
        }
    }

    private void getData() {
        // The progress indicator is hidden at the start of the response handler, whatever the
        // outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        // Common header: the operator's user name, city and mobile number from DataManager, plus
        // the session id saved in shared preferences.
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.wordOrder.orderList.query");
        baseCommonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("operator_num", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        // Carries the spinner-derived status code.
        contentMap.put("status", orderstatus);
        // The dates are read from the visible labels, and removing the dashes turns yyyy-03-05
        // into yyyy0305.
        contentMap.put("start_time", startTimeText.getText().toString().replace("-", ""));
        contentMap.put("end_time", endTimeText.getText().toString().replace("-", ""));
        Map<String, Map<String, String>> workMap = new HashMap<>();
        // The query fields are nested under the work_order_list_qry key inside the content.
        workMap.put("work_order_list_qry", contentMap);
        BaseRequestModel<Object> requestModel = new BaseRequestModel<>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(workMap);
        // The Handler receives the outcome in msg.what, either Const.REQUEST_SERVER_FAUILUE or
        // Const.REQUEST_SERVER_SUCCESS, and for a success the raw body in msg.obj.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CollWorkOrderListBean collWorkOrderListBean = new Gson().fromJson(msg.obj.toString(), CollWorkOrderListBean.class);
                            // Stops without further feedback when parsing gives null or isTimeout
                            // accepts res_code.
                            if (collWorkOrderListBean == null || isTimeout(collWorkOrderListBean.getRes_code())) {
                                return;
                            }
                            // Three checks must all pass before navigating: res_code "00000", then
                            // inner resp_code "0", then a non-empty work_order_list.
                            if (collWorkOrderListBean.getRes_code().equals("00000")) {
                                if (collWorkOrderListBean.getResult().getWork_order_list_qry_resp().getResp_code().equals("0")) {
                                    if (collWorkOrderListBean.getResult().getWork_order_list_qry_resp().getWork_order_list().size() > 0) {
                                        Intent intent = new Intent(mContext, CollWorkOrderListactivity.class);
                                        Bundle bundle = new Bundle();
                                        // The list is passed as a Serializable, and the same
                                        // status, compact dates and operator number used in the
                                        // request go with it.
                                        bundle.putSerializable("data", collWorkOrderListBean.getResult().getWork_order_list_qry_resp().getWork_order_list());
                                        bundle.putString("status", orderstatus);
                                        bundle.putString("start_time", startTimeText.getText().toString().replace("-", ""));
                                        bundle.putString("end_time", endTimeText.getText().toString().replace("-", ""));
                                        bundle.putString("operator_num", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(mContext, "没有数据");
                                    }
                                } else {
                                    // Inner failure: the toast shows the outer res_message, not an
                                    // inner message.
                                    ToastUtil.showToast(mContext, collWorkOrderListBean.getRes_message());
                                }
                            }else {
                                // Outer failure: the toast appears only when the message is
                                // non-empty.
                                String res_message = collWorkOrderListBean.getRes_message();
                                if (!TextUtils.isEmpty(res_message)) {
                                    ToastUtil.showToast(mContext, res_message);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and nulls in the nested getters are only logged, with
                            // no message to the user.
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }
    /**
     * Shows the search-type list as a dialog pinned to the bottom, as wide as the display and half
     * its height, so a 1080x1920 display gives 1080x960.
     */
    public void showBussinessDialog(final String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(CollaborAtiveOrderActivity.this);
        adapter.setData(data);
        LayoutInflater factory = LayoutInflater.from(CollaborAtiveOrderActivity.this);
        final View view = factory.inflate(R.layout.alert_dev_channel, null);
        ListView bussinessList = view.findViewById(R.id.lv_alert_dev);
        bussinessList.setAdapter(adapter);
        Button btn_submit = view.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("查询类型");
        final AlertDialog alertDialog = new AlertDialog.Builder(CollaborAtiveOrderActivity.this).create();
        // The content view is set on the window after show(), because AlertDialog installs its own
        // layout when first shown and would replace content set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        Display d = CollaborAtiveOrderActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        alertDialog.getWindow().setAttributes(p);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        bussinessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the label that onClick later tests, and shows the status and date rows
                // only for 协同工单.
                tv_search_type.setText(data[position]);
                if (data[position].equals("协同工单")) {
                    ll_order_state.setVisibility(View.VISIBLE);
                    ll_start_end_time.setVisibility(View.VISIBLE);
                } else {
                    ll_order_state.setVisibility(View.GONE);
                    ll_start_end_time.setVisibility(View.GONE);
                }
                alertDialog.dismiss();

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's button only closes it, leaving the current search type unchanged.
                alertDialog.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 999, which selectYiXiangDan uses, and only when an intent is
        // returned; resultCode is not checked.
        if (requestCode == 999&&data!=null){
            intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) data.getSerializableExtra("bean");
            // Each known cat_id value picks a target screen and extras; the same screen appears
            // with either a CBSS or a BSS busType, and a cat_id matching no branch opens nothing.
            String prodSpecCode = intentbean.getGoods_info().getCat_id();
            if (prodSpecCode.equals("226725336811827200")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, GroupPhoneIdCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "集客手机开户");
                intent.putExtra("busType", "CBSS");
                startActivity(intent);
            }else if(prodSpecCode.equals("171261137411616561")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, GroupPhoneIdCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "集客手机开户");
                intent.putExtra("busType", "BSS");
                startActivity(intent);
            }else if(prodSpecCode.equals("181251437482000193")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, PhoneIdcardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "主副卡");
                intent.putExtra("busType", "CBSS");
                startActivity(intent);

            }else if(prodSpecCode.equals("181051432062000223")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, PhoneIdcardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "主副卡");
                intent.putExtra("busType", "BSS");
                startActivity(intent);

            }else if(prodSpecCode.equals("170151439562000274")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, PhoneIdcardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                // For the two PhoneIdcardActivity phone-opening codes, a numport of "0" selects
                // the 携号入网 title and any other value selects 手机开户.
                if (TextUtils.equals("0", intentbean.getNumport())){
                    intent.putExtra("title", "携号入网");
                }else {
                    intent.putExtra("title", "手机开户");
                }
                intent.putExtra("busType", "CBSS");
                startActivity(intent);

            }else if(prodSpecCode.equals("170251112292000068")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, PhoneIdcardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                if (TextUtils.equals("0", intentbean.getNumport())){
                    intent.putExtra("title", "携号入网");
                }else {
                    intent.putExtra("title", "手机开户");
                }
                intent.putExtra("busType", "BSS");
                startActivity(intent);

            }else if(prodSpecCode.equals("224829050315599872")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, WirelessBroadBandMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "无线宽带");
                intent.putExtra("busType", "CBSS");
                startActivity(intent);

            }else if(prodSpecCode.equals("221668199563784192")){
                Intent intent = new Intent(CollaborAtiveOrderActivity.this, WirelessBroadBandMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("title", "无线宽带");
                intent.putExtra("busType", "BSS");
                startActivity(intent);

            }else if (prodSpecCode.equals("693302100")){
                Intent intent = new Intent(this, NewNetCustomerInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("busiType", "KD");
                startActivity(intent);
            }else if (prodSpecCode.equals("170501903172000544")){
                Intent intent = new Intent(this, NewNetCustomerInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("busiType", "NR");
                startActivity(intent);
            }else if (prodSpecCode.equals("180101550102001977")){
                Intent intent = new Intent(this, NewNetCustomerInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent.putExtras(bundle);
                intent.putExtra("busiType", "NR");
                startActivity(intent);
            }

        }
    }

    /**
     * Builds and posts the intent-order query, then opens SelectYiXiangDan for a result when the
     * server accepts it.
     */
    public void selectYiXiangDan() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.intent.order.qry");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        // The search window runs from one month before now to one month after, each formatted as
        // yyyyMMdd and padded with "0000" to 12 digits; Calendar.add clamps the day, so the 31st
        // minus one month into a 30-day month lands on the 30th.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar nowTime = Calendar.getInstance();
        Date date = new Date();
        nowTime.setTime(date);
        nowTime.add(Calendar.MONTH, 1);
        Date endDate = nowTime.getTime();
        String endTimeDr = sdf.format(endDate);
        endTimeDr = endTimeDr.replace("-", "") + "0000";
        Date date2 = new Date();
        Calendar nowTime2 = Calendar.getInstance();
        nowTime2.setTime(date2);
        nowTime2.add(Calendar.MONTH, -1);
        Date startDate = nowTime2.getTime();

        String startTime = sdf.format(startDate);
        startTime = startTime.replace("-", "") + "0000";
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("start_time", startTime);
        contentMap.put("end_time", endTimeDr);
        // Fixed filters: intent_type "02", work_order_status "0", and an empty cat_id.
        contentMap.put("intent_type", "02");
        contentMap.put("work_order_status", "0");
        contentMap.put("cat_id", "");
        contentMap.put("operator_num", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        Map<String, Map<String, String>> workMap = new HashMap<>();
        workMap.put("intent_order_req", contentMap);
        BaseRequestModel<Object> requestModel = new BaseRequestModel<>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(workMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                hideProgress();
                switch (msg.what) {
                    // msg.what 0 shows the connection-failure toast, and 1 parses the body.
                    case 0:
                        ToastUtil.showToast(CollaborAtiveOrderActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            SelectYiXiangDanBean yiXiangDanBean = new Gson().fromJson(msg.obj.toString(), SelectYiXiangDanBean.class);
                            // This response's timeout check reads getCode rather than a res_code
                            // field.
                            if (yiXiangDanBean == null || isTimeout(yiXiangDanBean.getCode())) {
                                return;
                            }
                            // Only the inner resp_code is checked here; "0" opens the picker with
                            // the intent_order_info list.
                            if (yiXiangDanBean.getResult().getIntent_order_resp().getResp_code().equals("0")) {
                                Intent intent=new Intent(mContext,SelectYiXiangDan.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("data", yiXiangDanBean.getResult().getIntent_order_resp().getIntent_order_info());
                                intent.putExtras(bundle);
                                // Request code 999 ties this launch to the branch in
                                // onActivityResult.
                                startActivityForResult(intent, 999);
                            } else {
                                // A failure toast appears only when resp_msg is non-empty.
                                String resp_msg = yiXiangDanBean.getResult().getIntent_order_resp().getResp_msg();
                                if (!TextUtils.isEmpty(resp_msg)) {
                                    ToastUtil.showToast(CollaborAtiveOrderActivity.this, resp_msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike getData, a parse error or a null in the nested getters also
                            // shows the 查询失败 toast.
                            ToastUtil.showToast(CollaborAtiveOrderActivity.this, "查询失败");
                        }

                        break;
                }
            }
        });
    }
}
