/*
 * Runs the identity-card step of the fixed-phone customer form: it reads a card through a
 * Bluetooth reader, shows the card's fields, collects contact details and hands a filled customer
 * record to the host activity. Selecting the card radio button or tapping the card area connects
 * ReadWriteCardManager. Its deviceState handler passes a successful read to setIdcardInfo, which
 * stores idcardInfo and prefills the contact person and address. Developer and channel ids start
 * from the login defaults and can be replaced through DevelopChannelActivity. Next validates the
 * contact fields; saveCustInfo then writes CustInfo and the order request into the
 * AssembleReqManager singleton and either calls onNext directly or first confirms the developer
 * remotely. A card must be read before Next can proceed, because saveCustInfo stops while
 * idcardInfo is null.
 */
package com.neu.preaccept.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.FixedPhoneCustInfoActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

/**
 * Must be hosted by FixedPhoneCustInfoActivity, whose initAll, takePhoto, userNumCheck, isTimeout
 * and progress methods it calls; the fragment is also its own radio-group listener.
 */
public class FixedPhoneIdcardFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_idcard_choose)
    RadioGroup chooseGroup;
    @BindView(R.id.rb_id_card)
    RadioButton idcardButton;
    @BindView(R.id.rb_guo)
    RadioButton guoButton;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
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
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    /**
     * Null until prepareBlueToothDevice finds a stored reader address; kept so onDestroy can
     * release it.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Set in initData by casting the host activity; used both as the Android context and for
     * callbacks into that activity.
     */
    FixedPhoneCustInfoActivity mContext;
    /**
     * Last card read; null until the reader reports success. saveCustInfo refuses to continue
     * while it is null, and onNext reads its photo bitmap.
     */
    IdCardItem idcardInfo;
    /**
     * Ids sent with the customer record; an empty developPersonId makes saveCustInfo skip the
     * remote developer check.
     */
    String developChannelId, developPersonId;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_newnet_idcard;
    }

    @Override
    protected void initView() {
        chooseGroup.setOnCheckedChangeListener(this);
        // Fills developer and channel from the login defaults, so Next has ids even if the picker
        // is never opened.
        updateDevelopInfo();
    }

    @Override
    protected void initData() {
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mContext = (FixedPhoneCustInfoActivity) getActivity();
    }

    // 更新发现人数据
    private void updateDevelopInfo() {
        List<LoginBean.DeveloperBean> developerBeans = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        String mDealerId = "", mDealerName = "", mDeveloperId = "", mDeveloperName = "";
        // The loop does not stop at a match, so the last entry whose if4G is "0" wins; for entries
        // with if4G "1", "0", "0", the third one supplies all four values.
        if (developerBeans != null && developerBeans.size() > 0) {
            for (int i = 0; i < developerBeans.size(); i++) {
                LoginBean.DeveloperBean bean = developerBeans.get(i);
                if (!TextUtils.isEmpty(bean.getIf4G()) && TextUtils.equals("0", bean.getIf4G())) {
                    mDealerId = bean.getDealerId();
                    mDealerName = bean.getDealerName();
                    mDeveloperId = bean.getDeveloperId();
                    mDeveloperName = bean.getDeveloperName();
                }
            }
        }
        // With no matching developer the login channel is used and the developer name and id stay
        // empty, which later sends Next straight to onNext without the remote check.
        if (TextUtils.isEmpty(mDealerId)) {
            mDealerName = DataManager.getInstance().getUserInfo().loginData.getChannelName();
            mDealerId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
        updateDevelopInfo(mDealerName, mDealerId, mDeveloperName, mDeveloperId);
    }

    /**
     * 更新发现人和发展渠道
     *
     * @param developChannel   发展渠道名称
     * @param developChannelId 发展渠道id
     * @param developPerson    发现人名称
     * @param developPersonId  发现人id
     */
    private void updateDevelopInfo(String developChannel, String developChannelId, String developPerson, String developPersonId) {
        // Updates both the shown names and the ids kept for saveCustInfo; called at startup and
        // again with the picker result.
        this.developChannel.setText(developChannel);
        this.developChannelId = developChannelId;
        this.developPerson.setText(developPerson);
        this.developPersonId = developPersonId;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the card button starts the reader; choosing the other button does nothing here.
        if (idcardButton.getId() == checkedId) {
            // 开始检查蓝牙设备
            prepareBlueToothDevice();
        }
    }

    @OnClick({R.id.id_card_info_layout, R.id.develop_person, R.id.develop_channel, R.id.btn_next})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(mContext);
        switch (view.getId()) {
            case R.id.id_card_info_layout:
                // Tapping the card area asks the host activity to initAll before the reader is
                // connected again.
                mContext.initAll();
                // 开始检查蓝牙设备
                prepareBlueToothDevice();
                break;
            case R.id.develop_person:
            case R.id.develop_channel:
                // Both developer views open the same picker. Its answer comes back in
                // onActivityResult, which checks result code 11, not this request code 1.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class)
                                .putExtra("flag", 1)
                        , 1);
                break;
            case R.id.btn_next:
                Log.e("developChannelId:", developChannelId);
                // The button's current label is passed on because onNext uses it to choose between
                // taking a photo and checking the number; updateBtnNextState changes that label.
                String btnNextText = ((Button) view).getText().toString();
                String contactName = personEdit.getText().toString().trim();
                String contactPhone = phoneEdit.getText().toString().trim();
                String contactAddress = addressEdit.getText().toString().trim();
                // Checks run in the order name, phone, address; only the first failing field gets
                // a toast, and nothing is saved.
                if (!CommonUtil.checkContactNameVal(contactName)) {
                    ToastUtil.showToast(FixedPhoneIdcardFragment.this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(contactPhone)) {
                    ToastUtil.showToast(FixedPhoneIdcardFragment.this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(contactAddress)) {
                    ToastUtil.showToast(FixedPhoneIdcardFragment.this, R.string.prelogin_tips_contact_address_check);
                } else {
                    saveCustInfo(btnNextText);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测蓝牙读卡器
     */
    private void prepareBlueToothDevice() {
        // The reader address comes from the "bluetooth" preference; when it is empty, only a hint
        // toast is shown and no connection is tried.
        String blueToothMac = SharePrefUtil.getString(getActivity(), "bluetooth", "");
        if (TextUtils.isEmpty(blueToothMac)) {
            ToastUtil.showToast(FixedPhoneIdcardFragment.this, R.string.app_tips_device);
        } else {
            // The handler is set before connect, so state changes and read results from this
            // connection reach deviceState.
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(getActivity());
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connect();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment.
     */
    Handler deviceState = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Clearing the selection on every message lets the user pick the card button again and
            // retrigger onCheckedChanged; clearCheck itself reports id -1, which does not start
            // the reader.
            chooseGroup.clearCheck();
            // Only a READIDCARD message with arg1 0 and a non-null card updates the form; any
            // other message only resets the radio group.
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) { // 读卡成功
                IdCardItem item = (IdCardItem) msg.obj;
                if (item != null) {
                    setIdcardInfo(item);
                }

            }
        }
    };

    /**
     * Besides filling the views, it stores the card for saveCustInfo and onNext, prefills the
     * contact person and address, and records the certificate type in AssembleReqManager.
     */
    private void setIdcardInfo(IdCardItem idcardInfo) {
        this.idcardInfo = idcardInfo;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil util = new IdcardShowUtil(getActivity());
        nameView.setText(util.setNameText(idcardInfo.name.trim()));// 去除空格

        /*解析身份证的存放方式*/
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty()) {
                genderView.setText(util.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            }
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty()) {
                nationView.setText(util.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            genderView.setText(util.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(util.setTrafficText(idcardInfo.passNumber));
        }
        birthdayView.setText(util.setBirthdayText(idcardInfo.birth_year));
        yearView.setText(util.setMonthText(idcardInfo.birth_month, idcardInfo.birth_day));
        addressView.setText(util.setAddressText(idcardInfo.address.trim()));
        numView.setText(util.setIdcardNumText(idcardInfo.id_num));
        agencyView.setText(util.setAgencyText(idcardInfo.sign_office));
        timeView.setText(util.setTimeText(idcardInfo.useful_s_date));
        idcardImage.setImageBitmap(idcardInfo.picBitmap);
        // 联系人默认与客户姓名相同
        personEdit.setText(idcardInfo.name.trim());
        addressEdit.setText(idcardInfo.address.trim());
        // 设置证件类型到AssemberReqManager
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcardInfo.passNumber);
        }
    }

    /**
     * 保存客户信息
     */
    public void saveCustInfo(String btnNextText) {
        // Without a card read, nothing is saved and the user is told to enter the customer first.
        if (idcardInfo == null) {
            ToastUtil.showToast(FixedPhoneIdcardFragment.this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String custName = idcardInfo.name.trim();
        String custId = idcardInfo.id_num;
        // 保存客户信息
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(idcardInfo.name.trim());
        custInfo.setCertNum(idcardInfo.id_num);
        custInfo.setCertSex("");
        custInfo.setCertType("11");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(idcardInfo.address.trim());
        // A date text longer than 10 characters is treated as holding the whole validity range in
        // useful_s_date. Otherwise start and end are joined with "-". Either way, the same text
        // goes into both the expire and effected fields.
        if (idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        custInfo.setCertIssuedat(idcardInfo.sign_office);
       /* 解析身份证的存放方式*/
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            custInfo.setCertNation("");
        }
        custInfo.setCertVerified("");
        // Birthday is the plain concatenation of the year, month and day strings, with no
        // separator.
        custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        custInfo.setContactName(personEdit.getText().toString().trim());
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        // Stored in the AssembleReqManager singleton, replacing any record from an earlier press
        // of Next.
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
        OrderSub.OrderSubmitReqBean orderSubmitReqBean = new OrderSub.OrderSubmitReqBean();
        // Any sex text other than "男" gives "F", including an unknown code.
        String sex_code = "M";
        if (idcardInfo.getSexStr(idcardInfo.sex_code).equals("男")) {
            sex_code = "M";
        } else {
            sex_code = "F";
        }
        // For the long form the range is split by position. For a 17-character
        // "AAAAAAAA-BBBBBBBB", substring(0, 8) gives the first eight characters and substring(9)
        // the eight after the separator. The later part goes in before sign_office and the earlier
        // part last, the same slots the short form fills with useful_e_date and useful_s_date.
        if (idcardInfo.useful_s_date.length() > 10) {
            orderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(custId, custName, idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code), sex_code, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day, idcardInfo.useful_s_date.substring(9), idcardInfo.sign_office, idcardInfo.useful_s_date.substring(0, 8)));

            AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReqBean);
            // An empty developer id goes straight to onNext. Any other value, null included, first
            // goes through checkDevelopPerson, which calls onNext only if the server confirms it.
            if ("".equals(developPersonId))
                onNext(custName, custId, btnNextText);
            else {
                checkDevelopPerson(custName, custId, btnNextText);
            }
        } else {
            orderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(custId, custName, idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code), sex_code, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day, idcardInfo.useful_e_date, idcardInfo.sign_office, idcardInfo.useful_s_date));

            AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReqBean);

            if ("".equals(developPersonId))
                onNext(custName, custId, btnNextText);
            else {
                checkDevelopPerson(custName, custId, btnNextText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader only if prepareBlueToothDevice created it.
        if (mReadWriteCardManager != null)
            mReadWriteCardManager.onDestory();
    }

    /**
     * The label set here is what onNext later compares with app_take_photo, so it decides which
     * branch Next takes.
     */
    public void updateBtnNextState(String message) {
        btnNext.setText(message);
    }

    public void onNext(String name, String id, String btnNextText) {
        // certName and certNum are written on the host activity before either branch, so both
        // paths see them.
        mContext.certName = name;
        mContext.certNum = id;
        // A label equal to app_take_photo sends the card photo to takePhoto. Any other label
        // stores a new random order id before the number check.
        if (TextUtils.equals(getString(R.string.app_take_photo), btnNextText)) {
            mContext.takePhoto(idcardInfo.picBitmap);
        } else {
            String numStr = CommonUtil.getRandomOrdersId(mContext);
            AssembleReqManager.getInstance().setOrderId(numStr);
            mContext.userNumCheck(name, id);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with a non-null DealerBean extra changes the developer. The request
        // code is not checked, and any other result leaves the current values.
        switch (resultCode) {
            case 11:
                if (data != null) {
                    DealerBean mBean = (DealerBean) data.getSerializableExtra("bean");
                    if (mBean != null) {
                        updateDevelopInfo(mBean.getDealerName(), mBean.getDealerId(), mBean.getEmployeeName(), mBean.getEmployeeId());
                    }
                }
                break;
            default:
                break;
        }
    }

    public void checkDevelopPerson(final String name, final String id, final String btnNextText) {
        // The progress dialog shown here is hidden as the first step of the response handler,
        // whatever the outcome.
        mContext.showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.channel.convert.qry");
        // Each query gets a fresh random order number, separate from the one onNext stores.
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(mContext));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(mContext, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        ChannelQueryModel bean = new ChannelQueryModel();
        bean.setOp_type("12");
        // The content queries by op_type "12", with the selected developer id as its value.
        bean.setOp_value(developPersonId);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(bean);

        // The answer arrives in this anonymous Handler: msg.what tells failure from success, and
        // msg.obj is parsed as the JSON response.
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mContext.hideProgress();
                switch (msg.what) {
                    // Message codes other than the two handled here only hide the progress dialog.
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneIdcardFragment.this.mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckDevelopBean checkDevelopBean = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            // When parsing yields null or mContext.isTimeout returns true for
                            // res_code, handling stops here with no toast from this method.
                            if (checkDevelopBean == null || mContext.isTimeout(checkDevelopBean.getRes_code())) {
                                return;
                            }
                            // Success needs code "00000" and non-empty zb_channel_id and
                            // zb_developer; only then does onNext run, otherwise a toast asks the
                            // user to check again.
                            if (checkDevelopBean.getResult().getCode().equals("00000")) {
                                if (checkDevelopBean.getResult().getResp().getZb_channel_id().equals("") || checkDevelopBean.getResult().getResp().getZb_developer().equals(""))
                                    ToastUtil.showToast(FixedPhoneIdcardFragment.this.mContext, "发展人校验不通过，请重新校验！");
                                else
                                    onNext(name, id, btnNextText);
                            } else {
                                // For any other result code the server's res_message is shown, or
                                // nothing if it is empty.
                                String message = checkDevelopBean.getRes_message();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(FixedPhoneIdcardFragment.this.mContext, message);
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or reading the nested result ends here.
                            // The toast asks the user to choose a developer when the id is empty,
                            // and otherwise reports that the check failed.
                            if ("".equals(developPersonId)) {
                                ToastUtil.showToast(FixedPhoneIdcardFragment.this.mContext, "请选择发展人");
                            } else {
                                ToastUtil.showToast(FixedPhoneIdcardFragment.this.mContext, "发展人校验不通过，请重新校验！");
                            }
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
