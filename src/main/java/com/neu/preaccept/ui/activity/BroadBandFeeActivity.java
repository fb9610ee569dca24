/*
 * Lets an operator look up a broadband subscriber, show the account details, and then move the
 * order on to the next screen. A search is sent by service number or by online account, and a
 * successful answer fills the detail panel and stores several fields. It then immediately chains a
 * second query whose answer supplies cert_num. A Bluetooth ID-card read can prefill the contact
 * name and address and record the certificate type on AssembleReqManager. The next button
 * validates the contact fields, runs a blacklist check with the stored cert_num, saves the
 * customer info and opens BroadBandListActivity with the stored values as extras. Every network
 * answer arrives on a Handler and writes into the activity's shared fields, so the order of these
 * callbacks decides what each later step sees.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BandRateRespBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.QueryCertNumRespBean;
import com.neu.preaccept.bean.UserDataRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.RateAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BaseActivity hooks are supplied here: initLayoutId gives the layout, initView sets the
 * initial hidden state and initData creates the order id. mContext, showProgress, hideProgress and
 * isTimeout are used from the base class.
 */
public class BroadBandFeeActivity extends BaseActivity {

    /**
     * The typed text is the query_data of the user lookup and the service_id in the common block
     * of every request built here. It also becomes the serial number when next is pressed.
     */
    @BindView(R.id.pre_login_busness_number)    //业务号码
    public EditText bNumber;
    @BindView(R.id.query_type)   //查询方式
    TextView query_type;
    @BindView(R.id.service_type)   //服务类型
    TextView service_type;
    /**
     * The detail panel stays invisible until a lookup returns a success code, so the operator
     * cannot proceed on an empty result.
     */
    @BindView(R.id.scrollView)   //展示所有信息
    ScrollView scrollView;

    @BindView(R.id.contact_person)   //联系人
    EditText personEdit;

