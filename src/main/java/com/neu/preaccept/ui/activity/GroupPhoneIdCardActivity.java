/*
 * Drives a phone account-opening screen for group customers, from reading an ID card to handing
 * off to the product screen. A Bluetooth reader result goes to setIdcardInfo, which fills the card
 * views, pre-fills the contact fields and starts checkNewUser. The next button checks the contact
 * fields, then runs checkDevelopPerson (when a developer id is set), checkUser4G (non-BSS),
 * blackListCheck and userNumCheck in that order, each starting the next only from its success
 * callback. The last check opens PhotoUploadActivity; its result fills groupParamBean and picks
 * the next screen. Across the steps, values are collected in the AssembleReqManager singleton and
 * in the idcardInfo and groupParamBean fields.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CbssUserRespBean;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.GroupParamBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.QryGroupResp;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.fragment.PhoneIdcardFragment;
import com.neu.preaccept.ui.fragment.PhoneOfficerFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集客手机开户页
 */
public class GroupPhoneIdCardActivity extends BaseActivity {
    /**
     * Contact name; setIdcardInfo pre-fills it from the card name, and
     * CommonUtil.checkContactNameVal must accept it before any server call starts.
     */
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    /**
     * Contact address; setIdcardInfo pre-fills it from the card address, and checkCommAddressVal
     * checks it after the name and phone.
     */
    @BindView(R.id.contact_address)
    EditText addressEdit;
    /**
     * Written only by the REQUEST_TYPE_CODE result branch, with the name of the chosen entry in
     * chooseBeanList.
     */
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    @BindView(R.id.year_text)
    TextView yearView;
    /**
     * Null until the card area is tapped with a saved device; onDestory is called on it when the
     * photo step returns and again in onDestroy, each time after a null check.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Shown only for cards whose idCardType is null or "J", where it holds passNumber instead of
     * the nation line.
     */
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    /**
     * Holds the last intent built by takePhoto; the photo result comes back through
     * onActivityResult with request code 100.
     */
    private Intent intent;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    /**
     * Ids shown beside the developer and channel labels, kept in step with them by
     * updateDevelopInfo. The next button calls checkDevelopPerson unless developPersonId equals
     * "", so a null id, which is its state when no developer was ever set, also leads to
     * checkDevelopPerson.
     */
    String developPersonId,developChannelId;
    /**
     * checkNewUser makes this visible when the server reports user_num "0" for the card holder,
     * and hides it otherwise.
     */
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    /**
     * idcardFragment, officerFragment and chooseBeanList are used only by the REQUEST_TYPE_CODE
     * result branch, which hides or shows idcardFragment and marks the chosen list entry.
     */
    private PhoneIdcardFragment idcardFragment;
    private PhoneOfficerFragment officerFragment;
    private ArrayList<BottomChooseBean> chooseBeanList;
    /**
     * Request codes for the type picker and the group customer query; the developer picker uses 1
     * and the photo upload uses 100.
     */
    private final int REQUEST_TYPE_CODE = 101;
    private final int REQUEST_GROUP_CODE = 102;
    /**
     * Index returned by the type picker; value 1 hides idcardFragment, and any other value shows
     * it.
     */
    private int position = 0;
    /**
     * Choices for the service type dialog. checkDevelopPerson sends op_type "21" when the label
     * reads "CBSS" and "12" for anything else.
     */
    private String[] data = {"BSS", "CBSS"};
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    /**
     * Order number sent as order_no by checkUser4G and checkDevelopPerson; initData gives
     * AssembleReqManager a separately generated id, so the two values can differ.
     */
    String orderId = "";
    /**
     * Collects the group code and cust id from the group query, the certificate type and address
     * from setGroupParam, and the certify flag; it is passed as the "groupParamBean" extra to the
     * next screen.
     */
    GroupParamBean groupParamBean = new GroupParamBean();
    /**
     * Set to true by initData when the intent order carries both developer codes; initView applies
     * the login defaults only while it is false.
     */
    boolean develop_code;
    /**
     * Labels of the group certificate types. setGroupParam compares the selected label with these
     * constants to pick a numeric code, so a changed label must be changed here too.
     */
    private final String COMPANY_INTRODUCE_MESSAGE = "单位介绍信";
    private final String BUSINESS_LICENCE = "营业执照";
    private final String GROUP_CODE_CERT = "组织机构代码证";
    private final String REPRESENTATIVE_CERTIFICATE = "事业单位法人代表证";
    private final String FARMER_CERTIFICATE = "民办非企业单位登记证书";
    private final String UNITE_CERTIFICATE = "统一社会信用代码证书";
    private String[] dataCertType = {COMPANY_INTRODUCE_MESSAGE, BUSINESS_LICENCE, GROUP_CODE_CERT, REPRESENTATIVE_CERTIFICATE, FARMER_CERTIFICATE, UNITE_CERTIFICATE};
    @BindView(R.id.group_cert_type)
    TextView group_cert_type;
    @BindView(R.id.group_num_layout)
    RelativeLayout group_num_layout;
    @BindView(R.id.group_num)
    TextView group_num;
    @BindView(R.id.group_name)
    TextView group_name;
    @BindView(R.id.group_name_layout)
    RelativeLayout group_name_layout;
    @BindView(R.id.input_cert_type)
    TextView input_cert_type;
    @BindView(R.id.document_type_layout1)
    RelativeLayout document_type_layout1;
    /**
     * Choices for the certificate dialog: "个人证件" stores "GRKH" in AssembleReqManager and anything
     * else stores "JTKH". Only "集团证件" shows the group certificate row and makes setGroupParam fill
     * the certificate type.
     */
    private String[] dataNetType = {"个人证件", "集团证件"};
    @BindView(R.id.document_type_layout2)
    RelativeLayout document_type_layout2;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    BottomChooseBean bottomChooseBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_phone_id_card;
    }

    /**
     * Fills in the developer from the login data, unless an intent order has already fixed it.
     */
    @Override
    protected void initView() {
        if (!develop_code) {
            // Each default developer whose if4G is "0" is written in turn, so when several match,
            // the last one wins. For example, with entries A("1"), B("0") and C("0"), the screen
            // ends with C.
            List<LoginBean.DeveloperBean> defDeveloper = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
            if (defDeveloper != null&&defDeveloper.size()>0) {
                for (int i = 0; i < defDeveloper.size(); i++) {
                    LoginBean.DeveloperBean developerBean = defDeveloper.get(i);
                    if (TextUtils.equals("0", developerBean.getIf4G())) {
                        updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                    }
                }
            } else {
                // With no default developers, only the login channel is shown and developPersonId
                // stays unset, so the next button goes through checkDevelopPerson.
                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }
        }


    }

    /**
     * Keeps the displayed names and the ids in step; saveCustInfo and checkDevelopPerson read the
     * ids, not the labels.
     */
    private void updateDevelopInfo(String dealerName, String dealerId, String developerName, String developerId) {
        developChannel.setText(dealerName);
        developChannelId = dealerId;
        developPerson.setText(developerName);
        developPersonId = developerId;
    }

    /**
     * Sets the defaults: service type BSS, select-number info with fixed codes, and a new order
     * id. Extras from an intent order then override the service type and may lock the developer.
     */
    @Override
    protected void initData() {
        service_type.setText("BSS");
        orderId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setBussiness_type("BSS");
        // A stored SelectNumInfo with an empty number id, kept in DataManager for later screens.
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("301");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);
        // This local orderId hides the field of the same name; only this value goes to
        // AssembleReqManager.
        String orderId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(orderId);
        // Present only when opened from an intent order; a non-null value later sends the photo
        // result to PhoneChoiceComboActivity instead of PhoneChooseProductActivity.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        if (intentbean != null) {
            service_type.setText(getIntent().getStringExtra("busType"));
            AssembleReqManager.getInstance().setBussiness_type(getIntent().getStringExtra("busType"));
            // Both develop_code and develop_point_code must be non-null and non-empty; if either
            // is missing, the login defaults from initView stay in place.
            if (intentbean.getDeveloper_info().getDevelop_code() != null && !"".equals(intentbean.getDeveloper_info().getDevelop_code()) && intentbean.getDeveloper_info().getDevelop_point_code() != null && !"".equals(intentbean.getDeveloper_info().getDevelop_point_code())) {
                develop_code = true;
                // Disabled views do not deliver clicks, so the developer picker cannot replace the
                // values from the intent order.
                developPerson.setEnabled(false);
                developChannel.setEnabled(false);
                updateDevelopInfo(intentbean.getDeveloper_info().getDevelop_point_name(), intentbean.getDeveloper_info().getDevelop_point_code(), intentbean.getDeveloper_info().getDevelop_name(), intentbean.getDeveloper_info().getDevelop_code());
                AssembleReqManager.getInstance().setDevelop_code(intentbean.getDeveloper_info().getDevelop_code());
                AssembleReqManager.getInstance().setDevelop_name(intentbean.getDeveloper_info().getDevelop_name());
                AssembleReqManager.getInstance().setDealerId(intentbean.getDeveloper_info().getDevelop_point_code());
            }
        }

    }

    /**
     * The home button closes the screen; every item then goes on to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles every clickable row and the next button on this screen.
     */
    @OnClick({R.id.id_card_info_layout, R.id.btn_next, R.id.service_type_layout, R.id.develop_person, R.id.develop_channel, R.id.group_name_layout, R.id.group_num_layout, R.id.document_type_layout1, R.id.document_type_layout2})
    void onClick(View view) {
        // Hides the soft keyboard first, so the dialogs and the next screen open without it.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.develop_channel:
            case R.id.develop_person:
                // Opens the developer picker with flag 1; onActivityResult applies the choice only
                // when it returns resultCode 11 for request 1.
                Intent intent = new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_next:
                String btn_title = ((Button) view).getText().toString();
                // The checks run in the order name, phone, address, and the first one that fails
                // shows its own toast and stops the sequence.
                if (CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    if (CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                        if (CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                            // With no developer id, the developer check is skipped. saveCustInfo
                            // then shows a toast and returns if no card was read, and
                            // blackListCheck also returns on a null card, so nothing is sent.
                            if ("".equals(developPersonId)) {
                                saveCustInfo();
                                blackListCheck();
                            } else {
                                // Runs the developer check; only its success path goes on to
                                // saveCustInfo and the card checks.
                                checkDevelopPerson();
                            }
                        } else {
                            ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                        }
                    } else {
                        ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    }
                } else {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                }
                break;
            case R.id.id_card_info_layout:
                // Starts a card read; the result arrives through the deviceState handler.
                prepareBlueToothDevice();
                break;
            case R.id.group_name_layout:
                // The group name row and the group number row both open the same query screen, and
                // the result branch fills both fields together.
                Intent intent1 = new Intent(this, GroupCustomerQryActivity.class);
                startActivityForResult(intent1, REQUEST_GROUP_CODE);
                break;
            case R.id.group_num_layout:
                Intent intent2 = new Intent(this, GroupCustomerQryActivity.class);
                startActivityForResult(intent2, REQUEST_GROUP_CODE);
                break;
            case R.id.document_type_layout1:
                showNetDialog(dataNetType);
                break;
            case R.id.service_type_layout:
                showBussinessDialog(data);
                break;
            case R.id.document_type_layout2:
                showCertDialog(dataCertType);

                break;
        }
    }

    /**
     * 保存客户信息
     */
    public void saveCustInfo() {
        // Every value below comes from the card read, so a missing card stops here with a prompt
        // and stores nothing.
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String name = idcardInfo.name.trim();
        String numId = idcardInfo.id_num;
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(idcardInfo.name.trim());//客户名称
        custInfo.setCertNum(idcardInfo.id_num);//证件号码
        custInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));//证件性别
        custInfo.setCertType("");//证件类型
        custInfo.setCertPhoto("");//拍照后图片
        custInfo.setCertAddr(idcardInfo.address.trim());//证件地址
        // A start date longer than 10 characters is taken as the full validity text. Otherwise it
        // is joined to the end date, for example "20100101" and "20300101" give
        // "20100101-20300101". The same string goes to both the expiry and the effective date.
        if (idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date);//证件失效日期
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date);//证件生效日期
        } else {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//证件失效日期
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//证件生效日期
        }
        custInfo.setCertIssuedat(idcardInfo.sign_office);//签发机关
        // The nation is left empty for a null or "J" card type, which is the same rule
        // setIdcardInfo uses to hide the nation view.
        if (idcardInfo.idCardType == null || idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation("");//民族
        } else {
            custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));//民族
        }
        custInfo.setCertVerified("");
        // Parts are joined as strings, for example "1990", "01" and "02" give "19900102".
        custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);//客户生日
        custInfo.setContactName(personEdit.getText().toString().trim());//联系人姓名
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());//联系人电话号码
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());//客户常住地址
        // The ids come from updateDevelopInfo or from the login channel and may be null when no
        // developer was chosen.
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        // These writes replace any developer values stored earlier by initView, initData or the
        // picker result.
        AssembleReqManager.getInstance().setDevelop_code(developPersonId);
        AssembleReqManager.getInstance().setDevelop_name(developChannelId);
        AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
    }


    /**
     * Sends the card name, number and photo bitmap to the upload screen. It is called only from
     * userNumCheck, after blackListCheck's null guard, so idcardInfo is set here.
     */
    public void takePhoto() {
        intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", idcardInfo.name);
        intent.putExtra("certNum", idcardInfo.id_num);
        intent.putExtra("busi_menu_id", "XX_001");
        intent.putExtra("bitmap", idcardInfo.picBitmap);
        startActivityForResult(intent, 100);
    }

    /**
     * The last card read, or null before any read; saveCustInfo, blackListCheck, checkUser4G,
     * takePhoto and setGroupParam all read it.
     */
    IdCardItem idcardInfo;
    /**
     * Intent order passed in the "data" extra; a non-null value fixes the developer and decides
     * the next screen.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;

    /**
     * Uses the device saved under the "bluetooth" preference key; with none saved, the user gets a
     * prompt and no connection is made.
     */
    private void prepareBlueToothDevice() {
        String device = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(device)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        } else {
            // The handler is set before connect so that read results from the connection reach
            // deviceState.
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connect();
        }
    }

    /**
     * Receives reader events on the main thread, so setIdcardInfo can touch the views directly.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only READIDCARD with arg1 0 and a non-null IdCardItem is handled; any other message
            // is ignored. The local variable hides the field, which setIdcardInfo assigns.
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD:
                    switch (msg.arg1) {
                        case 0:
                            IdCardItem idcardInfo = (IdCardItem) msg.obj;
                            if (idcardInfo != null) {
                                setIdcardInfo(idcardInfo);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Each successful read replaces the stored card, redraws the card views and starts a new
     * checkNewUser request.
     */
    private void setIdcardInfo(IdCardItem idcardInfo) {
        this.idcardInfo = idcardInfo;
        // Hides the placeholder text over the photo area once real card data is shown.
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil showUtil = new IdcardShowUtil(this);

        nameView.setText(showUtil.setNameText(idcardInfo.name.trim()));
        // For null or "J" types, gender is always set, nation is hidden and the pass number is
        // shown. Other types set gender and nation only when their codes are non-empty, so an
        // empty code leaves the text from a previous read.
        if (idcardInfo.idCardType == null || idcardInfo.idCardType.equals("J")) {
            genderView.setText(showUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(showUtil.setTrafficText(idcardInfo.passNumber));
        } else {
            if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty())
                genderView.setText(showUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty())
                nationView.setText(showUtil.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        }

        birthdayView.setText(showUtil.setBirthdayText(idcardInfo.birth_year));
        yearView.setText(showUtil.setMonthText(idcardInfo.birth_month, idcardInfo.birth_day));
        addressView.setText(showUtil.setAddressText(idcardInfo.address.trim()));
        numView.setText(showUtil.setIdcardNumText(idcardInfo.id_num));
        agencyView.setText(showUtil.setAgencyText(idcardInfo.sign_office));
        timeView.setText(showUtil.setTimeText(idcardInfo.useful_s_date));
        idcardImage.setImageBitmap(idcardInfo.picBitmap);
        // Pre-fills the contact name and address so the next button's checks see card values
        // unless the user edits them.
        personEdit.setText(idcardInfo.name.trim());
        addressEdit.setText(idcardInfo.address.trim());
        // Shows or hides tv_idcard_shouhu from the server's count of existing users for this
        // holder.
        checkNewUser(idcardInfo.name.trim(), idcardInfo.id_num);
        // Non-null types other than "J" are stored as "SFZ18". A null type or "J" is stored as
        // "GAT" together with the pass number, which matches the display rule above.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcardInfo.passNumber);
        }

    }

    /**
     * 渠道类型查询接口
     */
    private void channelQuery() {
        // Sends a channel query built only from fixed literal values to Const.HOST; the reply is
        // checked only for a failed request, which shows a toast.
        showProgress("正在查询...");
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setSessionID("123456789101112");
        model.setOrder_no("123456788001");//订单号
        model.setCity_code("841");//城市编码
        model.setService_kind("9");//业务品牌
        model.setApply_event("301");//活动编码，业务属性
        model.setService_id("10086111");//服务端号码
        model.setAccept_person("20104");//受理人
        model.setStep_flag("0");//步骤标识
        model.setAccept_time();
        model.setMethod("ecaop.trades.query.channel.convert.qry");
        ChannelQueryModel channelQuery = new ChannelQueryModel();
        channelQuery.setOp_type("11");
        channelQuery.setOp_value("AQHZ96");//渠道编码
        BaseRequestModel<ChannelQueryModel> baseRequestModel = new BaseRequestModel<ChannelQueryModel>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(channelQuery);
        OkHttpUtils.getInstance(this).post(Const.HOST, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS != msg.what) {
                    ToastUtil.showToast(GroupPhoneIdCardActivity.this, "连接失败");
                }
            }
        });
    }

    /**
     * Handles results from the type picker, the photo upload, the developer picker and the group
     * query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, changes nothing for any request code.
        if (data == null) {
            return;
        }
        // Marks only the chosen entry as checked, switches the fragment and shows the entry name.
        if (REQUEST_TYPE_CODE == requestCode) {
            position = data.getIntExtra("position", 0);
            for (int i = 0; i < chooseBeanList.size(); i++) {
                chooseBeanList.get(i).setCheck(position == i);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Position 1 hides idcardFragment; every other position shows it again.
            if (position == 1) {
                transaction.hide(idcardFragment);
            } else {
                transaction.show(idcardFragment);
            }

            transaction.commit();
            typeView.setText(chooseBeanList.get(position).getName());
        } else if (requestCode == 100) {
            String account_num = data.getStringExtra("swiftNum");

            if (mReadWriteCardManager != null) {
                mReadWriteCardManager.onDestory();
            }
            // Must run before the intent is built, because it writes the certificate type and
            // address into the same groupParamBean that is sent.
            setGroupParam();
            AssembleReqManager.getInstance().setEntrance("group");
            // An intent order goes to PhoneChoiceComboActivity with certify flag "1", its order id
            // as rel_order_id and the order itself; without one, the flow goes to
            // PhoneChooseProductActivity with the bean alone.
            if (intentbean != null) {
                Intent intent1 = new Intent(this, PhoneChoiceComboActivity.class);
                groupParamBean.setCertify_flag("1");
                AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                intent1.putExtra("groupParamBean", groupParamBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                intent1.putExtras(bundle);
                intent1.putExtra("title", "集客手机开户");
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent(this, PhoneChooseProductActivity.class);
                intent1.putExtra("groupParamBean", groupParamBean);
                intent1.putExtra("title", "集客手机开户");
                startActivity(intent1);
            }

        } else if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                // The picker's dealer gives the channel, and its employee gives the developer
                // person.
                DealerBean dealer = (DealerBean) data.getSerializableExtra("bean");
                if (dealer != null) {
                    updateDevelopInfo(dealer.getDealerName(), dealer.getDealerId(), dealer.getEmployeeName(), dealer.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_code(dealer.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_name(dealer.getEmployeeName());
                }
            }
        } else if (requestCode == REQUEST_GROUP_CODE) {
            QryGroupResp.ResultBean.RespBean respBean = (QryGroupResp.ResultBean.RespBean) data.getSerializableExtra("group");
            group_name.setText(respBean.getGroup_name());
            group_num.setText(respBean.getGroup_code());
            groupParamBean.setGroup_code(respBean.getGroup_code());
            groupParamBean.setCust_id(respBean.getCust_id());
        }
    }

    /**
     * Releases the card reader if one was connected, even when the photo step never finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * Blacklist check on the card number; it returns without a request if no card was read.
     */
    public void blackListCheck() {
        if (idcardInfo == null) {
            return;
        }
        showProgress(getString(R.string.app_tips_loading));
        // The request is built by AssembleReqManager from the card number and the fixed type "11".
        BaseRequestModel request = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // A connection failure shows a toast. On success the response is parsed, and
                // nothing more happens here when isTimeout reports true for its code.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CommonResultRes resultRes = gson.fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (resultRes != null && !isTimeout(resultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(resultRes.getRes_code())) {
                                    // Only result code "00000" goes on to userNumCheck; any other
                                    // code shows the server's message.
                                    if (TextUtils.equals("00000", resultRes.getResult().getCode())) {
                                        userNumCheck(idcardInfo.name.trim(), idcardInfo.id_num);
                                    } else {
                                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, resultRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(GroupPhoneIdCardActivity.this, resultRes.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and null parts of the response are only logged; the
                            // progress indicator has already been hidden.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 用户开户数量校验
     */
    public void userNumCheck(String name, String idCard) {
        // Sends the same request as checkNewUser, but the reply here decides whether the flow can
        // go on to the photo step.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel request = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, idCard, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes resultRes = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            // A failing res_code ends the chain without a message; a failing
                            // result code shows the server message.
                            if (resultRes != null && !isTimeout(resultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(resultRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(resultRes.getResult().getCode())) {
                                        // check_result "1" allows the flow to go on; any other
                                        // value shows the user amount error and stops.
                                        if (TextUtils.equals("1", resultRes.getResult().getResp().getCheck_result())) {
                                            String user_num = resultRes.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(user_num);
                                            // Is36 becomes "36" only when the number list contains
                                            // the quoted text "36" and user_num is not "0". For
                                            // example, a listed "36" with user_num "2" gives "36",
                                            // and user_num "0" gives "0".
                                            if (resultRes.getResult().getResp().getNumberinfo_list().contains("\"36\"") && (!resultRes.getResult().getResp().getUser_num().equals("0"))) {
                                                AssembleReqManager.getInstance().setIs36("36");
                                            } else {
                                                AssembleReqManager.getInstance().setIs36("0");
                                            }
                                            // Success here is the only path to the photo upload,
                                            // and so to the next screen.
                                            takePhoto();
                                        } else {
                                            ToastUtil.showToast(GroupPhoneIdCardActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, resultRes.getResult().getMsg());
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
     * 4G用户返档校验
     */
    public void checkUser4G() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel bsCommon = new BaseCommonModel(mContext);//公共参数
        bsCommon.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        bsCommon.setAccept_time();
        bsCommon.setApply_event("302");
        bsCommon.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        bsCommon.setMethod("ecaop.trades.query.comm.cust.mcheck_aop");
        bsCommon.setOrder_no(orderId);
        bsCommon.setService_id("");
        bsCommon.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        bsCommon.setStep_flag("0");
        bsCommon.setService_kind("9");

        // The content map uses fixed codes with the operator's login region and channel. It reads
        // idcardInfo without a null check, so callers make sure a card was read first.
        Map<String, Object> map = new HashMap<>();
        map.put("bizkey", "CS-024");
        map.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//营业员Id
        map.put("province", "36");//省份编码
        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//地市编码
        map.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//区县编码
        map.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//渠道id
        map.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//渠道类型
        map.put("checkType", "0");//校验类型
        map.put("opeSysType", "2");//接入系统
        map.put("serviceClassCode", "0000");//业务类型编码
        map.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        map.put("serialNumber", "");//服务号码
        map.put("certType", "02");//证件类型编码
        map.put("certNum", idcardInfo.id_num.trim());//证件号码
        map.put("certName", idcardInfo.name.trim());//用户名称
        map.put("serType", "2");

        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<Map<String, Object>>();
        baseRequestModel.setCommon(bsCommon);
        baseRequestModel.setContent(map);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CbssUserRespBean bean = gson.fromJson(msg.obj.toString(), CbssUserRespBean.class);
                            if (bean != null && !isTimeout(bean.getCode())) {
                                // Only res_code "00000" continues; other codes show the server
                                // message when it is not empty, and otherwise nothing is shown.
                                if (bean.getRes_code().equals("00000")) {
                                    blackListCheck();
                                } else {
                                    String msg1 = bean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1))
                                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, msg1);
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
     * Shows the service type list as a bottom sheet; picking an entry stores it in both the label
     * and AssembleReqManager.
     */
    public void showBussinessDialog(String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        final ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btn = view.findViewById(R.id.bt_alert_dev);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getText(R.string.bussiness_type));
        // setContentView follows show() because the dialog installs its own layout when first
        // shown, which would replace a view set before it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Full screen width and half the height, for example 1080 by 1920 gives 1080 by 960,
        // placed at the bottom.
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkDevelopPerson reads the label to choose op_type, and its success path reads
                // the manager value to choose between blackListCheck and checkUser4G, so both must
                // change together.
                service_type.setText(data[position]);
                AssembleReqManager.getInstance().setBussiness_type(data[position]);
                dialog.dismiss();
            }
        });
        // The button only closes the dialog and leaves the current choice unchanged.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same bottom sheet as the service dialog, but a choice only sets the certificate label;
     * setGroupParam turns it into a code later.
     */
    public void showCertDialog(String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        final ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btn = view.findViewById(R.id.bt_alert_dev);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label text is what setGroupParam compares, so it must equal one of the
                // certificate constants exactly.
                group_cert_type.setText(data[position]);
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 集团入网资料信息填充
     */
    public void setGroupParam() {
        // Applies only when the certificate label reads "集团证件". The labels map to "20", "21",
        // "26", "41", "45" and "46" in constant order; an unmatched label leaves any earlier type
        // in place.
        if (input_cert_type.getText().toString().equals("集团证件")) {
            String group_cert_type_str = group_cert_type.getText().toString();
            if (group_cert_type_str.equals(COMPANY_INTRODUCE_MESSAGE)) {
                groupParamBean.setCertify_cert_type("20");
            } else if (group_cert_type_str.equals(BUSINESS_LICENCE)) {
                groupParamBean.setCertify_cert_type("21");
            } else if (group_cert_type_str.equals(GROUP_CODE_CERT)) {
                groupParamBean.setCertify_cert_type("26");
            } else if (group_cert_type_str.equals(REPRESENTATIVE_CERTIFICATE)) {
                groupParamBean.setCertify_cert_type("41");
            } else if (group_cert_type_str.equals(FARMER_CERTIFICATE)) {
                groupParamBean.setCertify_cert_type("45");
            } else if (group_cert_type_str.equals(UNITE_CERTIFICATE)) {
                groupParamBean.setCertify_cert_type("46");
            }
            // Uses the card address, so idcardInfo must be set; it always is on the photo-result
            // path that calls this method.
            groupParamBean.setCertify_cert_addr(idcardInfo.address.trim());
        }

    }

    /**
     * 证件类型选择
     */
    public void showNetDialog(String[] data) {
        // Lets the user choose between personal and group certificates, and shows the group
        // certificate row only for the group choice.
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        final ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btn = view.findViewById(R.id.bt_alert_dev);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry updates the label that setGroupParam checks and the group card
                // type in AssembleReqManager.
                String str = data[position];
                input_cert_type.setText(data[position]);
                // Any entry other than "个人证件" is stored as "JTKH".
                if (str.equals("个人证件")) {
                    AssembleReqManager.getInstance().setGroup_card_type("GRKH");
                } else {
                    AssembleReqManager.getInstance().setGroup_card_type("JTKH");
                }
                // The group certificate row is visible only for "集团证件"; hiding it leaves
                // group_cert_type's text as it was.
                if (!str.equals("集团证件")) {
                    document_type_layout2.setVisibility(View.GONE);

                } else {
                    document_type_layout2.setVisibility(View.VISIBLE);

                }
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 校验是否为新用户
     */
    public void checkNewUser(String custName, String idCard) {
        // Started after each card read to decide the visibility of tv_idcard_shouhu; unlike
        // userNumCheck, it does not block or continue the account flow.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel request = AssembleReqManager.getInstance().getUserNumCheckReq(this, custName, idCard, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes resultRes = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (resultRes != null && !isTimeout(resultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(resultRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(resultRes.getResult().getCode())) {
                                        // user_num "0" shows the notice; any other count hides it,
                                        // so a later read can hide a notice shown by an earlier
                                        // one.
                                        if (resultRes.getResult().getResp().getUser_num().equals("0")) {
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                        }

                                    } else {
                                        ToastUtil.showToast(GroupPhoneIdCardActivity.this, resultRes.getResult().getMsg());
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

    public void checkDevelopPerson() {
        // Checks the chosen developer id against the channel service before saving the customer
        // and starting the card checks.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel bsCommon = new BaseCommonModel(mContext);//公共参数
        bsCommon.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        bsCommon.setAccept_time();
        bsCommon.setApply_event("302");
        bsCommon.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        bsCommon.setMethod("ecaop.trades.query.channel.convert.qry");
        bsCommon.setOrder_no(orderId);
        bsCommon.setService_id("");
        bsCommon.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        bsCommon.setStep_flag("0");
        bsCommon.setService_kind("9");

        ChannelQueryModel channelQuery = new ChannelQueryModel();
        // The op_type comes from the service label: "CBSS" sends "21", and anything else sends
        // "12".
        if (service_type.getText().toString().equals("CBSS")) {
            channelQuery.setOp_type("21");
        } else {
            channelQuery.setOp_type("12");
        }
        // The developer id is the only value queried; if it was never set, the value sent is null.
        channelQuery.setOp_value(developPersonId);

        BaseRequestModel<ChannelQueryModel> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(bsCommon);
        baseRequestModel.setContent(channelQuery);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CheckDevelopBean bean = gson.fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            // Only result code "00000" continues; other codes show res_message
                            // when it is not empty.
                            if (bean != null && !isTimeout(bean.getRes_code())) {
                                if (bean.getResult().getCode().equals("00000")) {
                                    // Non-CBSS types need non-empty zb_channel_id and
                                    // zb_developer, while CBSS needs sf_developer and
                                    // sf_channel_id. If either value is empty, the check fails
                                    // with a prompt.
                                    if (!service_type.getText().toString().equals("CBSS")) {
                                        if (bean.getResult().getResp().getZb_channel_id().equals("") || bean.getResult().getResp().getZb_developer().equals("")) {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        } else {
                                            // saveCustInfo stores the customer and developer
                                            // first, and it shows its own prompt when no card was
                                            // read.
                                            saveCustInfo();
                                            // Stops here without a card, because every check after
                                            // this reads idcardInfo.
                                            if (idcardInfo == null) {
                                                return;
                                            }
                                            // The stored type "BSS" goes directly to
                                            // blackListCheck; any other type first runs
                                            // checkUser4G, which then calls blackListCheck.
                                            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                blackListCheck();
                                            } else {
                                                checkUser4G();
                                            }
                                        }

                                    } else {
                                        // Same rule as the non-CBSS branch, using the sf_ fields
                                        // that the "21" query fills.
                                        if (bean.getResult().getResp().getSf_developer().equals("") || bean.getResult().getResp().getSf_channel_id().equals("")) {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        } else {
                                            saveCustInfo();
                                            if (idcardInfo == null) {
                                                return;
                                            }
                                            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                blackListCheck();
                                            } else {
                                                checkUser4G();
                                            }
                                        }

                                    }
                                } else {
                                    // Shown only when the server sent a non-empty message;
                                    // otherwise a failed check ends silently.
                                    String msg1 = bean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1))
                                        ToastUtil.showToast(mContext, msg1);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error or missing response part lands here. An empty
                            // developer label asks the user to choose a developer, and otherwise
                            // the check is reported as failed.
                            if (developPerson.getText().toString().isEmpty()) {
                                ToastUtil.showToast(mContext, "请选择发展人");
                            } else {
                                ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                            }

                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
