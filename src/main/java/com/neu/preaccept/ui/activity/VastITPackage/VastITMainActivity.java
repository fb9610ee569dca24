/*
 * Runs the order-intake screen for a service number: the user searches the number, reads an ID
 * card over a Bluetooth reader, fills in contact details and then moves on to the list screen. The
 * search (amountQry) stores is4G and respCertNum and reveals the form and Next button. The reader
 * handler (deviceState) fills idcardInfo and the card panel. Next validates the contact fields,
 * then either runs the remote developer check or goes straight to the blacklist check. Both paths
 * compare the card number with respCertNum, and on success the customer is saved into the
 * AssembleReqManager singleton before VastITListActivity opens. This relies on a successful search
 * and a card read before Next is pressed.
 */
package com.neu.preaccept.ui.activity.VastITPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.EventNumCheckRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.CustInfo;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

/**
 * Shares its state across asynchronous callbacks. Each network reply arrives through a Handler
 * created on the activity and updates the same fields that the click handlers read later.
 */
public class VastITMainActivity extends BaseActivity {


    /**
     * Card-reader manager, obtained on each tap of the card panel and released in onDestroy only
     * if a tap ever created it.
     */
    private ReadWriteCardManager mReadWriteCardManager;


    /**
     * Source of the service number for the account query, the serial number stored in
     * AssembleReqManager, the default contact phone and the serviceId extra.
     */
    @BindView(R.id.pre_login_busness_number)
    public DivisionEditText bNumber;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;

    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.btn_search)
    public TextView btn_search;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    /**
     * Made visible only when the account query reports is_first_user as "1", and hidden otherwise
     * or when that field cannot be read.
     */
    @BindView(R.id.tv_accept_shouhu)
    TextView tv_accept_shouhu;
    /**
     * Certificate number returned by the last successful account query. It stays "" until then, so
     * a card number compared against it fails to match before any search.
     */
    String respCertNum = "";
    CustInfo custInfo ;
    /**
     * The developer ids below come either from the login defaults in initView or from the picker
     * result in onActivityResult, and are copied into the saved customer info.
     */
    String developChannelId;
    String developPersonId;
    /**
     * Generated once in initData and reused as order_no for both the account query and the
     * developer check. The blacklist check instead sets a fresh id through AssembleReqManager.
     */
    String orderId;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_active_accept;
    }

    /**
     * Taken from the account query's is_4g field and "" before any query. The value "0" selects
     * the developer-check path, op_type "21" and the sf_ reply fields.
     */
    String is4G = "";
    /**
     * Assigned only in initData. It is shown in the title bar, compared at the 4G rule in
     * amountQry and passed on as the "num" extra.
     */
    String title = "";

    @Override
    protected void initView() {

        my_title_bar.setTitle(title);

        custInfo = new CustInfo();
        List<LoginBean.DeveloperBean> activityDevelopers = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if (activityDevelopers!=null&&activityDevelopers.size()>0){
            for (int i = 0; i < activityDevelopers.size(); i++) {
                LoginBean.DeveloperBean bean = activityDevelopers.get(i);
                if (TextUtils.equals("0",bean.getIf4G())){
                    updateDevelopInfo(bean.getDealerName(),bean.getDealerId(),bean.getDeveloperName(),bean.getDeveloperId());
                }
            }
        }else {
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }

    }

    @Override
    protected void initData() {
        // Sets up the order id and title that initView and the request builders read later.
        orderId = CommonUtil.getRandomOrdersId(this);
        title = "泛智能终端";
    }

    /**
     * Keeps the displayed channel and developer names in step with the ids that saveCustInfo and
     * checkDevelopPerson send.
     */
    private void updateDevelopInfo(String channelName, String channelId, String developerName, String developerId) {
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(developerName);
        developPersonId = developerId;
    }

    @OnClick({R.id.id_card_info_layout, R.id.develop_person, R.id.develop_channel, R.id.btn_next, R.id.btn_search})
    void onClick(View view) {
        // Runs for every handled view, so the keyboard is closed before any picker, reader or
        // request starts.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.develop_person:
            case R.id.develop_channel:
                // Opens the channel picker with request code 1. The reply is matched in
                // onActivityResult by its result code 11, not by this request code.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1), 1);
                break;
            case R.id.id_card_info_layout:
                // Only starts the connection; the card data comes back later through the
                // deviceState handler.
                prepareBlueToothDevice();
                break;
            case R.id.btn_search:
                // Only emptiness is checked here, and the number format is left to the server
                // reply.
                if (!TextUtils.isEmpty(bNumber.getTextStr())){
                    amountQry();
                }else {
                    ToastUtil.showToast(this,"请输入业务号码");
                }


                break;
            case R.id.btn_next:
                //业务号码
                AssembleReqManager.getInstance().setSerialNumber(bNumber.getTextStr());
                String str = ((Button) view).getText().toString();
                // Validates contact name, then phone, then address. The else at the phone toast
                // pairs with the phone check, and the last else pairs with the name check, so each
                // failing field shows its own message.
                if (CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) if (CommonUtil.checkContactPhoneVal
                        (phoneEdit.getText().toString().trim())) {
                    if (CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                        // A card must have been read, because both the cert comparison and
                        // saveCustInfo read idcardInfo.
                        if (this.idcardInfo == null) {
                            ToastUtil.showToast((Context) this, R.string.pre_login_tips_enter_customer_info);
                            return;
                        }
                        // When the number is flagged "0" or a developer id is set,
                        // checkDevelopPerson runs instead. Its success path repeats the cert
                        // comparison and calls checkBlackNameList itself, so this path returns
                        // here.
                        if (is4G.equals("0") || developPersonId != "") {
                            checkDevelopPerson();
                            return;
                        }
                        // The card read must belong to the holder returned by the account query.
                        // For example, a query returning cert "A1" and a card reading "B2" only
                        // shows the mismatch toast.
                        if (this.respCertNum.equals(this.idcardInfo.id_num)) {
                            checkBlackNameList();
                        } else {
                            ToastUtil.showToast(this, "读取身份证信息与原信息不一致！");
                        }
                    } else {
                        ToastUtil.showToast((Context) this, R.string.prelogin_tips_contact_address_check);
                    }
                } else {
                    ToastUtil.showToast((Context) this, R.string.prelogin_tips_contact_phone_check);
                }
                else {
                    ToastUtil.showToast((Context) this, R.string.prelogin_tips_contact_person_check);
                }
                break;
            default:
                break;
        }
    }

    private void prepareBlueToothDevice() {
        // The reader address is read from the "bluetooth" preference. Without one, the
        // device-setup toast is shown and no connection is attempted.
        String mac = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(mac)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        // The handler is set before connect so that card messages raised by the connection reach
        // deviceState.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * Ignores every message except a card read whose arg1 is 0 and whose object is non-null.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 3: card data read from the reader
            if (msg.what == ReadWriteCardManager.READIDCARD) {
                if (msg.arg1 == 0) {
                    IdCardItem cardItem = (IdCardItem) msg.obj;
                    if (cardItem != null) {
                        setIdcardInfo(cardItem);
                    }

                }
            }
        }
    };
    /**
     * Null until a card is read successfully; Next and saveCustInfo both refuse to continue while
     * it is null.
     */
    IdCardItem idcardInfo;

    /**
     * Stores the card and refreshes the panel. A card type that is null or "J" gets the Hong
     * Kong/Macau/Taiwan layout, which hides the nation and shows the permit number; any other type
     * gets the 18-digit ID layout.
     */
    private void setIdcardInfo(IdCardItem cardItem) {
        idcardInfo = cardItem;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idCardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idCardShowUtil.setNameText(cardItem.name.trim()));
        if (cardItem.idCardType == null || cardItem.idCardType.equals("J")) {


            genderView.setText(idCardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
            nationView.setVisibility(View.GONE);
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idCardShowUtil.setTrafficText(cardItem.passNumber));
        } else {
            // Gender and nation are only rewritten when their codes are non-empty, otherwise the
            // text from the previous read stays on screen.
            if (cardItem.sex_code != null && !cardItem.sex_code.isEmpty()) {
                genderView.setText(idCardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
            }
            if (cardItem.nation_code != null && !cardItem.nation_code.isEmpty()) {
                nationView.setText(idCardShowUtil.setNationText(IdCardItem.getNationStr(cardItem.nation_code)));
            }


            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        }

        birthdayView.setText(idCardShowUtil.setBirthdayText(cardItem.birth_year));
        yearView.setText(idCardShowUtil.setMonthText(cardItem.birth_month, cardItem.birth_day));
        addressView.setText(idCardShowUtil.setAddressText(cardItem.address.trim()));
        numView.setText(idCardShowUtil.setIdcardNumText(cardItem.id_num));
        agencyView.setText(idCardShowUtil.setAgencyText(cardItem.sign_office));
        timeView.setText(idCardShowUtil.setTimeText(cardItem.useful_s_date));

        idcardImage.setImageBitmap(cardItem.picBitmap);
        // Overwrites whatever the user typed in the contact name and address with the values from
        // the card.
        personEdit.setText(cardItem.name.trim());
        addressEdit.setText(cardItem.address.trim());
        // Records the certificate type in the singleton using the same test as above. The GAT case
        // also stores the permit number as the second certificate number.
        if (cardItem.idCardType == null || cardItem.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(cardItem.passNumber);
        } else {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        }
    }

    /**
     * Posts the account query for the entered number. The reply must pass, in order, the timeout
     * check, the response code, the result code, the region match, the 4G rule and the permission
     * rule before the form is revealed.
     */
    private void amountQry() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("22");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.subscription.comm.account.query");
        common.setOrder_no(orderId);
        common.setService_id(bNumber.getTextStr());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        // The query body carries only the service number, which is the same value sent as
        // service_id in the common header.
        NumQry numQry = new NumQry();

        numQry.setService_num(bNumber.getTextStr());

        BaseRequestModel reqBody = new BaseRequestModel();
        reqBody.setCommon(common);
        reqBody.setContent(numQry);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqBody, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress indicator is hidden first, for every reply type, before the reply
                // is parsed.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // A parse failure or a null field anywhere in this chain is caught
                            // below and only printed, so the user sees no toast.
                            EventNumCheckRespBean respBean = new Gson().fromJson(msg.obj.toString(), EventNumCheckRespBean.class);
                            if (respBean != null) {
                                if (!isTimeout(respBean.getCode())) {
                                    if (CommonUtil.isReqSuccess(respBean.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(respBean.getResult().getCode())) {
                                            // Stored before the region and 4G checks, so even a
                                            // rejected number changes is4G for later clicks.
                                            is4G = respBean.getResult().getResp().getIs_4g();
                                            try {
                                                // A null is_first_user throws here; the catch treats
                                                // it the same as any value other than "1".
                                                if (respBean.getResult().getResp().getIs_first_user().equals("1")){
                                                    tv_accept_shouhu.setVisibility(View.VISIBLE);
                                                }else {
                                                    tv_accept_shouhu.setVisibility(View.GONE);
                                                }
                                            }catch (Exception e){
                                                tv_accept_shouhu.setVisibility(View.GONE);
                                            }

                                            // The number's region_id must equal the login's local
                                            // city; otherwise the number is refused as belonging
                                            // to another area.
                                            if (respBean.getResult().getResp().getRegion_id().equals(DataManager.getInstance().getUserInfo().loginData.getCityLocal())) {

                                                // With the title set in initData, this condition
                                                // holds whenever is4G is "0", so such numbers stop
                                                // here.
                                                if(is4G.equals("0")&&!title.equals("子产品订购")){
                                                    ToastUtil.showToast(VastITMainActivity.this, "4G号码暂不能办理此业务");
                                                    return;
                                                }


                                                String cbSystem = DataManager.getInstance().getUserInfo().loginData.getCbSystem();
                                                // A missing cbSystem counts as "1". For example,
                                                // cbSystem "0" with is4G "0" shows the no-permission
                                                // toast, while a null cbSystem lets the number
                                                // through.
                                                String isCBSS =  cbSystem == null ? "1" : cbSystem;

                                                if(is4G.equals("0") && !isCBSS.equals("1")){
                                                    ToastUtil.showToast(mContext,"工号"+DataManager.getInstance().getUserInfo().loginData.getOperatorId()+"XXX没有CBSS受理权限,请联系管理员赋权!");
                                                    return;
                                                }

                                                // Saved only after every check passes, and is the
                                                // value Next compares with the card number.
                                                respCertNum = respBean.getResult().getResp().getCert_num();

                                                llayout.setVisibility(View.VISIBLE);
                                                document_type_layout.setVisibility(View.VISIBLE);

                                                btn_next.setVisibility(View.VISIBLE);
                                                // Pre-fills the contact phone with the business
                                                // number; the user can still edit it.
                                                phoneEdit.setText(bNumber.getTextStr());
                                            } else {
                                                ToastUtil.showToast(VastITMainActivity.this, "异地不能办理此业务！");
                                            }
                                        } else {
                                            ToastUtil.showToast(VastITMainActivity.this, respBean.getResult().getMsg());
                                        }
                                    } else {
                                        String errorStr = respBean.getRes_message();
                                        if (!TextUtils.isEmpty(errorStr)) {
                                            ToastUtil.showToast(VastITMainActivity.this, errorStr);
                                        }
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
     * Sends the blacklist check for the card's trimmed number. Success needs the result code to be
     * exactly "00000", compared as a string rather than through isReqSuccess.
     */
    public void checkBlackNameList() {
        showProgress(getString(R.string.app_tips_loading));
        // A new order id is stored in the singleton just before getBlackListCheckReq builds the
        // request from it.
        AssembleReqManager.getInstance().setOrderId(CommonUtil.getRandomOrdersId(this));
        BaseRequestModel reqBody = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num.trim(), "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqBody, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes respBean = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (respBean != null) {
                                if (!isTimeout(respBean.getCode())) {
                                    if (CommonUtil.isReqSuccess(respBean.getRes_code())) {
                                        if (TextUtils.equals("00000", respBean.getResult().getCode())) {
                                            // The extras carry the trimmed contact fields as typed
                                            // at the time of the reply, along with is4G and the
                                            // title under "num".
                                            Intent intent = new Intent(VastITMainActivity.this, VastITListActivity.class);
                                            intent.putExtra("serviceId", bNumber.getTextStr());
                                            intent.putExtra("ship_addr",addressEdit.getText().toString().trim());
                                            intent.putExtra("ship_phone",phoneEdit.getText().toString().trim());
                                            intent.putExtra("ship_name",personEdit.getText().toString().trim());
                                            intent.putExtra("is4G",is4G);
                                            intent.putExtra("num",title);
                                            // Runs before startActivity, so the singleton already
                                            // holds the customer when the list screen is launched.
                                            saveCustInfo();
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(VastITMainActivity.this, respBean.getResult().getMsg());
                                        }
                                    } else {
                                        String errorStr = respBean.getRes_message();
                                        if (!TextUtils.isEmpty(errorStr)) {
                                            ToastUtil.showToast(VastITMainActivity.this, errorStr);
                                        }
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader manager is only created on a card-panel tap, so it may still be null here.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * Replaces the Next button's label with the given text.
     */
    public void updateBtnNextState(String msg) {
        btn_next.setText(msg);
    }

    public void onNext(String msg, String left, String right) {
        // Shows the number-format toast when the business number fails isMobileExact, and returns.
        if (!CommonUtil.isMobileExact(bNumber.getTextStr())) {
            ToastUtil.showToast((Context) this, getString(R.string.prelogin_tips_num_error));
            return;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 11 from the picker regardless of request code. The dealer becomes
        // the channel and the employee becomes the developer.
        if (resultCode == 11) {
            if (data != null) {
                DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());
                }
            }
        }
    }
    /**
     * Builds the customer model from the card and the edited contact fields and stores it in
     * AssembleReqManager. Certificate type, photo and verification are sent as "".
     */
    public void saveCustInfo() {

        if (this.idcardInfo  == null) {
            ToastUtil.showToast((Context) this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String customerName = this.idcardInfo.name.trim();
        String certNum = this.idcardInfo.id_num;
        // This is the model-package CustInfo, a different type from the payment CustInfo field
        // created in initView.
        com.neu.preaccept.model.CustInfo custInfo = new com.neu.preaccept.model.CustInfo();
        custInfo.setCustomerName(this.idcardInfo.name.trim());
        custInfo.setCertNum(this.idcardInfo.id_num);
        custInfo.setCertSex(this.idcardInfo.getSexStr(this.idcardInfo.sex_code));
        custInfo.setCertType("");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(this.idcardInfo.address.trim());
        // A start date longer than 10 characters is used as-is for both dates. Otherwise start and
        // end are joined with "-", so "20200101" and "20300101" give "20200101-20300101" for both
        // the expiry and effective dates.
        if (this.idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(this.idcardInfo.useful_s_date);
            custInfo.setCertEffectedDate(this.idcardInfo.useful_s_date);
        } else {
            custInfo.setCertExpireDate(this.idcardInfo.useful_s_date + "-" + this.idcardInfo.useful_e_date);
            custInfo.setCertEffectedDate(this.idcardInfo.useful_s_date + "-" + this.idcardInfo.useful_e_date);
        }
        custInfo.setCertIssuedat(this.idcardInfo.sign_office);
        // Same card-type test as setIdcardInfo: cards of the Hong Kong/Macau/Taiwan type get an
        // empty nation.
        if (this.idcardInfo.idCardType == null || this.idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation("");
        } else {
            custInfo.setCertNation(IdCardItem.getNationStr(this.idcardInfo.nation_code));
        }
        custInfo.setCertVerified("");
        // Plain concatenation of the three parts, so "1990", "01" and "02" give "19900102".
        custInfo.setCustBirthday(this.idcardInfo.birth_year + this.idcardInfo.birth_month + this.idcardInfo.birth_day);
        custInfo.setContactName(personEdit.getText().toString().trim());
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());

        // Uses whichever developer and channel ids are current, whether they came from the login
        // defaults or from the picker.
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
    }
    /**
     * Verifies the selected developer remotely. The op_type depends on is4G and the op_value is
     * developPersonId. On a pass it repeats the card-versus-query cert comparison and then calls
     * checkBlackNameList.
     */
    public void checkDevelopPerson() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.channel.convert.qry");
        common.setOrder_no(orderId);
        // Unlike the account query, this request sends an empty service_id; only the developer id
        // identifies what is being checked.
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        ChannelQueryModel channelQueryModel = new ChannelQueryModel();

        if(is4G.equals("0")){
            channelQueryModel.setOp_type("21");
        }else{
            channelQueryModel.setOp_type("12");
        }
        channelQueryModel.setOp_value(developPersonId);

        BaseRequestModel reqBody = new BaseRequestModel();
        reqBody.setCommon(common);
        reqBody.setContent(channelQueryModel);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqBody, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {

                            CheckDevelopBean respBean = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (respBean != null) {
                                // Unlike the other replies, the timeout test here is fed res_code.
                                if (!isTimeout(respBean.getRes_code())) {
                                        // Success is judged only by the result code "00000"; a
                                        // different code shows res_message when it is non-empty.
                                        if (respBean.getResult().getCode().equals("00000")){

                                            // Numbers flagged "0" must come back with both sf_
                                            // fields non-empty, and all others with both zb_
                                            // fields non-empty; an empty field fails the check.
                                            if(is4G.equals("0")){
                                                if(respBean.getResult().getResp().getSf_developer().equals("") ||
                                                        respBean.getResult().getResp().getSf_channel_id().equals("") ){
                                                    ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                                }else{
                                                    if (respCertNum.equals(idcardInfo.id_num)) {
                                                        checkBlackNameList();
                                                    } else {
                                                        ToastUtil.showToast(VastITMainActivity.this, "读取身份证信息与原信息不一致！");
                                                    }
                                                }
                                            }else{
                                                if (respBean.getResult().getResp().getZb_channel_id().equals("") ||
                                                        respBean.getResult().getResp().getZb_developer().equals("")){
                                                    ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                                }else{
                                                    if (respCertNum.equals(idcardInfo.id_num)) {
                                                        checkBlackNameList();
                                                    } else {
                                                        ToastUtil.showToast(VastITMainActivity.this, "读取身份证信息与原信息不一致！");
                                                    }
                                                }
                                            }

                                        } else {
                                            String errorStr = respBean.getRes_message();
                                            if (!TextUtils.isEmpty(errorStr)) {
                                                ToastUtil.showToast(mContext, errorStr);
                                            }
                                        }
                                    }
                            }
                        } catch (Exception e) {
                            if(TextUtils.isEmpty(developPersonId)){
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
