/*
 * A fragment that queries 4G activity records. It collects a service number, an IMEI (typed or
 * scanned), a city, a channel, an accept source, a check status and a date range, then posts the
 * query and opens a result screen when records come back. initView sets default dates and fills
 * the spinners. Each spinner and radio listener writes its choice into a field, and submit later
 * reads those fields into the request. Text watchers keep the submit button enabled only while the
 * phone and IMEI are well formed. Network replies come back through a Handler, are parsed with
 * Gson, and hide the host activity's progress dialog first.
 */
package com.neu.preaccept.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.DevelopChannelBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.Activity4GInfo;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.RequestBaseModel;
import com.neu.preaccept.model.RequestDevelopQuery;
import com.neu.preaccept.model.RequestMaintenanceQuery;
import com.neu.preaccept.model.ResMaintenanceInfo;
import com.neu.preaccept.model.ResponseDevelop;
import com.neu.preaccept.ui.activity.Maintenance4GNewActivity;
import com.neu.preaccept.ui.activity.Maintenance4GResultActivity;
import com.neu.preaccept.ui.adapter.ActivityInfo4GAdapter;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 4G报活动查询
 */
public class Maintenance_4g_query extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_maintenance_service_code_one)
    EditText mTxtMaintenanceServiceCodeOne;
    @BindView(R.id.qr_code_btn_one)
    Button qrCodeBtnOne;
    /**
     * Key listener the IMEI field had when initView ran.
     */
    KeyListener mTxtMaintenanceServiceCodeOneListener;

    /**
     * Service number; it must be exactly 11 digits for changeStatue to enable submit.
     */
    @BindView(R.id.txt_maintenance_phone)
    ClearEditText mTxtMaintenancePhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.sp_start)
    TextView spStart;
    @BindView(R.id.sp_end)
    TextView spEnd;
    @BindView(R.id.rb_type_one)
    RadioButton rbTypeOne;
    @BindView(R.id.rb_type_two)
    RadioButton rbTypeTwo;
    @BindView(R.id.rb_type_four)
    RadioButton rbTypeFour;
    @BindView(R.id.rb_group)
    RadioGroup rbGroup;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.sp_maintenance_city)
    AppCompatSpinner spMaintenanceCity;
    @BindView(R.id.sp_maintenance_develop)
    AppCompatSpinner sp_maintenance_develop;
    @BindView(R.id.et_develop_)
    EditText etDevelop;
    @BindView(R.id.query_button)
    Button queryButton;
    @BindView(R.id.sp_maintenance_source)
    AppCompatSpinner spMaintenanceSource;
    @BindView(R.id.sp_maintenance_check)
    AppCompatSpinner spMaintenanceCheck;
    @BindView(R.id.et_people)
    EditText etPeople;
    /**
     * Host activity, cast in initView, so this fragment only works inside
     * Maintenance4GNewActivity. It provides showProgress, hideProgress, closeKey and finish.
     */
    Maintenance4GNewActivity activity;
    private LoginBean loginData;
    /**
     * Set by the radio group: rb_type_one gives "1", rb_type_two gives "2", rb_type_four gives
     * "0". The "0" default matches rb_type_four.
     */
    private String channelType = "0";
    /**
     * Overwritten by the check spinner with the id of the chosen entry.
     */
    private String checkStatus = "0"; // 射频绑定对照状态 0：正常 1：手机号码已参加过活动2：终端串号已参加过活动
    /**
     * Overwritten by the source spinner, whose only entry has id "2", so the value stays "2".
     */
    private String acceptWay = "2"; // "2"为沃受理
    /**
     * Stays empty until a channel search succeeds and an item is selected in the develop spinner.
     * submit sends whatever is held.
     */
    private String channelId = ""; // 渠道Id
    private String channelName = ""; //渠道名称

    /**
     * City id from the city spinner. It stays null until the spinner reports a selection, and null
     * is what submit sends.
     */
    private String city;    //市
    /**
     * Shared by initView and showDataPicker. showDataPicker replaces it with a fresh instance
     * before building each dialog.
     */
    Calendar calendar;
    private List<Activity4GInfo> cityList = new ArrayList<>();

    ActivityInfo4GAdapter cityAdapter;
    ActivityInfo4GAdapter developAdapter;
    ActivityInfo4GAdapter sourceAdapter;
    ActivityInfo4GAdapter checkType;
    /**
     * Date dialogs are created on first use and then reused, so each is built once per fragment
     * instance.
     */
    DatePickerDialog start;
    DatePickerDialog end;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_maintenance_4g_qurey;
    }

    @Override
    protected void initView() {
        // Submit starts enabled before any input. The first edit of the phone or IMEI field runs
        // changeStatue, which recomputes this state.
        mBtnSubmit.setEnabled(true);
        activity = (Maintenance4GNewActivity) getActivity();
        loginData = DataManager.getInstance().getUserInfo().loginData;

        //默认时间
        calendar = Calendar.getInstance();
        // Dates are written as year-month-day without zero padding. Calendar.MONTH is zero-based,
        // hence the +1: a month value of 2 prints as 3. Both fields start at today and are sent to
        // the server exactly as displayed.
        spStart.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        spEnd.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));

        mTxtMaintenanceServiceCodeOneListener = mTxtMaintenanceServiceCodeOne.getKeyListener();
        // channelType changes only when the user picks a different radio button; an id not listed
        // leaves it unchanged.
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type_one:
                        channelType = "1";
                        break;
                    case R.id.rb_type_two:
                        channelType = "2";
                        break;
                    case R.id.rb_type_four:
                        channelType = "0";
                        break;
                    default:
                        break;
                }
            }
        });


        //查询渠道信息下拉列表
        developAdapter = new ActivityInfo4GAdapter(getContext());
        // The develop spinner gets an empty adapter here. queryDevelopment fills it through
        // initDevelop once a channel search returns results.
        sp_maintenance_develop.setAdapter(developAdapter);
        //初始化城市下拉框
        initCity();


        // 初始化check状态下拉列表
        initCheck();
        //初始化受理渠道
        initSource();
    }


    //搜索后获取渠道信息并初始化下拉框
    private void initDevelop(ArrayList<DevelopChannelBean.DealerBean> data){
        // Old search results are cleared first, so each successful search replaces the list. Each
        // dealer's id and name become the item's id and name, which the selection listener below
        // copies into channelId and channelName.
        developAdapter.removeALL();
        List<Activity4GInfo> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Activity4GInfo info = new Activity4GInfo();
            info.setActivityId(data.get(i).getDealer_id());
            info.setActivityName(data.get(i).getDealer_name());
            list.add(info);
        }
        developAdapter.setData(list);
        // The spinner is shown only after at least one dealer has been returned.
        sp_maintenance_develop.setVisibility(View.VISIBLE);
        sp_maintenance_develop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                channelId = ((Activity4GInfo)parent.getAdapter().getItem(position)).getActivityId();
                channelName = ((Activity4GInfo)parent.getAdapter().getItem(position)).getActivityName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a one-item source list whose id "2" equals acceptWay's default, so a selection event
     * changes nothing.
     */
    private void initSource() {
        sourceAdapter = new ActivityInfo4GAdapter(getContext());
        spMaintenanceSource.setAdapter(sourceAdapter);
        List<Activity4GInfo> list = new ArrayList<>();
        Activity4GInfo info = new Activity4GInfo();
        info.setActivityId("2");
        info.setActivityName("沃受理");
        list.add(info);
        sourceAdapter.setData(list);
        spMaintenanceSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                acceptWay = ((Activity4GInfo)parent.getAdapter().getItem(position)).getActivityId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds three check states with ids "0", "1" and "2", in that order. The first one equals
     * checkStatus's default.
     */
    private void initCheck() {
        checkType = new ActivityInfo4GAdapter(getContext());
        spMaintenanceCheck.setAdapter(checkType);
        List<Activity4GInfo> list = new ArrayList<>();
        Activity4GInfo info0 = new Activity4GInfo();
        info0.setActivityId("0");
        info0.setActivityName("正常");
        Activity4GInfo info1 = new Activity4GInfo();
        info1.setActivityId("1");
        info1.setActivityName("手机号码已参加过活动");
        Activity4GInfo info2 = new Activity4GInfo();
        info2.setActivityId("2");
        info2.setActivityName("终端串号已参加过活动");
        list.add(info0);
        list.add(info1);
        list.add(info2);
        checkType.setData(list);
        spMaintenanceCheck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                checkStatus = ((Activity4GInfo)parent.getAdapter().getItem(position)).getActivityId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the city spinner from the logged-in user's city list. If that list is null the spinner
     * stays empty and city stays null.
     */
    private void initCity() {
        // 城市下拉列表
        cityAdapter = new ActivityInfo4GAdapter(getContext());
        spMaintenanceCity.setAdapter(cityAdapter);
        LoginBean mLoginBean = DataManager.getInstance().getUserInfo().loginData;
        // cityList is a field, so it is cleared before refilling to avoid duplicates if this runs
        // again.
        cityList.clear();
        if (mLoginBean.getCitylist() != null) {
            for (LoginBean.CitylistBean bean : mLoginBean.getCitylist()) {
                Activity4GInfo cityInfo = new Activity4GInfo();
                cityInfo.setActivityId(bean.getId());
                cityInfo.setActivityName(bean.getName());
                cityList.add(cityInfo);
            }
        }
        cityAdapter.setData(cityList);
        spMaintenanceCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                city = ((Activity4GInfo)adapterView.getAdapter().getItem(position)).getActivityId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Type 0 opens the start-date dialog and type 1 opens the end-date dialog; any other value
     * does nothing. A dialog's initial date is the day it was first opened.
     */
    private void showDataPicker(int type) {
        switch (type) {
            case 0:
                if (start == null) {
                    calendar = Calendar.getInstance();
                    start = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Same unpadded format as initView. cancel closes the dialog after the
                            // text is updated.
                            spStart.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            start.cancel();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                start.show();
                break;
            case 1:
                if (end == null) {
                    calendar = Calendar.getInstance();
                    end = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            spEnd.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            end.cancel();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                end.show();
                break;
        }
    }

    /**
     * Runs after every edit in either field, including setText from a scan, so the button state
     * follows the current text.
     */
    @OnTextChanged(value = {R.id.txt_maintenance_phone, R.id.txt_maintenance_service_code_one}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        changeStatue();
    }

    void changeStatue() {
        // Example: an 11-digit phone with a 14-digit IMEI fails checkIMEI, so the button is
        // disabled.
        mBtnSubmit.setEnabled(
                getBusinessNumVal(mTxtMaintenancePhone.getText().toString())
                        && checkIMEI(mTxtMaintenanceServiceCodeOne)
        );
    }

    /**
     * Returns false if any non-blank field is not 15 digits, and false if every field is blank;
     * otherwise true. Text is trimmed first. With a single field: blank gives false, 15 digits
     * gives true, and 15 digits plus surrounding spaces also gives true.
     */
    private boolean checkIMEI(EditText... imeiEds) {
        if (imeiEds == null) {
            return false;
        }

        int imeiEdLength = imeiEds.length;
        int nullImeiCount = 0;

        for (EditText imeiEd : imeiEds) {
            String strIMEI = imeiEd.getText().toString().trim();

            // 判断IMEI码是否正确
            if (!"".equals(strIMEI) && !getIMEIVal(strIMEI)) {
                return false;
            }
            if ("".equals(strIMEI)) {
                nullImeiCount++;
            }
        }


        //至少有一个IMEI不为空
        return imeiEdLength != nullImeiCount;
    }

    @OnFocusChange(R.id.txt_maintenance_phone)
    void onMaintenancePhoneFocusChange(boolean b) {
        // Fires only when focus leaves the field (b is false). An empty field also triggers the
        // toast, since it is not 11 digits.
        if (!b && !getBusinessNumVal(mTxtMaintenancePhone.getText().toString())) {
            ToastUtil.showToast(this, "请输入11位业务号码");
        }
    }

    @OnFocusChange(R.id.txt_maintenance_service_code_one)
    void onMaintenanceServiceCodeFocusChange(boolean b) {
        // Unlike checkIMEI, this checks the untrimmed text, so a trailing space shows the toast
        // even when the button stays enabled.
        if (!b && !getIMEIVal(mTxtMaintenanceServiceCodeOne.getText().toString())) {
            ToastUtil.showToast(this, "IMEI编号必须是15位数字");
        }
    }

    private boolean getBusinessNumVal(String str) {
        // Exactly 11 ASCII digits. matches() already requires the whole string to match, so the
        // anchors add nothing. The pattern is compiled again on every call.
        Pattern cp = Pattern.compile("^[0-9]{11}$");
        Matcher cm = cp.matcher(str);
        return cm.matches();
    }

    private boolean getIMEIVal(String str) {
        // Exactly 15 ASCII digits. Both the focus check and the scan result use this test.
        Pattern cp = Pattern.compile("^[0-9]{15}$");
        Matcher cm = cp.matcher(str);
        return cm.matches();
    }

    @OnClick({R.id.sp_start, R.id.sp_end, R.id.btn_submit, R.id.qr_code_btn_one, R.id.query_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sp_start:
                showDataPicker(0);
                break;
            case R.id.sp_end:
                showDataPicker(1);
                break;
            case R.id.btn_submit:
                // The progress dialog opens before submit runs. submit closes it on its blank-IMEI
                // return, and the response handler closes it when a reply arrives.
                activity.showProgress("提交中...");
                submit();
                break;
            case R.id.qr_code_btn_one:
                // 扫码获取IMEI1
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1000);
                break;
            case R.id.query_button:
                queryDevelopment();
                break;
        }
    }

    /**
     * Requires non-blank search text. The same trimmed text is sent as both channel id and channel
     * name, together with the user's own city.
     */
    private void queryDevelopment() {
        if (!TextUtils.isEmpty(etDevelop.getText().toString().trim())) {
            activity.showProgress("查询中...");
            RequestDevelopQuery q = new RequestDevelopQuery();
            LoginBean mLoginBean = DataManager.getInstance().getUserInfo().loginData;

            q.setChannelId(etDevelop.getText().toString().trim());
            q.setChannelName(etDevelop.getText().toString().trim());
            q.setCity(mLoginBean.getCity());

            RequestBaseModel<BaseModelJson<RequestDevelopQuery>> baseModel = new RequestBaseModel<>();
            BaseModelJson<RequestDevelopQuery> baseModelJson = new BaseModelJson<>();
            baseModelJson.setMsg(q);

            baseModel.setAction(Const.SEARCH_IMSI);
            baseModel.setReq(baseModelJson);
            baseModel.setSessionID(mLoginBean.getSessionID());

            // Progress is hidden for every message. Only a success code is parsed; any other
            // message ends with nothing shown. A reply code of "0000" with a non-empty list fills
            // the spinner and hides the keyboard. An empty list or any other code shows a toast
            // instead.
            OkHttpUtils.getInstance(mActivity).post(Const.WEB_HOST + Const.SEARCH_IMSI, baseModel, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    activity.hideProgress();
                    if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                        ResponseDevelop responseDevelop = new Gson().fromJson(msg.obj.toString(), ResponseDevelop.class);
                        if ("0000".equals(responseDevelop.getCode())) {
                            if (responseDevelop.queryInfo.size() > 0) {
                                initDevelop(responseDevelop.queryInfo);
                                activity.closeKey();
                            } else {
                                ToastUtil.showToast(getActivity(), "未查询到相关渠道信息");
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), responseDevelop.getMsg());
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "请输入渠道信息");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the scanner is handled; cancelled or other results are
        // ignored. A missing intent leaves the result empty, which then fails the format check.
        if (resultCode == 100) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("result");
            }

            // 只提取前15位
            if (result.length() > 15) {
                result = result.substring(0, 15);
            }

            // Runs after truncation. For example, a 17-character scan keeps its first 15
            // characters and is rejected here unless all 15 are digits.
            if (!getIMEIVal(result)) {
                ToastUtil.showToast(this, "IMEI格式不正确");
                return;
            }

            // setText fires afterTextChanged, so the submit button is re-evaluated with the
            // scanned IMEI.
            if (requestCode == 1000) {
                // IMEI1
                mTxtMaintenanceServiceCodeOne.setText(result);
            }
        }
    }

    @Override
    protected void initData() {

    }

    private void submit() {

        // Runs before anything is built. On blank input it closes the progress dialog that onClick
        // opened and re-enables the button.
        if ("".equals(mTxtMaintenanceServiceCodeOne.getText().toString().trim())){
            ToastUtil.showToast(this, "IMEI1不能为空！");
            activity.hideProgress();
            mBtnSubmit.setEnabled(true);
            return;
        }

        // 初始化查询对象
        RequestMaintenanceQuery requestMaintenance = new RequestMaintenanceQuery();
        LoginBean mLoginBean = DataManager.getInstance().getUserInfo().loginData;
        // Province and district come from the login data and city comes from the spinner. Channel
        // fields come from the last develop-spinner selection, and the dates are the displayed
        // text.
        requestMaintenance.setProvince(mLoginBean.getProvince());
        requestMaintenance.setCity(city);
        requestMaintenance.setDistrict(mLoginBean.getDistrict());
        requestMaintenance.setChannelId(channelId);
        requestMaintenance.setSerialNumber(mTxtMaintenancePhone.getText().toString().trim());
        requestMaintenance.setImei(mTxtMaintenanceServiceCodeOne.getText().toString().trim());
        requestMaintenance.setChannelName(channelName);
        requestMaintenance.setAcceptWay(acceptWay);
        requestMaintenance.setCheckStatus(checkStatus);
        requestMaintenance.setBeginDate(spStart.getText().toString());
        requestMaintenance.setEndDate(spEnd.getText().toString());

        RequestBaseModel<BaseModelJson<RequestMaintenanceQuery>> baseModel = new RequestBaseModel<>();
        BaseModelJson<RequestMaintenanceQuery> baseModelJson = new BaseModelJson<>();
        baseModelJson.setMsg(requestMaintenance);

        // The action name is both the request's action field and the path appended to WEB_HOST,
        // the same pattern as the channel search.
        baseModel.setAction(Const.SEARCH_IMSI_QUERY);
        baseModel.setReq(baseModelJson);
        baseModel.setSessionID(mLoginBean.getSessionID());

        // requestMaintenance is captured by the handler and passed on to the result screen. A code
        // of "0000" with no records produces no message. Another code shows the reply's detail
        // text, and a failed request only closes the progress dialog.
        OkHttpUtils.getInstance(mActivity).post(Const.WEB_HOST + Const.SEARCH_IMSI_QUERY, baseModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                activity.hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    ResMaintenanceInfo resMaintenanceInfo = new Gson().fromJson(msg.obj.toString(), ResMaintenanceInfo.class);

                    if("0000".equals(resMaintenanceInfo.getCode())){
                        if (resMaintenanceInfo.getQueryInfo().size() > 0){
                            // 跳转到查询结果
                            Intent intent = new Intent(getActivity(), Maintenance4GResultActivity.class);
                            // The result screen gets the request itself under the action-name key,
                            // not the reply, so it can rebuild the query from these fields.
                            // putExtra with an object needs it to be Serializable or Parcelable.
                            intent.putExtra(Const.SEARCH_IMSI_QUERY, requestMaintenance);
                            startActivity(intent);
                            return;
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), resMaintenanceInfo.getDetail());
                    }
                }
            }
        });


    }

    /**
     * Finishes the host activity about one second later. TimerTask runs on the Timer's own
     * background thread, not the UI thread.
     */
    private void close() {
        TimerTask timetask = new TimerTask() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(timetask, 1000);
    }

}
