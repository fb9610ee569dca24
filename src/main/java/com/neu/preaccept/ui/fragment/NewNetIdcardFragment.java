/*
 * Collects a customer's identity card data from a Bluetooth card reader, along with contact
 * details and a development channel and developer, then checks them and passes control to the host
 * NewNetCustomerInfoActivity. initData casts the host and reads busiType, and initView uses that
 * host, so initData must have run first. initView and setDevelopInfo fill in a default channel and
 * developer, which a MessageEvent re-picks when the service type changes. A radio click or a tap
 * on the card area connects the reader; deviceState receives each read and setIdcardInfo shows it.
 * The next button validates the form and calls saveCustInfo, which fills the AssembleReqManager
 * singleton and reaches onNext either directly or after the server accepts the developer in
 * checkDevelopPerson.
 */
package com.neu.preaccept.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.neu.preaccept.bean.MessageEvent;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : CBSS身份证
 * </pre>
 */

public class NewNetIdcardFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_idcard_choose)
    RadioGroup chooseGroup;
    @BindView(R.id.rb_id_card)
    RadioButton idcardButton;
    @BindView(R.id.rb_guo)
    RadioButton guoButton;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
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
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.develop_channel)
    TextView developChannel;// 发展渠道
    @BindView(R.id.develop_person)
    TextView developPerson;// 发展人
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    /**
     * Host activity from initData; supplies the intent bean, the progress dialog and the next
     * steps, and receives the certificate name and number.
     */
    NewNetCustomerInfoActivity mContext;
    /**
     * Last card read successfully; null until then, and saveCustInfo will not proceed while it is
     * null.
     */
    IdCardItem idcardInfo;
    /**
     * Written only through updateDevelopInfo, which keeps this id and the developChannel text in
     * step; it goes into CustInfo.
     */
    String developChannelId;// 发展渠道编码
    /**
     * Written only through updateDevelopInfo; an empty value skips the server developer check,
     * while any other value, null included, triggers it.
     */
    String developPersonId;// 发展人编码
    /**
     * Taken from the "busiType" argument and compared with equals in onClick, so the fragment
     * needs an arguments Bundle that holds this key.
     */
    private String busiType;// 流程类型
    /**
     * Starts as "CBSS" and is replaced by each MessageEvent; it selects the if4G filter, the
     * picker flag, the query op_type and which response fields must be filled.
     */
    private String serviceType = "CBSS";// 业务类型

    /**
     * Created on the first connection attempt and released in onDestroy.
     */
    private ReadWriteCardManager mReadWriteCardManager;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_newnet_idcard;
    }

    @Override
    protected void initView() {
        chooseGroup.setOnCheckedChangeListener(this);

        // These locals shadow the fields; the check below reads this.developChannelId, which only
        // the locked-developer branch can have set.
        String developChannelName = "";
        String developChannelId = "";
        String developerName = "";
        String developerId = "";
        List<LoginBean.DeveloperBean> list = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        // The intent bean locks the developer only when is_no_modify contains "develop_code" and
        // both the developer code and the point code are non-empty; the views are then disabled,
        // and setDevelopInfo leaves the values alone.
        if (mContext.intentbean != null) {
            if (mContext.intentbean.getIs_no_modify().contains("develop_code")) {
                if (mContext.intentbean.getDeveloper_info().getDevelop_code() != null && !mContext.intentbean.getDeveloper_info().getDevelop_code().equals("")) {
                    if (mContext.intentbean.getDeveloper_info().getDevelop_point_code() != null && !mContext.intentbean.getDeveloper_info().getDevelop_point_code().equals("")) {
                        developPerson.setEnabled(false);
                        developChannel.setEnabled(false);
                        updateDevelopInfo(mContext.intentbean.getDeveloper_info().getDevelop_point_name(), mContext.intentbean.getDeveloper_info().getDevelop_point_code(),
                                mContext.intentbean.getDeveloper_info().getDevelop_name(), mContext.intentbean.getDeveloper_info().getDevelop_code());
                    }
                }
            }
        }
        // Falls back to the login defaults when there is no intent bean or the bean locked no
        // channel.
        if (mContext.intentbean == null || (this.developChannelId == null || this.developChannelId.equals(""))) {
            if (list != null) {
                if (list.size() > 0) {
                    // Every entry is scanned, so the last entry whose if4G is "0" wins; with two
                    // such entries, the second one's dealer and developer are used.
                    for (int i = 0; i <= list.size() - 1; i++) {
                        LoginBean.DeveloperBean bean = list.get(i);
                        if (TextUtils.equals("0", bean.getIf4G())) {
                            developChannelName = bean.getDealerName();
                            developChannelId = bean.getDealerId();
                            developerName = bean.getDeveloperName();
                            developerId = bean.getDeveloperId();
                        }
                    }
                }
            }

            // 没有默认发展渠道时使用登录渠道
            if (TextUtils.isEmpty(developChannelId)) {
                developChannelName = DataManager.getInstance().getUserInfo().loginData.getChannelName();
                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }
            updateDevelopInfo(developChannelName, developChannelId, developerName, developerId);
        }

        // Unless the intent bean locked a developer, this always runs after the block above and
        // overwrites its choice. With the initial serviceType "CBSS", it picks entries whose if4G
        // is "1", not "0".
        setDevelopInfo();
    }

    @Override
    protected void initData() {
        // Throws ClassCastException if the host is any other activity.
        mContext = (NewNetCustomerInfoActivity) getActivity();
        Bundle args = getArguments();
        busiType = args.getString("busiType");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so service-type events arrive for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; it re-picks the default developer, so a developer the user
     * chose is replaced unless the intent bean locked it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        serviceType = event.getServiceType();
        setDevelopInfo();
    }

    /**
     * 设置发展人信息
     */
    private void setDevelopInfo() {
        String developChannelName = "";
        String developChannelId = "";
        String developerName = "";
        String developerId = "";
        // err holds the if4G value to match: "1" when serviceType is "CBSS", "0" for any other
        // type.
        String err = "0";
        if (serviceType.equals("CBSS")) {
            err = "1";
        }

        List<LoginBean.DeveloperBean> list = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        // A developer locked from the intent bean has its views disabled and is never replaced
        // when the service type changes.
        if (mContext.intentbean == null || developChannel.isEnabled()) {

            if (list != null) {
                if (list.size() > 0) {
                    // As in initView, the last matching entry wins.
                    for (int i = 0; i <= list.size() - 1; i++) {
                        LoginBean.DeveloperBean bean = list.get(i);
                        if (bean.getIf4G().equals(err)) {
                            developChannelName = bean.getDealerName();
                            developChannelId = bean.getDealerId();
                            developerName = bean.getDeveloperName();
                            developerId = bean.getDeveloperId();
                        }
                    }
                }
            }

            // 没有默认发展渠道时使用登录渠道
            if (TextUtils.isEmpty(developChannelId)) {
                developChannelName = DataManager.getInstance().getUserInfo().loginData.getChannelName();
                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }
            updateDevelopInfo(developChannelName, developChannelId, developerName, developerId);
        }
    }

    /**
     * 更新发展渠道和发展人的操作
     *
     * @param developPersonName
     * @param developPersonId
     * @param developChannelName
     * @param developChannelId
     */
    private void updateDevelopInfo(String developChannelName, String developChannelId, String developPersonName, String developPersonId) {
        // Arguments go channel name, channel id, person name, person id; the same order is used by
        // every caller.
        developChannel.setText(developChannelName);
        this.developChannelId = developChannelId;
        developPerson.setText(developPersonName);
        this.developPersonId = developPersonId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the ID-card radio starts a reader connection; deviceState clears the check on every
        // message, so the user can pick it again to read once more.
        if (idcardButton.getId() == checkedId) {
            prepareBlueToothDevice();
        }
    }

    @OnClick({R.id.btn_next, R.id.id_card_info_layout, R.id.develop_channel, R.id.develop_person})
    void onClick(View v) {
        // Hides the keyboard first so toasts and the picker are not covered.
        KeyboardUtils.hideSoftInput(mContext);
        switch (v.getId()) {
            case R.id.develop_channel:
            case R.id.develop_person:
                // flag goes to DevelopChannelActivity: 3 for busiType "KD" with serviceType
                // "CBSS", or for busiType "cbss_NR"; otherwise 1. For example, "KD" with any
                // non-CBSS type gives 1.
                int flag;
                if (busiType.equals("KD")) {
                    if (serviceType.equals("CBSS")) {
                        flag = 3;
                    } else {
                        flag = 1;
                    }
                } else {
                    if (busiType.equals("cbss_NR")) {
                        flag = 3;
                    } else {
                        flag = 1;
                    }
                }
                // Uses request code 1; onActivityResult looks only at result code 11, not at the
                // request code.
                startActivityForResult(
                        new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", flag)
                        , 1);
                break;
            case R.id.btn_next:    //按钮检测数据
                Log.e("developChannelId:", developChannelId);
                // The button label set by updateBtnNextState later chooses onNext's branch.
                String state = ((Button) v).getText().toString();
                String concatName = personEdit.getText().toString().trim();
                String concatPhone = phoneEdit.getText().toString().trim();
                String concatAddress = addressEdit.getText().toString().trim();

                // Checks run in order, and the first failure shows its toast and stops the click.
                if (!CommonUtil.checkContactNameVal(concatName)) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                    return;
                } else if (!CommonUtil.checkContactPhoneVal(concatPhone)) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    return;
                } else if (!CommonUtil.checkCommAddressVal(concatAddress)) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                    return;
                } else {
                    // The card number must match the intent bean's cert_num only when both exist;
                    // with no card read, saveCustInfo reports it instead.
                    if (mContext.intentbean != null && idcardInfo != null) {
                        if (!TextUtils.equals(mContext.intentbean.getCust_info().getCert_num(), idcardInfo.id_num)) {
                            ToastUtil.showToast(this, "意向单身份证号与录入身份证号不符！");
                            return;
                        }
                    }
                    saveCustInfo(state);
                    return;
                }
            // Tells the host to reset through initAll, then reconnects the reader for a new read.
            case R.id.id_card_info_layout:
                mContext.initAll();
                prepareBlueToothDevice();
                break;
            default:
                break;
        }
    }

    /**
     * 蓝牙设备检查
     */
    private void prepareBlueToothDevice() {
        // The reader address is stored under the "bluetooth" preference key; without it, a toast
        // is shown and nothing connects.
        String bluetoothAddress = SharePrefUtil.getString(getActivity(), "bluetooth", "");
        if (TextUtils.isEmpty(bluetoothAddress)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(getActivity());
        // Read results come back through deviceState.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();

    }

    /**
     * 获取身份证信息handler
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clears the radio selection for every message, whatever its type or result.
            chooseGroup.clearCheck();
            if (msg.what == ReadWriteCardManager.READIDCARD) {
                // Only a READIDCARD message with arg1 0 and a non-null card is used; any other
                // message just clears the selection.
                if (msg.arg1 == 0) {
                    IdCardItem idCardItem = (IdCardItem) msg.obj;
                    if (idCardItem != null) {
                        setIdcardInfo(idCardItem);
                    }
                }
            }

        }
    };

    private void setIdcardInfo(IdCardItem idCardItem) {
        this.idcardInfo = idCardItem;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(getActivity());
        nameView.setText(idcardShowUtil.setNameText(idCardItem.name.trim()));
        //根据证件类型判断，身份证和港澳台
        if (idCardItem.idCardType == null || idCardItem.idCardType.equals("J")) {
            genderView.setText(idcardShowUtil.setGenderText(idCardItem.getSexStr(idCardItem.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(idCardItem.passNumber));
        } else {
            // Sex and nation are set only when present; if missing, the views keep the text from
            // an earlier read.
            if (idCardItem.sex_code != null && !idCardItem.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(idCardItem.getSexStr(idCardItem.sex_code)));
            }
            if (idCardItem.nation_code != null && !idCardItem.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idCardItem.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        }
        birthdayView.setText(idcardShowUtil.setBirthdayText(idCardItem.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(idCardItem.birth_month, idCardItem.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(idCardItem.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(idCardItem.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(idCardItem.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(idCardItem.useful_s_date));
        idcardImage.setImageBitmap(idCardItem.picBitmap);
        // Fills the contact name and address from the card, overwriting anything already typed.
        personEdit.setText(idCardItem.name.trim());
        addressEdit.setText(idCardItem.address.trim());

        // The photo and certificate type are stored in the shared AssembleReqManager for the later
        // request steps.
        AssembleReqManager.getInstance().setBitmap(idCardItem.picBitmap);
        if (idCardItem.idCardType != null && !idCardItem.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idCardItem.passNumber);
        }
    }

    /**
     * 保存用户身份证信息
     */
    public void saveCustInfo(final String state) {
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        final String certName = idcardInfo.name.trim();
        final String certId = idcardInfo.id_num;

        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(idcardInfo.name.trim());
        custInfo.setCertNum(idcardInfo.id_num);
        custInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        // The certificate type is fixed at "11" for both card paths.
        custInfo.setCertType("11");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(idcardInfo.address.trim());
        // A start date longer than 10 characters is treated as already holding the full range;
        // otherwise start and end are joined, e.g. "20200101" and "20300101" become
        // "20200101-20300101". Expire and effected dates get the same string.
        if (idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        custInfo.setCertIssuedat(idcardInfo.sign_office);
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            custInfo.setCertNation("");
        }
        custInfo.setCertVerified("");
        // Birthday is a plain concatenation, e.g. "1990"+"01"+"02" gives "19900102".
        custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        custInfo.setContactName(personEdit.getText().toString().trim());
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
        OrderSub.OrderSubmitReqBean bean = new OrderSub.OrderSubmitReqBean();

        // Any sex text other than "男" maps to "F".
        String sex_code;
        if (idcardInfo.getSexStr(idcardInfo.sex_code).equals("男")) {
            sex_code = "M";
        } else {
            sex_code = "F";
        }
        // For the long form, the end date is taken from index 9 and the start date from the first
        // 8 characters; "20200101-20300101" gives end "20300101" and start "20200101". This
        // assumes an 8-character start date followed by one separator.
        if (idcardInfo.useful_s_date.length() > 10) {
            bean.setCust_info(AssembleReqManager.getInstance().getCustInfo(certId, certName, idcardInfo.address.trim(),
                    IdCardItem.getNationStr(idcardInfo.nation_code), sex_code, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_s_date.substring(9), idcardInfo.sign_office, idcardInfo.useful_s_date.substring(0, 8)));
            AssembleReqManager.getInstance().setOrderSubmitReq(bean);
            // An empty developer id skips the server check; a non-empty or null id sends the order
            // through checkDevelopPerson first.
            if ("".equals(developPersonId)) {
                onNext(certName, certId, state);
            } else {
                checkDevelopPerson(certName, certId, state);
            }
        } else {
            bean.setCust_info(AssembleReqManager.getInstance().getCustInfo(certId, certName, idcardInfo.address.trim(),
                    IdCardItem.getNationStr(idcardInfo.nation_code), sex_code, idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_e_date, idcardInfo.sign_office, idcardInfo.useful_s_date));
            AssembleReqManager.getInstance().setOrderSubmitReq(bean);
            if ("".equals(developPersonId)) {
                onNext(certName, certId, state);
            } else {
                checkDevelopPerson(certName, certId, state);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mReadWriteCardManager != null) {
            // Releases the reader connection if one was ever made.
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * 更新拍照按钮的状态
     */
    public void updateBtnNextState(String state) {
        // The label set here is the state that onNext compares against.
        btnNext.setText(state);
    }

    /**
     * 认证成功之后，按钮的下一步动作
     */
    public void onNext(String certName, String certId, String state) {

        // Name and number go to the host before branching, so the photo and blacklist steps can
        // read them.
        mContext.certName = certName;
        mContext.certNum = certId;
        // The take-photo label opens the camera; the submit label does nothing more here; any
        // other label gets a fresh random order id and starts the host's blacklist check.
        if (TextUtils.equals(getString(R.string.app_take_photo), state)) {
            mContext.takePhoto();
        } else if (!TextUtils.equals(getString(R.string.submit), state)) {
            String orderOd = CommonUtil.getRandomOrdersId(mContext);
            AssembleReqManager.getInstance().setOrderId(orderOd);
            mContext.blackListCheck();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 carries the chosen DealerBean under "bean"; other results, or a missing
        // bean, leave the current developer unchanged.
        if (resultCode == 11) {
            if (data != null) {
                DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());
                }
            }
        }
    }

    public void checkDevelopPerson(final String certName, final String certId, final String state) {
        // The progress dialog is hidden as the first step of the response handler, whatever the
        // result.
        mContext.showProgress(getString(R.string.app_tips_loading));
        final BaseCommonModel base = new BaseCommonModel(mContext);
        base.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        base.setAccept_time();
        base.setApply_event("302");
        base.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        base.setMethod("ecaop.trades.query.channel.convert.qry");
        // Each check gets its own random order number, separate from the one onNext creates.
        base.setOrder_no(CommonUtil.getRandomOrdersId(mContext));
        base.setService_id("");
        base.setSessionID(SharePrefUtil.getString(mContext, "sessionId", ""));
        base.setStep_flag("0");
        base.setService_kind("9");
        ChannelQueryModel channelQueryModel = new ChannelQueryModel();
        // op_type is "21" for CBSS and "12" otherwise, and op_value is the developer id to
        // convert.
        if (serviceType.equals("CBSS")) {
            channelQueryModel.setOp_type("21");
        } else {
            channelQueryModel.setOp_type("12");
        }
        channelQueryModel.setOp_value(developPersonId);
        BaseRequestModel baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(base);
        baseRequestModel.setContent(channelQueryModel);
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mContext.hideProgress();
                switch (msg.what) {
                    // A connection failure shows a toast; other message types only hide the
                    // progress dialog.
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        // 请求成功
                        try {
                            JSONObject jsonObj = new JSONObject(msg.obj.toString());
                            JSONObject object = jsonObj.getJSONObject("result");
                            String resCode = jsonObj.getString("res_code");
                            // Both the top-level res_code and result.code must be "00000";
                            // otherwise result.msg is shown as the reason.
                            if (resCode.equals("00000") && object.getString("code").equals("00000")) {
                                try {
                                    // The same response is parsed again into a typed bean to read
                                    // the converted channel and developer.
                                    CheckDevelopBean mcheckDevelopBean = new Gson()
                                            .fromJson(msg.obj.toString(), CheckDevelopBean.class);
                                    if (mcheckDevelopBean == null) return;
                                    //验证是否超时
                                    if (mContext.isTimeout(mcheckDevelopBean.getRes_code())) return;
                                    if (mcheckDevelopBean.getResult().getCode().equals("00000")) {
                                        if (serviceType.equals("CBSS")) {
                                            // CBSS needs a non-empty sf_channel_id and
                                            // sf_developer; other types need zb_channel_id and
                                            // zb_developer. An empty value blocks onNext.
                                            if (mcheckDevelopBean.getResult().getResp().getSf_channel_id().equals("") || mcheckDevelopBean.getResult().getResp().getSf_developer().equals("")) {
                                                ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                                return;
                                            }
                                        } else if (mcheckDevelopBean.getResult().getResp().getZb_channel_id().equals("") || mcheckDevelopBean.getResult().getResp().getZb_developer().equals("")) {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                            return;
                                        }
                                        onNext(certName, certId, state);

                                    } else {
                                        String resMessage = mcheckDevelopBean.getRes_message();
                                        if (!TextUtils.isEmpty(resMessage)) {
                                            ToastUtil.showToast(mContext, resMessage);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure while mapping or reading the typed response asks
                                    // the user to pick a developer if none is shown; otherwise it
                                    // reports a failed check.
                                    if (TextUtils.isEmpty(developPerson.getText().toString())) {
                                        ToastUtil.showToast(mContext, "请选择发展人");
                                    } else {
                                        ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(mContext, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks result, res_code or code, ends
                            // here with the failed-check toast.
                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
