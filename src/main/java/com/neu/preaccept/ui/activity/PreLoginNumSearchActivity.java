/*
 * Drives a real-name registration for one phone number, from entering or scanning the number to a
 * two-step order submission. Each edit of the number field resets the flow; a 13-character entry
 * also asks CBSS for a trade id that submit later sends. A blacklist check that passes calls
 * userNumCheck, whose success relabels the next button for taking a photo. The photo upload result
 * stores a swift number and relabels the button for submitting. submit must run before preCommit,
 * because preCommit sends the order_id that submit's reply stores; preCommit's success closes the
 * screen.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.GetServiceNumberRES;
import com.neu.preaccept.bean.PhonePreCommitRespBean;
import com.neu.preaccept.bean.ReceiverOrderRespBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.fragment.PreLoginIdcardFragment;
import com.neu.preaccept.ui.fragment.PreLoginOfficerFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证号码搜索
 */
public class PreLoginNumSearchActivity extends BaseActivity {

    /**
     * Request code for AcceptOrderActivity, started by toPaperlessActivity; an OK result returns
     * the user to MainActivity.
     */
    public static final int REQUEST_ACTIVITY_PAGERLESS = 0x30;

    /**
     * Request code for PhotoUploadActivity, used by takePhoto and takePhotonull; its OK result
     * carries the swift numbers.
     */
    public static final int REQUEST_ACTIVITY_UPLOAD_PHOTO = 0x20;
    /**
     * Request code whose OK result carries the chosen index into chooseBeanList as the "position"
     * extra.
     */
    private static final int REQUEST_CERT_TYPE = 0x10;

    String TAG = this.getClass().getSimpleName();
    /**
     * Its getTextStr() value is sent as the service id by submit and preCommit and as serialNumber
     * by checkCbss; every edit runs onAfterTextChanged.
     */
    @BindView(R.id.pre_login_busness_number)
    public DivisionEditText bNumber;
    @BindView(R.id.bt_pre_login_scannumber)
    Button bt_pre_login_scannumber;
    /**
     * Shows the name of the certificate type chosen through REQUEST_CERT_TYPE.
     */
    @BindView(R.id.document_type)
    TextView documentType;
    //身份证
    private PreLoginIdcardFragment idcardFragment;
    /**
     * The only fragment that initData adds to the layout, so it is the one that gets next-button
     * labels while idcardFragment is not visible.
     */
    private PreLoginOfficerFragment officerFragment;

    /**
     * Certificate types the user can choose; the id of the entry at position is sent by
     * userNumCheck and blackListCheck.
     */
    private ArrayList<BottomChooseBean> chooseBeanList;
    /**
     * Index into chooseBeanList, 0 by default; replaced only by the REQUEST_CERT_TYPE result.
     */
    private int position = 0;

    /**
     * Filled from the photo upload result together with oldCustReqSwiftNum; both keep "" if the
     * extras are absent before any result.
     */
    private String custReqSwiftNum = "";
    private String oldCustReqSwiftNum = "";
    /**
     * Emptied by initAll on each number edit and refilled from the upload result, so a swift
     * number never carries over to a new number.
     */
    String swiftNum;
    /**
     * Random order number made once in initData; submit and preCommit both send it as order_no, so
     * the two steps share one number.
     */
    private String orderId;
    /**
     * Order id from submit's mall_resp, which preCommit sends back; it is null until submit
     * succeeds.
     */
    private String order_id;
    private String tradeId;//CBSS 工单ID
    /**
     * Filled outside this class; takePhoto, takePhotonull and blackListCheck read certName and
     * certNum, and blackListCheck passes both on to userNumCheck.
     */
    public String cardDeptId;
    public String certNum;
    public String certName;
    public String certType;

    /**
     * Fills the choice list with one passport entry (id "12"), so position 0 selects it, and the
     * "11" test in onActivityResult matches no entry of this list.
     */
    @Override
    protected void initView() {

        chooseBeanList = new ArrayList<>();
        chooseBeanList.add(new BottomChooseBean("12", "护照", false));
    }

