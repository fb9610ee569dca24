/*
 * Drives the terminal-change start screen, where the operator reads the customer's ID card over
 * Bluetooth, sets a developer, checks a business number and fills in contact details before going
 * on. initView and onActivityResult fill the developer fields. The Bluetooth reader's handler
 * calls setIdcardInfo, which keeps the card in idcardInfo. searchCertNum marks the typed number as
 * checked. The Next button runs local checks, then checkDevelopPerson when a server-side developer
 * check is needed, and then saveCustInfo plus blackListCheck, which opens UserInfoSelectActivity
 * only on a clean result. Most outcomes are handed to the AssembleReqManager singleton, which the
 * following screens read.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.QueryCertNumRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.GroupCustomerQryActivity;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in activity fields that several asynchronous callbacks share: idcardInfo,
 * isCheck, the developer ids and orderId. The order of user actions decides which of them are set
 * when Next is pressed.
 */
public class terminalChangeMainActivity  extends BaseActivity{
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;



    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.service_type)
    TextView service_type;
    /**
     * Developer channel and person ids that match the text shown in the two developer views; an
     * empty developPersonId means no developer has been chosen.
     */
    String developChannelId = "";
    String developPersonId = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }
    /**
     * Receives the developer picked in DevelopChannelActivity, started with request code 1, and
     * applies it only when the result code is 11.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker is left without a choice, returns here and keeps
        // whatever developer was already set.
        if (data == null) return;
        if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    // Updates the screen fields and the shared request builder together, so the
                    // ids later sent in saveCustInfo and checkDevelopPerson match what is shown.
                    updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_code(bean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_name(bean.getEmployeeName());
                    AssembleReqManager.getInstance().setDealerId(bean.getDealerId());
                }
            }
        }
    }
    //发展渠道名称，ID
//发展人名称，ID
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.pre_login_busness_number_phone)
    DivisionEditText pre_login_busness_number_phone;

    /**
     * Becomes true only after searchCertNum gets a success result; Next also needs the field to
     * still hold the number stored at that moment.
     */
    boolean isCheck = false;

    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_next)
    Button btn_next;



    /**
     * Sets the default developer from the login data when the screen is built.
     */
    @Override
    protected void initView() {
        my_title_bar.setTitle("终端更换");
       ll_inpout_number.setVisibility(View.VISIBLE);
        service_type_layout.setVisibility(View.GONE);
        // Each default developer whose If4G value is "0" is applied in turn, so the last match in
        // the list wins. If the list is non-empty but nothing matches, the developer fields stay
        // empty.
        List<LoginBean.DeveloperBean> list = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LoginBean.DeveloperBean data = list.get(i);
                if (TextUtils.equals("0", data.getIf4G())) {
                    updateDevelopInfo(data.getDealerName(), data.getDealerId(), data.getDeveloperName(), data.getDeveloperId());
                    AssembleReqManager.getInstance().setDevelop_code(data.getDeveloperId());
                    AssembleReqManager.getInstance().setDevelop_name(data.getDeveloperName());
                    AssembleReqManager.getInstance().setDealerId(data.getDealerId());

                }
            }
        }else{       //从登陆接口得到
            // With no default developers, only the channel comes from the login data;
            // developPersonId stays empty, so a later developer check will fail or ask for a
            // choice.
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();

        }


    }

    /**
     * Keeps each display text and its id in step. The ids are plain fields that saveCustInfo and
     * checkDevelopPerson read later.
     */
    private void updateDevelopInfo(String channel, String channelId, String person, String personId) {
        developChannel.setText(channel);
        developChannelId = channelId;
        developPerson.setText(person);
        developPersonId = personId;     }

    /**
     * Prepares a fresh order context each time the screen is created and stores a new
     * SelectNumInfo in DataManager.
     */
    @Override
    protected void initData() {

        // This value goes into the orderId field, which searchCertNum and checkDevelopPerson send
        // as the order number. The id handed to AssembleReqManager a few lines below is generated
        // separately.
        orderId = CommonUtil.getRandomOrdersId(this);
        SelectNumInfo info = new SelectNumInfo();
        info.setApplyEvent("301");
        info.setTradeTypeCode("01");
        info.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(info);
        String orderId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(orderId);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;


    IdCardItem idcardInfo;



    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.group_layout)
    RelativeLayout group_layout;
    /**
     * A single handler for all listed views; the soft keyboard is hidden first, so a toast or a
     * new screen is not covered by it.
     */
    @OnClick({R.id.id_card_info_layout, R.id.develop_channel, R.id.develop_person, R.id.btn_next, 2131297431, R.id.group_layout,R.id.btn_check})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.btn_check:
                // An empty field gives a toast and no request. Otherwise the spaces are stripped,
                // and the same stripped form is later compared at Next against the stored checked
                // number.
                if (!pre_login_busness_number_phone.getText().toString().equals("")) {
                    searchCertNum(pre_login_busness_number_phone.getText().toString().replace(" ", ""));

                } else {
                    ToastUtil.showToast(mContext, "请输入业务号码");
                }
                break;
            case R.id.id_card_info_layout:
                prepareBlueToothDevice();
                break;
            case R.id.group_layout:
                startActivity(new Intent(this, GroupCustomerQryActivity.class));
                break;
            // Has no break, so the channel view falls through and opens the same developer picker
            // as the person view.
            case R.id.develop_channel:

            case R.id.develop_person:
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1), 1);
                break;
            case R.id.btn_next:
                // The checks run in order and stop at the first failure: contact name, phone,
                // address, then the number-check gate. Only after all of them pass does the
                // developer path run.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                } else if(!isCheck || !pre_login_busness_number_phone.getText().toString().replace(" ", "").equals(AssembleReqManager.getInstance().getTermianlMainNumber())){
                    ToastUtil.showToast(this, "请校验用户号码");
                }else if(service_type.getText().toString().equals("BSS") && "".equals(developPersonId)) {
                    saveCustInfo();
                    blackListCheck();
                }
                else{
                    // Every other case goes through checkDevelopPerson, which on success calls
                    // saveCustInfo and blackListCheck itself.
                    checkDevelopPerson();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Set in initData and sent as order_no by both server queries on this screen.
     */
    String orderId = "";
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The card manager exists only after a read was started, so the null check avoids
        // releasing a reader that was never created.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }

    }

    /**
     * Sends the card's ID number for a list check. A result code of "00000" moves on to
     * UserInfoSelectActivity; any other code shows the server's message.
     */
    public void blackListCheck() {
        // Returns without a request or a toast when no card has been read. In that case
        // saveCustInfo, called just before this, has already shown the prompt to read customer
        // info.
        if (idcardInfo == null) {
            return;
        }
        // The progress dialog is hidden first thing in the handler for both the failure and the
        // success message.
        showProgress(getString(R.string.app_tips_loading));
        com.neu.preaccept.model.BaseRequestModel requestModel = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num,"11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(terminalChangeMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Success needs three layers to pass: isTimeout must return false, the
                            // outer res_code must pass CommonUtil.isReqSuccess, and the inner
                            // result code must be "00000". A parse error shows the
                            // connection-failure toast.
                            CommonResultRes result = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (result != null && !isTimeout(result.getCode())) {
                                if (CommonUtil.isReqSuccess(result.getRes_code())) {
                                    if (TextUtils.equals("00000", result.getResult().getCode())) {
                                        Intent intent = new Intent(mContext, UserInfoSelectActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(terminalChangeMainActivity.this, result.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(terminalChangeMainActivity.this, result.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(terminalChangeMainActivity.this, R.string.app_connnect_failure);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks the server about the given business number, sending it both as service_id in the common
     * block and as service_num in the content map. A success result is what unlocks Next.
     */
    public void searchCertNum(String num) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.subscription.comm.account.query");
        common.setOrder_no(orderId);
        common.setService_id(num);
        // The session id comes from shared preferences under "sessionId"; if nothing is stored
        // there, an empty string is sent.
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");


        Map<String, String> content = new HashMap<String, String>();
        content.put("service_num", num);


        com.neu.preaccept.model.BaseRequestModel requestBean = new BaseRequestModel();
        requestBean.setCommon(common);
        requestBean.setContent(content);

        // The reply arrives on a Handler created here on the activity's thread, so the UI fields
        // and isCheck can be changed directly in handleMessage.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestBean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(terminalChangeMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            QueryCertNumRespBean bean = new Gson().fromJson(msg.obj.toString(), QueryCertNumRespBean.class);
                            // The outer and inner codes must both equal "00000" to mark the
                            // number. A failed inner code shows its message, and a failed outer
                            // code shows res_message only when it is non-empty.
                            if (bean != null && !isTimeout(bean.getCode())) {
                                if (bean.getRes_code().equals("00000")) {
                                    if (bean.getResult().getCode().equals("00000")) {
                                        // isCheck and the number stored here are the gate for
                                        // Next, which goes on only while the field still holds
                                        // this number. isCheck is only ever set to true here.
                                        isCheck = true;
                                        AssembleReqManager.getInstance().setTermianlMainNumber(num);

                                    } else {
                                        ToastUtil.showToast(terminalChangeMainActivity.this, bean.getResult().getMsg());
                                    }
                                } else {
                                    // Parse errors in this query are only printed, so the user
                                    // sees no toast and isCheck stays as it was.
                                    String msgT = bean.getRes_message();
                                    if (!TextUtils.isEmpty(msgT))
                                        ToastUtil.showToast(terminalChangeMainActivity.this, msgT);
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
     * Asks the server whether developPersonId maps to a valid channel and developer, then
     * continues to saveCustInfo and blackListCheck only when the fields needed for the current
     * service type are filled in.
     */
    public void checkDevelopPerson () {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.channel.convert.qry");
        common.setOrder_no(orderId);
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");


        ChannelQueryModel content = new ChannelQueryModel();
        // The op_type sent depends on the service type text: "21" when it reads "CBSS", otherwise
        // "12". The response fields checked below follow the same split.
        if(service_type.getText().toString().equals("CBSS")){
        content.setOp_type("21");}else{
            content.setOp_type("12");
        }

        // An empty developPersonId is still sent; the catch block below then asks the user to
        // choose a developer.
        content.setOp_value(developPersonId);
        BaseRequestModel requestBean = new BaseRequestModel();
        requestBean.setCommon(common);
        requestBean.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestBean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckDevelopBean result = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            // Unlike the other queries, this one passes res_code to isTimeout and
                            // then tests only the inner result code against "00000".
                            if (result != null && !isTimeout(result.getRes_code())) {
                                if (result.getResult().getCode().equals("00000")) {
                                    // For types other than CBSS, both the zb channel id and the zb
                                    // developer must be non-empty; for CBSS, both sf fields must
                                    // be. An empty field gives the "please check again" toast.
                                    if (!service_type.getText().toString().equals("CBSS")) {
                                        if (!(result.getResult().getResp().getZb_channel_id().equals("")) && !(result.getResult().getResp().getZb_developer().equals(""))) {
                                            saveCustInfo();
                                            blackListCheck();
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");

                                        }
                                    } else {
                                        if (!(result.getResult().getResp().getSf_developer().equals(""))&& !(result.getResult().getResp().getSf_channel_id().equals(""))) {
                                            saveCustInfo();
                                            blackListCheck();
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");

                                        }
                                    }
                                } else {
                                    // The server's res_message is shown only when it is non-empty.
                                    String msgT = result.getRes_message();
                                    if (!TextUtils.isEmpty(msgT))
                                        ToastUtil.showToast(mContext, msgT);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or null failure lands here. When no developer was chosen
                            // the toast asks for one; otherwise it reports the check as failed.
                            if ("".equals(developPersonId)) {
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


    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public
    EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    @BindView(R.id.rl_yixiangdan)
    RelativeLayout rl_yixiangdan;

    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    @BindView(R.id.tv_ship_name)
    TextView tv_ship_name;
    @BindView(R.id.tv_ship_number)
    TextView tv_ship_number;

    /**
     * 保存客户信息
     */
    public void saveCustInfo () {

        // Without a card read, the prompt is shown and nothing is stored. Every field below comes
        // from idcardInfo, so a card must have been read first.
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String customer_name = idcardInfo.name.trim();

        String customer_paper_no = idcardInfo.id_num;

        CustInfo info = new CustInfo();
        //cust info
        info.setCustomerName(idcardInfo.name.trim());
        info.setCertNum(idcardInfo.id_num);
        info.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        info.setCertType("");
        info.setCertPhoto("");
        info.setCertAddr(idcardInfo.address.trim());
        // A start-date string longer than 10 characters is used as is for both the expiry and
        // effective dates. Shorter ones are joined as start-end; for example "20100101" and
        // "20200101" become "20100101-20200101".
        if (idcardInfo.useful_s_date.length() > 10) {
            info.setCertExpireDate(idcardInfo.useful_s_date);
            info.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            info.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            info.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        info.setCertIssuedat(idcardInfo.sign_office);
        // A null card type or type "J" leaves the nation empty, matching the branch in
        // setIdcardInfo that hides the nation view for these cards.
        if(idcardInfo.idCardType == null||idcardInfo.idCardType.equals("J")){
            info.setCertNation("");
        }else{
            info.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        }
        info.setCertVerified("");
        // The birthday is built from the card's year, month and day fields in that order.
        info.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);

        //contact info
        info.setContactName(personEdit.getText().toString().trim());
        info.setContactPhone(phoneEdit.getText().toString().trim());
        info.setCustomerAdder(addressEdit.getText().toString().trim());
        //develop man
        info.setDevelopPersonId(developPersonId);
        // The developer ids stored with the customer are the fields as they stand when Next
        // passes, whether they came from login defaults or from the picker.
        info.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setDevelop_code(developPersonId);
        AssembleReqManager.getInstance().setDevelop_name(developChannelId);
        AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
        AssembleReqManager.getInstance().setmCustInfo(info);

    }

    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Starts an ID card read over Bluetooth with the device address saved in preferences under
     * "bluetooth". The read result comes back later on the deviceState handler.
     */
    private void prepareBlueToothDevice() {
        // An empty saved address shows a device prompt and returns, so no card manager is created
        // and onDestroy has nothing to release.
        String address = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }



    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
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
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    /**
     * Shows a freshly read card on screen, stores it as idcardInfo for saveCustInfo and
     * blackListCheck, and pre-fills the contact name and address, which the user may still edit.
     */
    private void setIdcardInfo(IdCardItem item) {

        idcardInfo = item;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil showUtil = new IdcardShowUtil(this);

        nameView.setText(showUtil.setNameText(item.name.trim()));

        // A null type or "J" is shown as a Hong Kong/Macau/Taiwan card with its pass number and no
        // nation. Any other type is shown as an 18-digit ID card.
        if(item.idCardType == null||item.idCardType.equals("J")){
            genderView.setText(showUtil.setGenderText(item.getSexStr(item.sex_code)));
            nationView.setVisibility(View.GONE);

            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(showUtil.setTrafficText(item.passNumber));

        }else{
            // For the ID-card branch, gender and nation are set only when their codes are
            // non-empty; otherwise the views keep any text they already hold.
            if (item.sex_code != null && !item.sex_code.isEmpty()) {
                genderView.setText(showUtil.setGenderText(item.getSexStr(item.sex_code)));
            }
            if (item.nation_code != null && !item.nation_code.isEmpty()) {
                nationView.setText(showUtil.setNationText(IdCardItem.getNationStr(item.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);

        }

        birthdayView.setText(showUtil.setBirthdayText(item.birth_year));
        yearView.setText(showUtil.setMonthText(item.birth_month, item.birth_day));

        addressView.setText(showUtil.setAddressText(item.address.trim()));
        numView.setText(showUtil.setIdcardNumText(item.id_num));
        agencyView.setText(showUtil.setAgencyText(item.sign_office));
        timeView.setText(showUtil.setTimeText(item.useful_s_date));
        idcardImage.setImageBitmap(item.picBitmap);
        // Copying the name and address into the contact fields means the contact checks at Next
        // will usually pass after a read.
        personEdit.setText(item.name.trim());
        addressEdit.setText(item.address.trim());
        // Records the card type in the shared request builder as "GAT" plus the pass number, or
        // "SFZ18", using the same null-or-"J" test as above.
        if(item.idCardType == null||item.idCardType.equals("J")){
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(item.passNumber);
        }else{
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        }

    }





    /**
     * Messages of any other kind, or a read whose arg1 is not 0, are ignored, and a null card
     * object is skipped as well. Only a good read replaces the card on screen.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 3 carries the read ID card, arg1 0 means success
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) {
                IdCardItem item = (IdCardItem) msg.obj;
                if (item != null) {
                    setIdcardInfo(item);
                }
            }
        }
    };
}