    @BindView(R.id.contact_phone)    //联系电话
    public EditText phoneEdit;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.braoad_account)
    TextView braoad_account;
    @BindView(R.id.broad_name)
    TextView broad_name;
    @BindView(R.id.braoad_state)
    TextView braoad_state;
    @BindView(R.id.braoad_current_speed)
    TextView braoad_current_speed;
    @BindView(R.id.braoad_final_date)
    TextView braoad_final_date;
    /**
     * Shows the chosen rate description, filled either with the first entry returned by
     * searchBandRate or with the row the operator taps in the speed dialog.
     */
    @BindView(R.id.braoad_up_speed)
    TextView upRate;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;

    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.broad_speed)
    RelativeLayout broad_speed;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    /**
     * Stays null until the ID-card area is tapped, which is why onDestroy checks it before
     * releasing.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Holds the last card delivered by a successful read; setIdcardInfo reads name and address
     * back from it.
     */
    IdCardItem idcardInfo;
    /**
     * Rate options from searchBandRate; the speed dialog opens only while this is non-null and
     * non-empty.
     */
    List<BandRateRespBean.ResultBean.RespBean> list;
    /**
     * These exact labels are compared again in showQueryDialog to choose query_code, so a changed
     * label must also be changed in that comparison.
     */
    String[] data = {"服务号码", "上网账号"};
    /**
     * Sent as query_type in messageSearch; it stays at its last value when the dialog picks a
     * label that matches neither comparison.
     */
    String query_code = "1";//1服务号码 2上网账号
    /**
     * Created once in initData and reused as order_no by all three query requests; the blacklist
     * check instead sets a fresh id on AssembleReqManager.
     */
    String orderId = "";
    String serviceId = "";
    /**
     * net_account and ser_num are both copied from the same service_num field of the lookup
     * answer.
     */
    String net_account = "";
    String user_name = "";
    /**
     * Stays the empty string until searchCertNum succeeds, and checkBlackNameList sends whatever
     * value it holds at that moment.
     */
    String cert_num = "";
    String normalize_date = "";
    String ser_num = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_broad_band_fee;
    }

    @Override
    protected void initView() {
        // The label matches the default query_code of "1" so the display and the request agree
        // before any selection.
        query_type.setText("服务号码");
        // The results area and the next button start hidden and are shown together only in the
        // success branch of messageSearch.
        scrollView.setVisibility(View.INVISIBLE);
        line.setVisibility(View.INVISIBLE);
        btn_next.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Generated before any click, so every lookup request from this screen carries the same
        // order number.
        orderId = CommonUtil.getRandomOrdersId(BroadBandFeeActivity.this);
    }

    /**
     * One handler dispatches on view id for the search, speed, next, ID-card and query-type views.
     */
    @OnClick({R.id.btn_search, R.id.broad_speed, R.id.btn_next, R.id.id_card_info_layout, R.id.service_type_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Only a completely empty field is rejected; text made only of spaces still starts
                // a query.
                if (!TextUtils.isEmpty(bNumber.getText().toString())) {
                    messageSearch();
                } else {
                    ToastUtil.showToast(BroadBandFeeActivity.this, "请输入业务号码");
                }

                break;
            case R.id.id_card_info_layout:
                prepareBlueToothDevice();
                break;
            case R.id.btn_next:
                // The serial number is stored before validation, so it is recorded even when the
                // contact checks below return early.
                AssembleReqManager.getInstance().setSerialNumber(bNumber.getText().toString());
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(BroadBandFeeActivity.this, R.string.prelogin_tips_contact_person_check);
                    return;
                }

                if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(BroadBandFeeActivity.this, R.string.prelogin_tips_contact_phone_check);
                    return;
                }

                // Navigation is not done here: the next screen is started only inside the
                // blacklist callback after both success codes arrive.
                checkBlackNameList();

                break;
            case R.id.broad_speed:
                // Guards against tapping the speed row before any rate list has arrived.
                if (list != null && list.size() > 0) {
                    showSpeedDialog(list);
                }

                break;
            case R.id.service_type_layout:
                showQueryDialog(data);
                break;
        }
    }

    /**
     * Builds a bottom-anchored picker over the given rate list; picking a row copies its rate
     * description into upRate and closes the dialog.
     */
    public void showSpeedDialog(List<BandRateRespBean.ResultBean.RespBean> list) {
        final RateAdapter sAdapter = new RateAdapter(this, list);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_choose_speed, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(sAdapter);
        Button btnCancel = dialogView.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final AlertDialog dialog = new AlertDialog.Builder(BroadBandFeeActivity.this).create();
        // show() runs before the window content is replaced, so the dialog's own layout exists
        // first and is then swapped for dialogView.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog spans the full screen width and half its height, e.g. a 1080 x 1920 display
        // gives a 1080 x 960 dialog.
        p.width = d.getWidth();    //宽度
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dialog.dismiss();


                // The position indexes the same list that backs RateAdapter, so the row tapped and
                // the description shown refer to the same entry.
                upRate.setText(list.get(position).getRate_desc());
            }

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 准备蓝牙设备
     */
    private void prepareBlueToothDevice() {
        // Connecting requires a non-empty "bluetooth" preference; without one a tip is shown and
        // no manager is created.
        if (TextUtils.isEmpty(SharePrefUtil.getString(BroadBandFeeActivity.this, "bluetooth", ""))) {
            ToastUtil.showToast(BroadBandFeeActivity.this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(BroadBandFeeActivity.this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        // The card data does not come back from connect(); it arrives later as a message on
        // deviceState.
        mReadWriteCardManager.connect();
    }

    /**
     * Only a READIDCARD message with arg1 equal to 0 and a non-null IdCardItem reaches
     * setIdcardInfo; every other message is ignored.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 读卡成功
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) {
                IdCardItem idcardItem = (IdCardItem) msg.obj;
                if (idcardItem != null) {
                    setIdcardInfo(idcardItem);
                }
            }
        }
    };

    /**
     * 解析身份证并显示信息
     */
    private void setIdcardInfo(IdCardItem idcard) {
        // Kept in a field so the contact fields below and later steps read the same card.
        idcardInfo = idcard;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardUtil = new IdcardShowUtil(this);
        nameView.setText(idcardUtil.setNameText(idcard.name.trim()));
        // A null idCardType falls into the else branch together with "J", showing the pass number
        // instead of nation.
        if (idcard.idCardType != null && !idcard.idCardType.equals("J")) {
            if (idcard.sex_code != null && !idcard.sex_code.isEmpty()) {
                genderView.setText(idcardUtil.setGenderText(idcard.getSexStr(idcard.sex_code)));
            }
            if (idcard.nation_code != null && !idcard.nation_code.isEmpty()) {
                nationView.setText(idcardUtil.setNationText(IdCardItem.getNationStr(idcard.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            // Unlike the first branch, sex_code is passed on here without a null or empty check.
            genderView.setText(idcardUtil.setGenderText(idcard.getSexStr(idcard.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardUtil.setTrafficText(idcard.passNumber));
        }
        // birth_year goes to birthdayView and month and day go to yearView, following the helper
        // names used.
        birthdayView.setText(idcardUtil.setBirthdayText(idcard.birth_year));
        yearView.setText(idcardUtil.setMonthText(idcard.birth_month, idcard.birth_day));
        addressView.setText(idcardUtil.setAddressText(idcard.address.trim()));
        numView.setText(idcardUtil.setIdcardNumText(idcard.id_num));
        agencyView.setText(idcardUtil.setAgencyText(idcard.sign_office));
        timeView.setText(idcardUtil.setTimeText(idcard.useful_s_date));
        idcardImage.setImageBitmap(idcard.picBitmap);

        // Prefills the contact name and address from the card; trim() here requires the card's
        // name and address to be non-null.
        personEdit.setText(idcardInfo.name.trim());
        addressEdit.setText(idcardInfo.address.trim());

        // The same test as above picks the certificate type: "SFZ18" for the first branch,
        // otherwise "GAT" together with the pass number as cert_num2.
        if (idcard.idCardType != null && !idcard.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcard.passNumber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager exists only if the ID-card area was tapped, hence the null check before
        // releasing it.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * Stores a CustInfo on AssembleReqManager with the card-related fields set to empty strings,
     * the contact name and phone from the inputs, and the cert number and customer name from the
     * earlier queries.
     */
    public void saveCustInfo() {
        CustInfo info = new CustInfo();
        info.setCertSex("");
        info.setCertType("");
        info.setCertPhoto("");
        info.setCertNation("");
        info.setCertVerified("");
        info.setCertEffectedDate("");
        info.setContactName(personEdit.getText().toString().trim());
        info.setContactPhone(phoneEdit.getText().toString().trim());
        info.setCertNum(cert_num);
        info.setCustomerName(user_name);
        AssembleReqManager.getInstance().setmCustInfo(info);
    }

    /**
     * Sends the user-data query for the typed number. On success it shows the detail panel, stores
     * name, account, service number and service type, and then chains searchCertNum.
     */
    public void messageSearch() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.wb.qry.userdata");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(bNumber.getText().toString());
        // The session id comes from preferences, defaulting to an empty string when none is
        // stored.
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map map = new HashMap();
        // query_code tells the server whether query_data holds a service number ("1") or an online
        // account ("2").
        map.put("query_type", query_code);
        map.put("query_data", bNumber.getText().toString());
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(map);
        OkHttpUtils.getInstance(BroadBandFeeActivity.this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden first so that every outcome, including failure and a caught
                // exception, clears the spinner.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandFeeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:

                        try {
                            Gson gson = new Gson();
                            // msg.obj is parsed as JSON; a parse error or a missing nested object
                            // is caught by the catch at the end of this case.
                            UserDataRespBean bean = gson.fromJson(msg.obj.toString(), UserDataRespBean.class);
                            if (bean == null) {
                                break;
                            }
                            // When isTimeout reports true for the response code, nothing more is
                            // done here.
                            if (isTimeout(bean.getCode())) {
                                break;
                            }
                            // Success needs both the outer res_code and the inner result code to
                            // equal "00000"; each level reports its own message on failure.
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getCode().equals("00000")) {
                                    normalize_date = bean.getResult().getResp().getNormalize_date();
                                    scrollView.setVisibility(View.VISIBLE);
                                    line.setVisibility(View.VISIBLE);
                                    btn_next.setVisibility(View.VISIBLE);
                                    user_name = bean.getResult().getResp().getUser_name();
                                    braoad_account.setText(bean.getResult().getResp().getNet_account());
                                    broad_name.setText(bean.getResult().getResp().getUser_name());
                                    braoad_state.setText(bean.getResult().getResp().getUser_status_desc());
                                    braoad_current_speed.setText(bean.getResult().getResp().getBroadband_rate());
                                    braoad_final_date.setText(bean.getResult().getResp().getBroadband_inactive_time());
                                    service_type.setText(bean.getResult().getResp().getService_type_desc());
                                    // Both net_account and ser_num take the service number;
                                    // ser_num is the key for the follow-up queries.
                                    net_account =bean.getResult().getResp().getService_num();
                                    ser_num = bean.getResult().getResp().getService_num();
                                    // accessType and str_service_type receive the same service
                                    // type and are forwarded later as two separate extras.
                                    accessType = bean.getResult().getResp().getService_type();
                                    str_service_type = bean.getResult().getResp().getService_type();
                                    // The cert-number query starts only after this lookup
                                    // succeeds, because it needs ser_num set just above.
                                    searchCertNum();

                                } else {
                                    ToastUtil.showToast(BroadBandFeeActivity.this, bean.getResult().getMsg());
                                }


                            } else {
                                // An empty server message produces no toast, so the operator sees
                                // nothing for that failure.
                                String resMsg = bean.getRes_message();
                                if (!TextUtils.isEmpty(resMsg)) {
                                    ToastUtil.showToast(BroadBandFeeActivity.this, resMsg);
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
     * Filled from the lookup answer and passed to the next screen as "accessType".
     */
    String accessType = "";
    /**
     * Queries the account by ser_num and, on a double "00000" success, stores cert_num for the
     * blacklist check; it does not change the UI beyond toasts.
     */
    public void searchCertNum() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(bNumber.getText().toString());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map map = new HashMap();
        // Uses ser_num from the lookup answer, not the typed text, so it depends on messageSearch
        // having succeeded first.
        map.put("service_num", ser_num);
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(map);
        OkHttpUtils.getInstance(BroadBandFeeActivity.this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandFeeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:

                        try {
                            Gson gson = new Gson();
                            QueryCertNumRespBean bean = gson.fromJson(msg.obj.toString(), QueryCertNumRespBean.class);
                            if (bean == null) {
                                break;
                            }
                            if (isTimeout(bean.getCode())) {
                                break;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getCode().equals("00000")) {

                                    // On any failure path cert_num keeps its earlier value, which
                                    // starts as the empty string.
                                    cert_num = bean.getResult().getResp().getCert_num();
                                } else {
                                    ToastUtil.showToast(BroadBandFeeActivity.this,bean.getResult().getMsg());
                                }



                            } else {

                                String resMsg = bean.getRes_message();
                                if (!TextUtils.isEmpty(resMsg)) {
                                    ToastUtil.showToast(BroadBandFeeActivity.this, resMsg);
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
     * Fetches the renewal rate list for ser_num, always with query_type "1", and preselects its
     * first entry in upRate.
     */
    public void searchBandRate() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.wb.qry.renewalactivityrate");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(bNumber.getText().toString());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map map = new HashMap();
        map.put("query_type", "1");
        map.put("query_data", ser_num);
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(map);
        OkHttpUtils.getInstance(BroadBandFeeActivity.this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandFeeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:

                        try {
                            Gson gson = new Gson();
                            BandRateRespBean bean = gson.fromJson(msg.obj.toString(), BandRateRespBean.class);
                            if (bean == null) {
                                break;
                            }
                            if (isTimeout(bean.getCode())) {
                                break;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getCode().equals("00000")) {

                                    // The list is replaced even when empty; upRate is only updated
                                    // when at least one entry exists.
                                    list = bean.getResult().getResp();
                                    if (list != null && list.size() > 0) {
                                        upRate.setText(list.get(0).getRate_desc());
                                    }

                                } else {
                                    ToastUtil.showToast(BroadBandFeeActivity.this,bean.getResult().getMsg());
                                }



                            } else {

                                String resMsg = bean.getRes_message();
                                if (!TextUtils.isEmpty(resMsg)) {
                                    ToastUtil.showToast(BroadBandFeeActivity.this, resMsg);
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
     * Set alongside accessType from the same service type and sent as the "serviceType" extra.
     */
    String str_service_type = "";
    /**
     * Runs the blacklist check on cert_num; only when it passes does it save the customer info and
     * start BroadBandListActivity with the number, contact and service fields.
     */
    public void checkBlackNameList() {
        showProgress(getString(R.string.app_tips_loading));
        // A new random order id is set before the request is built, so every next press uses a
        // different id from the lookups above.
        AssembleReqManager.getInstance().setOrderId(CommonUtil.getRandomOrdersId(BroadBandFeeActivity.this));
        // The request is assembled by AssembleReqManager from cert_num and the constant "11".
        BaseRequestModel blackListCheckReq = AssembleReqManager.getInstance().getBlackListCheckReq(BroadBandFeeActivity.this, cert_num, "11");
        OkHttpUtils.getInstance(BroadBandFeeActivity.this).post(Const.URL_BUSINESS, blackListCheckReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandFeeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes res = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (res == null) {
                                break;
                            }
                            if (isTimeout(res.getCode())) {
                                break;
                            }
                            // The outer code is judged by CommonUtil.isReqSuccess here, while the
                            // inner code is still compared to "00000".
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (TextUtils.equals("00000", res.getResult().getCode())) {

                                    Intent intent = new Intent(BroadBandFeeActivity.this, BroadBandListActivity.class);
                                    intent.putExtra("serviceId", ser_num);
                                    intent.putExtra("ship_phone",phoneEdit.getText().toString().trim());
                                    intent.putExtra("ship_name",personEdit.getText().toString().trim());
                                    intent.putExtra("net_account",net_account);
                                    intent.putExtra("normalize_date",normalize_date);
                                    intent.putExtra("accessType",accessType);
                                    intent.putExtra("serviceType",str_service_type);
                                    // Customer info is saved before startActivity so that it is
                                    // already on AssembleReqManager when the next screen opens.
                                    saveCustInfo();
                                    startActivity(intent);

                                } else {
                                    ToastUtil.showToast(BroadBandFeeActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                String resMsg = res.getRes_message();
                                if (!TextUtils.isEmpty(resMsg)) {

                                    ToastUtil.showToast(BroadBandFeeActivity.this, resMsg);
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

            }
        });
    }

    /**
     * Shows a bottom picker of query labels; the choice updates the label, query_code and the
     * business type on AssembleReqManager.
     */
    public void showQueryDialog(final String[] data) {

        BussinessTypeAdapter mBussinessTypeAdapter = new BussinessTypeAdapter(BroadBandFeeActivity.this);
        mBussinessTypeAdapter.setData(data);

        View dialogView = LayoutInflater.from(BroadBandFeeActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = dialogView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(mBussinessTypeAdapter);
        Button btnCancel = dialogView.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(BroadBandFeeActivity.this.getText(R.string.statistics_search_type));
        final AlertDialog dialog = new AlertDialog.Builder(BroadBandFeeActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        Display d = BroadBandFeeActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();    //宽度
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The label is read from the array by position, e.g. position 1 gives "上网账号" and
                // sets query_code to "2".
                String data_type = data[position];
                query_type.setText(data_type);
                if (data_type.equals("服务号码")) {
                    query_code = "1";
                } else if (data_type.equals("上网账号")) {
                    query_code = "2";
                }
                // The chosen label is stored as the business type even when it matches neither
                // known label.
                AssembleReqManager.getInstance().setBussiness_type(data_type);
                dialog.dismiss();
            }

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
