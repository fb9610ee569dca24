/*
 * Runs the home-service intake screen: it reads an identity card through a Bluetooth card reader,
 * collects contact details and the development channel and person, and hands a customer record to
 * the shared AssembleReqManager singleton. Control flows from a tap on the card area, through
 * prepareBlueToothDevice and the deviceState handler, into setIdcardInfo, which fills the card
 * views and starts checkNewUser in the background. The next button validates the contact fields,
 * calls saveCustInfo, then blackListCheck; only a passing blacklist reply leads to userNumCheck,
 * and only a passing user-number reply opens WisdomListActivity. The idcardInfo field is the
 * shared state every later step reads, so nothing past validation can proceed until a card has
 * been read. Each server call posts through OkHttpUtils and receives its reply on a Handler whose
 * first step is to hide the progress dialog opened before the post.
 */
package com.neu.preaccept.ui.activity.Wisdom;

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
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.GroupCustomerQryActivity;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.DrawableSwitch;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WisdomHomwMainActivity extends BaseActivity {

    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    @BindView(R.id.rl_yixiangdan)
    RelativeLayout rl_yixiangdan;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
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
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.group_layout)
    RelativeLayout group_layout;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.pre_login_busness_number_phone)
    DivisionEditText pre_login_busness_number_phone;
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    @BindView(R.id.tv_ship_number)
    TextView tv_ship_number;
    @BindView(R.id.tv_ship_name)
    TextView tv_ship_name;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    /**
     * Last card read by the reader; it stays null until a read succeeds, and saveCustInfo,
     * blackListCheck and getListData all depend on it.
     */
    IdCardItem idcardInfo;
    private Intent intent;
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Both ids start empty and are filled by initView or by the selection returned to
     * onActivityResult; saveCustInfo copies whatever they hold at that moment into the customer
     * record.
     */
    String developChannelId = "";
    String developPersonId = "";
    String title = "";
    String productid = "";
    String sub_product_list = "";
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.drawableswitvh)
    DrawableSwitch drawableswitvh;
    boolean isCheck = false;
    String prod_offer_code = "";
    String bssCode = "";
    private final int REQUEST_TYPE_CODE = 101;
    private int position = 0;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }

    @Override
    protected void initView() {
        my_title_bar.setTitle("智慧到家");
        ll_yixiangdan.setVisibility(View.GONE);
        ll_inpout_number.setVisibility(View.GONE);
        service_type_layout.setVisibility(View.GONE);
        // Default developers come from the logged-in user's data; the loop has no break, so when
        // several entries have getIf4G equal to "0", each one overwrites the last and the final
        // match is the one shown and stored.
        List<LoginBean.DeveloperBean> developer = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if (developer != null && developer.size() > 0) {
            for (int i = 0; i < developer.size(); i++) {
                LoginBean.DeveloperBean developerBean = developer.get(i);
                if (TextUtils.equals("0", developerBean.getIf4G())) {
                    updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                    AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                }
            }
        } else {
            // With no default developer, only the channel name and id are filled from the login
            // data; the person fields stay empty until the user picks one.
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
    }

    /**
     * Keeps the visible channel and person text in step with the ids that saveCustInfo later
     * submits, so both must be set together.
     */
    private void updateDevelopInfo(String channelName, String channelId, String personName, String personId) {
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(personName);
        developPersonId = personId;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // This orderId and the order id sent to AssembleReqManager come from two separate
        // getRandomOrdersId calls.
        orderId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setBussiness_type("BSS");
        // Seeds the shared select-number info with fixed apply-event and trade-type codes and an
        // empty number id before any request is built.
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("301");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);
        String orders_id = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(orders_id);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.id_card_info_layout, R.id.btn_next, R.id.drawableswitvh, R.id.group_layout, R.id.show_yixiangdan, R.id.develop_channel, R.id.develop_person})
    void onClick(View v) {
        // The keyboard is hidden first so a toast or a newly opened screen is not covered by it.
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.id_card_info_layout://扫描读取身份证
                prepareBlueToothDevice();
                break;
            case R.id.btn_next://下一步
                // The three contact checks run in order and stop at the first failure, so only one
                // toast shows per tap.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                    return;
                }

                if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    return;
                }

                if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                    return;
                }
                // saveCustInfo returns early with a toast when no card has been read;
                // blackListCheck then also returns at once, so a tap without a card sends no
                // request.
                saveCustInfo();
                blackListCheck();
                break;
            case R.id.develop_channel:
            case R.id.develop_person:
                // Request code 1 and the "flag" extra of 1 are what onActivityResult matches when
                // the picker returns.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1), 1);
                break;
            case R.id.group_layout:
                startActivity(new Intent(this, GroupCustomerQryActivity.class));
                break;
        }
    }

    /**
     * Builds two views of the same customer from idcardInfo and the contact fields: a CustInfo for
     * AssembleReqManager and an order-submit cust_info block.
     */
    public void saveCustInfo() {
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }

        String name = idcardInfo.name.trim();
        String idNum = idcardInfo.id_num;
        CustInfo customer = new CustInfo();
        customer.setCustomerName(idcardInfo.name.trim());
        customer.setCertNum(idcardInfo.id_num);
        customer.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        customer.setCertType("");
        customer.setCertPhoto("");
        customer.setCertAddr(idcardInfo.address.trim());
        // A validity string longer than 10 characters is stored as-is in both date fields; a
        // shorter one is treated as the start date and joined to useful_e_date with "-".
        if (idcardInfo.useful_s_date.length() > 10) {
            customer.setCertExpireDate(idcardInfo.useful_s_date);
            customer.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            customer.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            customer.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        customer.setCertIssuedat(idcardInfo.sign_office);
        // A card type of "J", or a null type, takes the Hong Kong, Macau and Taiwan path, where
        // nation is left empty.
        if (null != idcardInfo.idCardType && !idcardInfo.idCardType.equals("J")) {
            customer.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            customer.setCertNation("");//港澳台身份证无此信息
        }
        customer.setCertVerified("");
        // Birthday is the plain concatenation of year, month and day, e.g. "1990", "01" and "02"
        // give "19900102".
        customer.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);

        customer.setContactName(personEdit.getText().toString().trim());
        customer.setContactPhone(phoneEdit.getText().toString().trim());
        customer.setCustomerAdder(addressEdit.getText().toString().trim());

        customer.setDevelopPersonId(developPersonId);
        customer.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setDevelop_code(developPersonId);

        AssembleReqManager.getInstance().setDevelop_name(developChannelId);
        AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
        AssembleReqManager.getInstance().setFazhanqudao(developChannel.getText().toString());
        AssembleReqManager.getInstance().setmCustInfo(customer);
        OrderSub.OrderSubmitReqBean mOrderSubmitReqBean = new OrderSub.OrderSubmitReqBean();
        // The sex string maps to "M" only when it equals "男"; any other value, including an empty
        // one, becomes "F".
        String s = idcardInfo.getSexStr(idcardInfo.sex_code).equals("男") ? "M" : "F";
        if (idcardInfo.useful_s_date.length() > 10) {
            // When the validity string holds two 8-character dates joined by one separator, e.g.
            // "20200101-20300101", substring(0, 8) gives "20200101" as the start and substring(9)
            // gives "20300101" as the end.
            mOrderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(idNum,
                    name, idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code),
                    s, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_s_date.substring(9), idcardInfo.sign_office, idcardInfo.useful_s_date.substring(0, 8)));

            AssembleReqManager.getInstance().setOrderSubmitReq(mOrderSubmitReqBean);
        } else {
            // In the short-string case the start and end dates are passed separately from
            // useful_s_date and useful_e_date.
            mOrderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(idNum,
                    name, idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code),
                    s, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_e_date, idcardInfo.sign_office, idcardInfo.useful_s_date));

            AssembleReqManager.getInstance().setOrderSubmitReq(mOrderSubmitReqBean);
        }
    }

    /**
     * Reading needs a device name saved under the "bluetooth" preference; with none stored, a
     * toast is shown and no connection is tried.
     */
    private void prepareBlueToothDevice() {
        String name = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        // The handler is registered before connect so card-read messages produced by the
        // connection reach deviceState.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * Only READIDCARD messages with arg1 equal to 0 are handled; the payload is cast to
     * IdCardItem, and a null payload is ignored.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD://连接状态改变
                    switch (msg.arg1) {
                        case 0://取身份证信息
                            IdCardItem item = (IdCardItem) msg.obj;
                            if (null != item) {
                                setIdcardInfo(item);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 根据身份证信息设置数据
     */
    private void setIdcardInfo(IdCardItem icardInfo) {
        // Stores the card first so every later step, including the checks started below, reads
        // this card rather than an earlier one.
        idcardInfo = icardInfo;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil showUtil = new IdcardShowUtil(this);
        nameView.setText(showUtil.setNameText(icardInfo.name.trim()));
        // Ordinary cards show gender and nation only when their codes are present and non-empty;
        // the other branch hides nation and shows the pass number instead.
        if ((null != icardInfo.idCardType) && !(icardInfo.idCardType.equals("J"))) {
            if ((null != icardInfo.sex_code) && !icardInfo.sex_code.isEmpty()) {
                genderView.setText(showUtil.setGenderText(icardInfo.getSexStr(icardInfo.sex_code)));
            }
            if ((null != icardInfo.nation_code) && !icardInfo.nation_code.isEmpty()) {
                nationView.setText(showUtil.setNationText(IdCardItem.getNationStr(icardInfo.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            genderView.setText(showUtil.setGenderText(icardInfo.getSexStr(icardInfo.sex_code)));
            nationView.setVisibility(View.GONE);// 若读港澳台证件需隐藏“民族"布局
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(showUtil.setTrafficText(icardInfo.passNumber));

        }
        birthdayView.setText(showUtil.setBirthdayText(icardInfo.birth_year));
        yearView.setText(showUtil.setMonthText(icardInfo.birth_month, icardInfo.birth_day));
        addressView.setText(showUtil.setAddressText(icardInfo.address.trim()));
        numView.setText(showUtil.setIdcardNumText(icardInfo.id_num));
        agencyView.setText(showUtil.setAgencyText(icardInfo.sign_office));
        timeView.setText(showUtil.setTimeText(icardInfo.useful_s_date));
        idcardImage.setImageBitmap(icardInfo.picBitmap);
        // Name and address are copied into the contact fields as defaults the user can still edit
        // before the next step.
        personEdit.setText(icardInfo.name.trim());
        addressEdit.setText(icardInfo.address.trim());
        // Fires the user-number query at once on every card read, so the warning label reflects
        // the current card before the user taps next.
        checkNewUser(icardInfo.name.trim(), icardInfo.id_num);
        // The cert type set here follows the same rule as the views above: "SFZ18" for ordinary
        // cards, "GAT" plus the pass number otherwise.
        if ((null != icardInfo.idCardType) && !(icardInfo.idCardType.equals("J"))) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");//证件类型为身份证
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");//证件类型为港澳台证件
            AssembleReqManager.getInstance().setCert_num2(icardInfo.passNumber);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only the developer picker result is handled: request code 1 from the click handler and
        // result code 11.
        if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                DealerBean mDealerBean = (DealerBean) data.getSerializableExtra("bean");
                if (mDealerBean != null) {
                    // The picked dealer and employee replace both the shown text and the ids, and
                    // are also pushed into AssembleReqManager.
                    updateDevelopInfo(mDealerBean.getDealerName(), mDealerBean.getDealerId(), mDealerBean.getEmployeeName(), mDealerBean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_code(mDealerBean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_name(mDealerBean.getEmployeeName());
                    AssembleReqManager.getInstance().setDealerId(mDealerBean.getDealerId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The card manager exists only after a read was started, so it is released only in that
        // case.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }


    /**
     * orderId is set in initData; the other ids start empty.
     */
    String orderId = "";
    String userId = "";
    String custId = "";
    String accId = "";
    String certId = "";

    /**
     * 黑名单校验
     */
    public void blackListCheck() {
        // 未读取身份证时无法校验，saveCustInfo 已给出提示
        if (idcardInfo == null) {
            return;
        }
        // The progress dialog opened here is closed as the first step of the reply handler, on
        // both success and failure.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel mBaseRequestModel = AssembleReqManager.getInstance().getBlackListCheckReq(WisdomHomwMainActivity.this,
                idcardInfo.id_num, "11");
        // Replies arrive on this Handler: a failure shows a connection toast, while a success is
        // parsed as CommonResultRes.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WisdomHomwMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes mCommonResultRes = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            // A null parse or a response that isTimeout flags stops silently;
                            // otherwise res_code must pass before the inner result code is read.
                            if (mCommonResultRes != null && !isTimeout(mCommonResultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(mCommonResultRes.getRes_code())) {
                                    // Only a result code of exactly "00000" moves on to
                                    // userNumCheck with the same card's name and number; any other
                                    // code shows the server message.
                                    if (TextUtils.equals("00000", mCommonResultRes.getResult().getCode())) {
                                        userNumCheck(idcardInfo.name.trim(),
                                                idcardInfo.id_num);
                                    } else {
                                        ToastUtil.showToast(WisdomHomwMainActivity.this, mCommonResultRes.getResult().getMsg());
                                    }

                                } else {
                                    ToastUtil.showToast(WisdomHomwMainActivity.this, mCommonResultRes.getRes_message());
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
     * Second step of the next-button chain, reached only after the blacklist check passes; it
     * posts the same user-number request that checkNewUser uses.
     */
    public void userNumCheck(String name, String number) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel mBaseRequestModel = AssembleReqManager.getInstance().getUserNumCheckReq(WisdomHomwMainActivity.this,
                name, number, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WisdomHomwMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Parse errors, or a reply missing its result or resp objects, end in
                            // the catch block and only print the stack trace.
                            UserNumCheckRes mUserNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (mUserNumCheckRes != null && !isTimeout(mUserNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(mUserNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(mUserNumCheckRes.getResult().getCode())) {
                                        String check_result = mUserNumCheckRes.getResult().getResp().getCheck_result();
                                        // A check_result of "1" stores user_num in
                                        // AssembleReqManager and opens WisdomListActivity with the
                                        // card number; any other value shows the user-amount error
                                        // toast.
                                        if (TextUtils.equals("1", check_result)) {
                                            String user_num = mUserNumCheckRes.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(user_num);
                                            Intent mIntent = new Intent(mContext, WisdomListActivity.class);
                                            mIntent.putExtra("idnumber", idcardInfo.id_num);
                                            startActivity(mIntent);
                                        } else {
                                            ToastUtil.showToast(WisdomHomwMainActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(WisdomHomwMainActivity.this, mUserNumCheckRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(WisdomHomwMainActivity.this, mUserNumCheckRes.getRes_message());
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
     * Runs after each card read only to toggle the tv_idcard_shouhu label, and never starts
     * another screen.
     */
    public void checkNewUser(String name, String number) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel mBaseRequestModel = AssembleReqManager.getInstance().getUserNumCheckReq(WisdomHomwMainActivity.this,
                name, number, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WisdomHomwMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes mUserNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (mUserNumCheckRes != null && !isTimeout(mUserNumCheckRes.getCode())) {
                                // Unlike userNumCheck, a failing res_code here shows no toast and
                                // leaves the label unchanged.
                                if (CommonUtil.isReqSuccess(mUserNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(mUserNumCheckRes.getResult().getCode())) {
                                        String check_result = mUserNumCheckRes.getResult().getResp().getCheck_result();
                                        String user_num = mUserNumCheckRes.getResult().getResp().getUser_num();
                                        // A user_num of "0" shows the label and any other value
                                        // hides it; a null user_num throws and is caught below,
                                        // leaving the label as it was.
                                        if (user_num.equals("0")) {
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                        }

                                    } else {
                                        ToastUtil.showToast(WisdomHomwMainActivity.this, mUserNumCheckRes.getResult().getMsg());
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
     * Builds a raw request by hand rather than through AssembleReqManager; idcardInfo must already
     * be set, since its number goes into the content.
     */
    public void getListData() {
        showProgress("正在查询...");
        String CONST_SERVICE = "ecaop.trades.query.cust.info.qry";
        BaseCommonModel mBaseCommonModel = new BaseCommonModel(mContext);
        // The session id comes from the "sessionId" preference, with an empty string if none is
        // stored.
        mBaseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        mBaseCommonModel.setOrder_no(CommonUtil.getOutOrdersId(WisdomHomwMainActivity.this));
        mBaseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        mBaseCommonModel.setService_kind("15");
        mBaseCommonModel.setApply_event("302");
        mBaseCommonModel.setService_id("");
        mBaseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        mBaseCommonModel.setStep_flag("0");
        mBaseCommonModel.setAccept_time();
        mBaseCommonModel.setMethod(CONST_SERVICE);
        // The content map carries a query type, the card number as the lookup value, a key code
        // and a sensitive flag.
        Map mapService = new HashMap();
        mapService.put("op_type", "03");
        mapService.put("op_value", idcardInfo.id_num);
        mapService.put("op_key", "11");
        mapService.put("is_sensitive", "1");
        BaseRequestModel mBaseRequestModel = new BaseRequestModel();
        mBaseRequestModel.setCommon(mBaseCommonModel);
        mBaseRequestModel.setContent(mapService);
        // This request is posted to Const.HOST, not to URL_BUSINESS as the other calls are.
        OkHttpUtils.getInstance(this).post(Const.HOST, mBaseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Any reply other than REQUEST_SERVER_SUCCESS shows a connection toast; a
                // successful reply is not parsed here.
                if (Const.REQUEST_SERVER_SUCCESS != msg.what) {
                    ToastUtil.showToast(mContext, "连接失败");
                }
            }
        });
    }
}