    @Override
    protected void initData() {
        // Only officerFragment is added; idcardFragment is created but not added here, so its
        // isVisible() stays false and label updates reach officerFragment.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        idcardFragment = new PreLoginIdcardFragment();
        officerFragment = new PreLoginOfficerFragment();
        ft.add(R.id.frame_layout, officerFragment, "officerFragment");
        ft.commit();

        // Made once per screen, so every submit and preCommit from this screen uses the same
        // order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
    }

    /**
     * Runs after every change to the number field, including text set by getServiceNumber after a
     * scan.
     */
    @OnTextChanged(value = R.id.pre_login_busness_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {
        // A new number must not keep the CBSS order id of an earlier one.
        tradeId = null;
        // The test uses the full editable text, not getTextStr(), so the CBSS lookup fires only
        // when the displayed text is exactly 13 characters.
        if (s.toString().length() == 13) {
            checkCbss();
        }
        // Clears swiftNum and restores the "next step" label, so an edited number has to go
        // through the checks and photo step again.
        initAll();
        // Copies the number into the id-card fragment's phone field, but only once that fragment
        // and its view exist.
        if (idcardFragment!=null && idcardFragment.phoneEdit!=null){
            idcardFragment.phoneEdit.setText(bNumber.getTextStr());
        }

    }

    /**
     * Resets the step state: empties swiftNum and puts the "next step" label back on whichever
     * fragment is visible, idcardFragment first.
     */
    public void initAll() {
        swiftNum = "";
        if (idcardFragment.isVisible()) {
            idcardFragment.updateBtnNextState(getString(R.string.next_step));
        } else {
            officerFragment.updateBtnNextState(getString(R.string.next_step));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both buttons hide the keyboard first; only the scan button has further work, and the title
     * save button does nothing else here.
     */
    @OnClick({R.id.bt_title_save, R.id.bt_pre_login_scannumber})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.bt_pre_login_scannumber:
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 1000 is matched in onActivityResult, which treats the returned
                // "result" extra as the scanned code.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Handles only RESULT_OK; cancelled or failed results from any started screen are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CERT_TYPE:
                    if (data != null) {
                        // The extra defaults to 0, and the loop then checks only the entry at that
                        // index, so exactly one entry is marked.
                        position = data.getIntExtra("position", 0);
                        for (int i = 0; i < chooseBeanList.size(); i++) {
                            chooseBeanList.get(i).setCheck(position == i);
                        }
                        documentType.setText(chooseBeanList.get(position).getName());
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // The id-card fragment is shown only for type id "11" and hidden for every
                        // other type.
                        if (TextUtils.equals("11", chooseBeanList.get(position).getId())) {
                            ft.show(idcardFragment);
                        } else {
                            ft.hide(idcardFragment);
                        }
                        ft.commit();
                    }
                    break;
                case REQUEST_ACTIVITY_UPLOAD_PHOTO:
                    // 获取实名制码
                    if (data != null) {
                        // The swift number from the upload screen marks the photo step as done;
                        // onAfterTextChanged empties it again.
                        swiftNum = data.getStringExtra("swiftNum");
                        try {
                            custReqSwiftNum = data.getStringExtra("custReqSwiftNum");
                            oldCustReqSwiftNum = data.getStringExtra("oldCustReqSwiftNum");
                        } catch (Exception e) {

                        }
                        // Shared through AssembleReqManager so that code outside this screen can
                        // read the swift number.
                        AssembleReqManager.getInstance().setSwiftNumber(swiftNum);
                        // The "submit" label signals that the flow is ready for submit().
                        if (idcardFragment.isVisible()) {
                            idcardFragment.updateBtnNextState(getString(R.string.submit));
                        } else {
                            officerFragment.updateBtnNextState(getString(R.string.submit));
                        }
                    }
                    break;
                case REQUEST_ACTIVITY_PAGERLESS:
                    // Clears the flow and returns to the main screen after the paperless screen
                    // confirms.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果该Activity在栈中存在的话就干掉前面所有的Activity
                    startActivity(intent);
                    break;
                case 1000:
                    // 获取扫码结果
                    String scanCode = "";
                    // The scanned value is sent to getServiceNumber as an ICCID; an empty value
                    // shows a toast instead.
                    if (data != null) {
                        scanCode = data.getStringExtra("result");
                    }
                    if (!scanCode.equals("")) {
                        // On success the service number returned for the scan is set into the
                        // field, which in turn runs onAfterTextChanged.
                        getServiceNumber(scanCode);
                    } else {
                        Toast.makeText(this, "未扫描到信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Saves a SelectNumInfo (apply event "320", trade type "02", current number) in DataManager,
     * then opens the photo upload with the bitmap and busi_menu_id "XX_003". The result returns
     * under REQUEST_ACTIVITY_UPLOAD_PHOTO.
     */
    public void takePhoto(Bitmap bitmap) {
        SelectNumInfo info = new SelectNumInfo();
        info.setApplyEvent("320");
        info.setTradeTypeCode("02");
        info.setNumId(bNumber.getTextStr());

        DataManager.getInstance().memorySelectNumInfo(info);
        Intent intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", certName);
        intent.putExtra("certNum", certNum);
        intent.putExtra("busi_menu_id", "XX_003");
        intent.putExtra("bitmap", bitmap);
        intent.putExtra("isShowPagerless",true);
        Log.e("certName---->",certName);
        Log.e("certNum--->",certNum);

        startActivityForResult(intent, REQUEST_ACTIVITY_UPLOAD_PHOTO);
    }

    /**
     * Same as takePhoto, but no bitmap is sent and busi_menu_id is "no"; the result comes back
     * under the same request code.
     */
    public void takePhotonull() {
        SelectNumInfo info = new SelectNumInfo();
        info.setApplyEvent("320");
        info.setTradeTypeCode("02");
        info.setNumId(bNumber.getTextStr());

        DataManager.getInstance().memorySelectNumInfo(info);
        Intent intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", certName);
        intent.putExtra("certNum", certNum);
        intent.putExtra("busi_menu_id", "no");
        intent.putExtra("isShowPagerless",true);
        Log.e("certName---->",certName);
        Log.e("certNum--->",certNum);
        startActivityForResult(intent, REQUEST_ACTIVITY_UPLOAD_PHOTO);
    }


    /**
     * 用户号码校验.
     */
    public void userNumCheck(String certName, String certNum) {
        // Second check, reached from blackListCheck. A check_result of "1" relabels the next
        // button for taking a photo; any other result, or an inner failure code, shows a toast. A
        // failing outer res_code or a timeout ends silently.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel rgs = AssembleReqManager.getInstance().getUserNumCheckReq(this, certName, certNum, chooseBeanList.get(position).getId());
        OkHttpUtils.getInstance(PreLoginNumSearchActivity.this).post(Const.URL_BUSINESS, rgs, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is hidden before any branch, so it closes on failure, success and
                // parse errors alike.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes userNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            // Replies whose code isTimeout (from the base class) flags are dropped
                            // here with no message.
                            if (userNumCheckRes != null && !isTimeout(userNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {
                                        if (TextUtils.equals("1", userNumCheckRes.getResult().getResp().getCheck_result())) {
                                            if (idcardFragment.isVisible()) {
                                                idcardFragment.updateBtnNextState(getString(R.string.app_take_photo));
                                            } else {
                                                officerFragment.updateBtnNextState(getString(R.string.app_take_photo));
                                            }
                                        } else {
                                            ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, userNumCheckRes.getResult().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and missing nested objects end here, so the button
                            // label stays as it was.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }

    /**
     * 实名认证预提交第一步
     */
    public void submit() {
        // First submit step: builds a "wssmall.user.order.makeup" request from the customer info
        // held by AssembleReqManager and the login data. On success it stores order_id and calls
        // preCommit at once.
        showProgress(getString(R.string.app_tips_loading));
        //common
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.order.makeup");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(bNumber.getTextStr());

        commonModel.setSessionID(SharePrefUtil.getString(PreLoginNumSearchActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        //content
        Map<String, Object> contentMap = new HashMap<>();
        //mall_req
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("out_order_id", CommonUtil.getOutOrdersId(this));
        reqMap.put("source_from", "10071");
        reqMap.put("ess_money", "0");
        reqMap.put("is_realname", "1");
        reqMap.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        reqMap.put("is_old", "0");
        reqMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        reqMap.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        reqMap.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        reqMap.put("pay_money", "0");
        // Login data with ifagent "0" is sent as unpaid (WZF/QTZF); any other value is sent as
        // paid through the agent (DLS/ZJXXAPP).
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            reqMap.put("is_pay", "0");
            reqMap.put("pay_method", "WZF");
            reqMap.put("pay_type", "QTZF");
        } else {
            reqMap.put("is_pay", "1");
            reqMap.put("pay_method", "DLS");
            reqMap.put("pay_type", "ZJXXAPP");
        }
        // tradeId stays null until checkCbss receives code "0000". Every edit of the number
        // clears it, so a later number is never sent with an earlier tradeId.
        reqMap.put("cbss_order_id", tradeId);
        reqMap.put("prod_offer_code", "90000000000037346");
        reqMap.put("prod_offer_name", "CBSS号卡返档商品");
        reqMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        reqMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        reqMap.put("ship_addr", "浙江省杭州市滨江区");
        // An empty or null id card type falls back to "SFZ18".
        if (!TextUtils.isEmpty(AssembleReqManager.getInstance().getIdCardType())) {
            reqMap.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        } else {
            reqMap.put("certi_type", "SFZ18");
        }
        reqMap.put("acc_nbr", bNumber.getTextStr());
        reqMap.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        reqMap.put("source_system", "10071");

        //cust_info
        Map<String, String> userInfoMap = new HashMap<>();
        // Only the exact value "男" maps to "M"; any other sex value, blank included, becomes "F".
        userInfoMap.put("cert_sex", AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男") ? "M" : "F");
        userInfoMap.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        userInfoMap.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        // Only type "GAT" gives cert_type "35"; null or any other type gives "11".
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            userInfoMap.put("cert_type", "35");
        } else {
            userInfoMap.put("cert_type", "11");
        }
        userInfoMap.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        String certEffectedDate = AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate();
        // Keeps the first 8 characters, e.g. "20150101-20350101" gives "20150101"; an empty date
        // is sent as "".
        userInfoMap.put("cert_effected_date", TextUtils.isEmpty(certEffectedDate) ? "" : certEffectedDate.substring(0, 8));
        userInfoMap.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        userInfoMap.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        userInfoMap.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());
        //设置cert_expire_date
        String certExpireDate = AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate();
        if (TextUtils.isEmpty(certExpireDate)) {
            userInfoMap.put("cert_expire_date", "");
        } else {
            // Keeps what follows the "-" of the card reader's "start-end" form, or the whole of a
            // picked "yyyyMMdd" date. For example "20150101-20350101" gives "20350101",
            // "20311231" stays "20311231", and "20150101-长期" gives the fixed "20501231".
            certExpireDate = certExpireDate.substring(certExpireDate.indexOf("-") + 1);
            certExpireDate = certExpireDate.contains("长期") ? "20501231" : certExpireDate;
            userInfoMap.put("cert_expire_date", certExpireDate);
        }
        reqMap.put("cust_info", userInfoMap);
        contentMap.put("mall_req", reqMap);

        BaseRequestModel baseRequest = new BaseRequestModel();
        baseRequest.setCommon(commonModel);
        baseRequest.setContent(contentMap);
        // The reply must be handled before preCommit can run, since preCommit needs the order_id
        // stored from it.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequest, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;

                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ReceiverOrderRespBean respBean = new Gson().fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (respBean != null && !isTimeout(respBean.getCode())) {
                                // Unlike the checks that use CommonUtil.isReqSuccess, this step
                                // accepts only the exact code "00000".
                                if (respBean.getRes_code().equals("00000")) {
                                    if (respBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                        order_id = respBean.getResult().getMall_resp().getOrder_id();
                                        preCommit();
                                    } else {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, respBean.getResult().getMall_resp().getResp_msg());
                                    }
                                } else {
                                    String errorMsg = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, errorMsg);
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
     * 预提交第二步
     */

    public void preCommit() {
        // Second submit step: sends the order_id stored by submit, from source system "10071" to
        // receive system "10011". Calling it before submit succeeds sends a null order_id.
        showProgress(getString(R.string.app_tips_loading));
        //common
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.cardno.precommit");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(bNumber.getTextStr());

        commonModel.setSessionID(SharePrefUtil.getString(PreLoginNumSearchActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, Object> contentmap = new HashMap<>();
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("source_system", "10071");
        reqMap.put("receive_system", "10011");
        reqMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        reqMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        reqMap.put("order_id", order_id);

        contentmap.put("bss_order_pre_submit_req", reqMap);

        BaseRequestModel baseRequest = new BaseRequestModel();
        baseRequest.setCommon(commonModel);
        baseRequest.setContent(contentmap);

        // A resp_code of "0" finishes the screen; other codes toast resp_msg and the user stays
        // here.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequest, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;

                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhonePreCommitRespBean respBean = new Gson().fromJson(msg.obj.toString(), PhonePreCommitRespBean.class);
                            if (respBean != null && !isTimeout(respBean.getCode())) {
                                if (respBean.getRes_code().equals("00000")) {

                                    if (respBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                        //预提交成功,后面不需要任何步骤
                                        finish();
                                    } else {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, respBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                    }

                                } else {
                                    String errorMsg = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, errorMsg);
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
     * 黑名单校验
     */
    public void blackListCheck() {
        // First check of the chain: sends certNum and the chosen type id. A result code of "00000"
        // goes on to userNumCheck with the same certName and certNum; other codes toast the
        // message.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel rgs = AssembleReqManager.getInstance().getBlackListCheckReq(this, certNum, chooseBeanList.get(position).getId());

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, rgs, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;

                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes resultRes = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (resultRes != null && !isTimeout(resultRes.getCode())) {
                                // A failing outer res_code or a timeout stops the chain with no
                                // message and no call to userNumCheck.
                                if (CommonUtil.isReqSuccess(resultRes.getRes_code())) {
                                    if (TextUtils.equals("00000", resultRes.getResult().getCode())) {
                                        userNumCheck(certName, certNum);
                                    } else {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, resultRes.getResult().getMsg());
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
     * Set to true when the CBSS lookup answers "0001" and to false on "0000"; any other reply or
     * error leaves it unchanged.
     */
    public boolean isBss = false;

    //获取工单TradeId号
    public void checkCbss() {
        showProgress(getString(R.string.app_tips_loading));
        Map<String, Object> cbssReq = new HashMap<>();
        cbssReq.put("method", "login");
        //cbss req
        Map<String, Object> reqBssMap = new HashMap<>();
        Map<String, String> msgMap = new HashMap<>();
        // The request nests the number and the login city as req.msg.serialNumber and
        // req.msg.eparchycode under method "login".
        msgMap.put("serialNumber", bNumber.getTextStr());
        msgMap.put("eparchycode", DataManager.getInstance().getUserInfo().loginData.getCity());
        reqBssMap.put("msg", msgMap);
        cbssReq.put("req", reqBssMap);

        OkHttpUtils.post(Const.CBSS_ORDER_ID, cbssReq, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;

                    case 1:
                        try {
                            String str = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(str);
                            String code = jsonObject.getString("code");

                            // Code "0001" raises isBss and asks for a CB entry; tradeId then stays
                            // null, as onAfterTextChanged left it.
                            if ("0001".equals(code)) {
                                isBss = true;
                                ToastUtil.showToast(mContext, getResources().getString(R.string.please_input_cb));
                            } else if ("0000".equals(code)) {
                                isBss = false;
                                // The id sits in an object of the same name, e.g.
                                // {"code":"0000","tradeId":{"tradeId":"T1"}} sets tradeId to "T1".
                                JSONObject tradeID = jsonObject.getJSONObject("tradeId");
                                tradeId = tradeID.getString("tradeId");
                            } else {
                                // Any other code shows the reply's "detail"; a missing key lands
                                // in the JSONException catch with no message.
                                String detail = jsonObject.getString("detail");
                                ToastUtil.showToast(mContext, detail);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false from the callback also lets the Handler's own handleMessage run,
                // which this plain Handler does not override.
                return false;
            }
        }));
    }

    /*
     *实名制界面
     */
    public void toPaperlessActivity(String orderNo) {
        OrderBusinessInfo mOrderBusinessInfo = new OrderBusinessInfo();
        mOrderBusinessInfo.setOrderId(orderNo);
        mOrderBusinessInfo.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());
        mOrderBusinessInfo.setNetType("2");
        mOrderBusinessInfo.setBusiead1("");
        mOrderBusinessInfo.setBusiTypeName("");
        mOrderBusinessInfo.setProductId("");
        mOrderBusinessInfo.setProductName("");
        mOrderBusinessInfo.setProductInfo("");

        mOrderBusinessInfo.setUserType("实名返档");
        mOrderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        mOrderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        mOrderBusinessInfo.setScorePhoList(AssembleReqManager.getInstance().getSerialNumber());
        mOrderBusinessInfo.setBusiTypeName("实名返档");
        mOrderBusinessInfo.setBusiTypeCode("900001");
        mOrderBusinessInfo.setProtocolIds("2543");

        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", mOrderBusinessInfo);
        startActivityForResult(intent, REQUEST_ACTIVITY_PAGERLESS);
    }

    /**
     * 物流卡查询ICCID获取服务号码
     */

    public void getServiceNumber(String reqIccid) {
        // Looks up the service number bound to a scanned ICCID with op_type "02". Each call makes
        // a fresh random order_no instead of reusing orderId. On success it writes the number into
        // the field, which runs onAfterTextChanged and may start checkCbss.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("320");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.userinfo.iccid.qry");
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(PreLoginNumSearchActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        HashMap<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("op_type", "02");
        reqMap.put("service_num", "");
        reqMap.put("iccid", reqIccid);
        BaseRequestModel rgs = new BaseRequestModel();
        rgs.setCommon(commonModel);
        rgs.setContent(reqMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, rgs, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PreLoginNumSearchActivity.this, R.string.app_connnect_failure);
                        break;

                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            GetServiceNumberRES serviceNumberRES = new Gson().fromJson(msg.obj.toString(), GetServiceNumberRES.class);
                            if (serviceNumberRES != null && !isTimeout(serviceNumberRES.getCode())) {
                                if (CommonUtil.isReqSuccess(serviceNumberRES.getRes_code())) {
                                    // Other result codes toast the message; only
                                    // JsonSyntaxException is caught, unlike the broader catches
                                    // used by the other requests.
                                    if (TextUtils.equals("00000", serviceNumberRES.getResult().getCode())) {
                                        String serviceNum = serviceNumberRES.getResult().getResp().getService_num();
                                        bNumber.setText(serviceNum);
                                    } else {
                                        ToastUtil.showToast(PreLoginNumSearchActivity.this, serviceNumberRES.getResult().getMsg());
                                    }
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Layout inflated by the base class for this screen, holding the number field, scan button,
     * type label and the fragment frame.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_pre_login_num_search;
    }
}
