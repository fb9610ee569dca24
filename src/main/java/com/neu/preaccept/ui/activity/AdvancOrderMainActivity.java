/*
 * Runs the order-intake screen for enterprise pre-orders. It collects a customer's ID card from a
 * Bluetooth card reader, the contact details the operator types, a business system choice ("BSS"
 * or "CBSS") and a developer with their channel. It then runs server checks before the
 * photo-capture and product steps. initView and initData seed defaults into the DataManager and
 * AssembleReqManager singletons. Tapping the card area connects the reader, whose Handler passes
 * an IdCardItem to setIdcardInfo, which fills the views and starts checkNewUser. The Next button
 * validates the fields, then runs saveCustInfo and blackListCheck, either directly or after
 * checkDevelopPerson passes. A passing black-list check opens PhotoUploadActivity with request
 * code 100, and its return opens AdanceOrderProductActivity and finishes this screen.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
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
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.fragment.PhoneIdcardFragment;
import com.neu.preaccept.ui.fragment.PhoneOfficerFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancOrderMainActivity extends BaseActivity {
    /**
     * Tapping this layout is the only way, in this class, to start a card read (see
     * prepareBlueToothDevice).
     */
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    /**
     * Placeholder text over the photo area, hidden once a card has been read.
     */
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.contact_person)
    EditText personEdit;
    /**
     * Validated by CommonUtil.checkContactPhoneVal on Next and copied into CustInfo as the contact
     * phone.
     */
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    /**
     * Shows the channel name only. The matching id lives in developChannelId, and
     * updateDevelopInfo keeps the two in step.
     */
    @BindView(R.id.develop_channel)
    TextView developChannel;
    /**
     * Whether this text is empty decides, for BSS, whether Next skips the developer check.
     */
    @BindView(R.id.develop_person)
    TextView developPerson;
    /**
     * Hidden in initView; this flow has neither the intent-order section nor number entry.
     */
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    /**
     * Ids behind the two developer TextViews. They stay "" until a default, the picker or the
     * business-type dialog supplies them, and they are sent as op_value and in CustInfo.
     */
    String developChannelId = "";
    String developPersonId = "";
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    /**
     * Its text ("BSS" or "CBSS") is read directly by onClick and checkDevelopPerson to branch, so
     * it must stay in step with AssembleReqManager's business type.
     */
    @BindView(R.id.service_type)
    TextView service_type;

    String productid = "";
    String sub_product_list = "";
    boolean isCheck = false;
    String prod_offer_code = "";

    /**
     * Made visible by checkNewUser when the server reports a user count of "0" for the card
     * holder.
     */
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    @BindView(R.id.nation_text)
    TextView nationView;

    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    /**
     * Shows the card type chosen in setIdcardInfo, or the name picked in the type picker result.
     */
    @BindView(R.id.document_type)
    TextView typeView;
    /**
     * Visible only for cards whose idCardType is "J" or null, where it shows passNumber.
     */
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;



    @Override
    protected void initView() {
        // Sets the title and hides the two sections not used here, then applies the login's
        // default developer.
        my_title_bar.setTitle("政企预订单受理");
        ll_yixiangdan.setVisibility(View.GONE);
        ll_inpout_number.setVisibility(View.GONE);
        // develop_code starts false, so the default developer is loaded on every start through
        // this class's code.
        if (!develop_code) {
            // Picks from the login's default developers those whose if4G is "0". Every match
            // overwrites the previous one, so the last match wins: for [A(if4G "1"), B("0"),
            // C("0")] the screen and request manager end up with C.
            List<LoginBean.DeveloperBean> info = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
            if (info != null && info.size() > 0) {
                for (int i = 0; i < info.size(); i++) {
                    LoginBean.DeveloperBean developer = info.get(i);
                    if (TextUtils.equals("0", developer.getIf4G())) {
                        updateDevelopInfo(developer.getDealerName(), developer.getDealerId(), developer.getDeveloperName(), developer.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_code(developer.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_name(developer.getDeveloperName());
                        AssembleReqManager.getInstance().setDealerId(developer.getDealerId());
                    }
                }
            } else {
                // With no default developers, only the login channel's name and id are set and the
                // developer name stays empty. That routes a BSS Next straight to the black-list
                // check.
                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }
        }
    }



    /**
     * Entries of the document-type picker. The one at the returned position is marked checked in
     * onActivityResult.
     */
    private ArrayList<BottomChooseBean> chooseBeanList;
    BottomChooseBean bottomChooseBean;
    private PhoneOfficerFragment officerFragment;
    private PhoneIdcardFragment idcardFragment;
    /**
     * Request code for the document-type picker; 100 is the photo step and 1 the developer picker.
     */
    private final int REQUEST_TYPE_CODE = 101;
    private int position = 0;
    /**
     * Options listed by the business-type dialog. The tapped index maps straight to one of these
     * strings.
     */
    private String[] data = new String[]{"BSS", "CBSS"};


    /**
     * Updates only this screen's labels and ids. Callers push the same values into
     * AssembleReqManager separately when needed. Passing four empty strings clears the selection.
     */
    private void updateDevelopInfo(String channelName, String channelId, String developName, String developId) {
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(developName);
        developPersonId = developId;
    }

    /**
     * Null until a read succeeds. Next refuses to continue while it is null, and takePhoto,
     * blackListCheck and checkUser4G dereference it.
     */
    IdCardItem idcardInfo;
    private Intent intent;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }

    @Override
    protected void initData() {
        // The label and the manager's business type both start as "BSS" so that the code reading
        // either one sees the same value.
        service_type.setText("BSS");
        // Order number for the common header of the requests this class builds itself (checkUser4G
        // and checkDevelopPerson).
        orderId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setBussiness_type("BSS");
        // Stores number-selection defaults in DataManager: apply event "301", trade type "01" and
        // an empty number id.
        SelectNumInfo numInfo = new SelectNumInfo();
        numInfo.setApplyEvent("301");
        numInfo.setTradeTypeCode("01");
        numInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(numInfo);

        // A second CommonUtil.getRandomOrdersId call supplies the order id kept in
        // AssembleReqManager, separate from the orderId field.
        String order_Id = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(order_Id);
    }



    String orderId;
    private ReadWriteCardManager mReadWriteCardManager;
    String userId, custId, accId, certId;

    /**
     * Read only by initView's check. Its initial false lets the default developer load.
     */
    boolean develop_code = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.service_type_layout,R.id.btn_next, R.id.id_card_info_layout, R.id.group_layout, R.id.develop_channel, R.id.develop_person, 2131296399})
    void onClick(View view) {
        // Runs before every branch so the keyboard never covers toasts or dialogs that follow.
        KeyboardUtils.hideSoftInput(this);//隐藏键盘
        switch (view.getId()) {
            case R.id.btn_next:
                // Checks run in order: contact name, phone, address, then the card. The first
                // failure shows its toast and leaves the switch, so at most one message appears
                // per tap.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                    break;
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    break;
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                    break;
                } else if (idcardInfo == null) {
                    ToastUtil.showToast(this, "请读取身份证信息");
                    break;
                }


                // Only BSS with an empty developer name skips the developer check. CBSS, or BSS
                // with a developer, goes through checkDevelopPerson, which calls the same two
                // methods only when the server confirms the developer. For example, CBSS with a
                // cleared developer still queries the server with op_value "".
                if (service_type.getText().toString().equals("BSS")&&developPerson.getText().toString().isEmpty()) {
                    // saveCustInfo runs first so the customer record is in AssembleReqManager
                    // before the check's success path opens the photo step.
                    saveCustInfo();
                    blackListCheck();
                } else {
                    checkDevelopPerson();
                }

                break;
            case R.id.service_type_layout:
                showBussinessDialog(data);
                break;
            case R.id.id_card_info_layout:
                prepareBlueToothDevice();
                break;
            case R.id.develop_channel:
            case R.id.develop_person:
                Intent intent = null;
                // The picker gets flag 1 for BSS and 3 for anything else. Its result comes back to
                // onActivityResult as request 1 with result code 11.
                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                    intent = new Intent(mContext, DevelopChannelActivity.class).putExtra("flag",1);
                    startActivityForResult(intent, 1);
                }else {
                    intent = new Intent(mContext, DevelopChannelActivity.class).putExtra("flag",3);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.group_layout:
                //受理权限检测--主流程入口
                startActivity(new Intent(this, GroupCustomerQryActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * Builds a CustInfo from the card and the typed contact fields and stores it in
     * AssembleReqManager. Without a card it only shows a toast.
     */
    public void saveCustInfo() {
        if (null != idcardInfo) {
            CustInfo custInfo = new CustInfo();
            custInfo.setCustomerName(idcardInfo.name.trim());//客户姓名
            custInfo.setCertNum(idcardInfo.id_num);//证件号码
            custInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
            custInfo.setCertType("");//证件类型（省份对应值）
            // The card photo goes in as Base64 JPEG text. bitmapToBase64 yields null when the card
            // has no bitmap.
            custInfo.setCertPhoto(bitmapToBase64(idcardInfo.picBitmap));//证件照片照片base64
            custInfo.setCertAddr(idcardInfo.address.trim());//地址
            // A start date longer than 10 characters is stored whole in both the expiry and the
            // effective field. Otherwise start and end are joined with "-", so "20200101" and
            // "20300101" give "20200101-20300101" in both fields.
            if (idcardInfo.useful_s_date.length()>10){
                custInfo.setCertExpireDate(idcardInfo.useful_s_date);//有效截止日期
                custInfo.setCertEffectedDate(idcardInfo.useful_s_date);//有效起始日期
            }else {
                custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//有效截止日期
                custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//有效起始日期
            }

            custInfo.setCertIssuedat(idcardInfo.sign_office);//签发机关
            // Nation is filled only for cards with a non-null type other than "J". A null type is
            // treated like "J" and gets an empty nation.
            if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
                custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));//名族
            } else {
                custInfo.setCertNation("");//名族
            }

            custInfo.setCertVerified("");//是否验证
            custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);//客户生日，证件的生日
            custInfo.setContactName(personEdit.getText().toString().trim());
            custInfo.setContactPhone(phoneEdit.getText().toString().trim());
            custInfo.setCustomerAdder(addressEdit.getText().toString().trim());
            // The developer values current at Next time overwrite whatever initView, the
            // business-type dialog or the picker put in the manager earlier.
            custInfo.setDevelopPersonId(developPersonId);
            custInfo.setDevelopChannelId(developChannelId);
            AssembleReqManager.getInstance().setDevelop_code(developPersonId);
            AssembleReqManager.getInstance().setDevelop_name(developChannelId);
            AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
            AssembleReqManager.getInstance().setmCustInfo(custInfo);
        } else {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
        }
    }

    /**
     * Passes the holder's name, id number, a fixed menu id and the card photo bitmap. Request code
     * 100 leads to the product step in onActivityResult whenever a result Intent comes back.
     */
    public void takePhoto() {
        intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", idcardInfo.name);
        intent.putExtra("certNum", idcardInfo.id_num);
        intent.putExtra("busi_menu_id", "XX_001");
        intent.putExtra("bitmap", idcardInfo.picBitmap);
        startActivityForResult(intent, 100);
    }

    private void prepareBlueToothDevice() {
        // The reader's address is read from preferences under "bluetooth". If it is empty, a toast
        // asks for a device and no connection is tried.
        String address = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        // Each tap fetches the manager again and re-registers deviceState before connecting, so
        // card results always reach this screen's handler.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * A Handler created with the no-argument constructor, so it runs on the looper of the thread
     * that builds the activity. That is the main thread, which makes the view updates in
     * setIdcardInfo legal here.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only successful card reads (READIDCARD with arg1 0) with a non-null item are used.
            // All other reader messages are ignored.
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) {
                // This local shadows the field; setIdcardInfo is what stores it on the activity.
                IdCardItem idcardInfo = (IdCardItem) msg.obj;
                if (null != idcardInfo) {
                    setIdcardInfo(idcardInfo);
                }
            }
        }
    };

    /**
     * Stores the card, fills every card view, pre-fills the contact fields and starts
     * checkNewUser. Calling it again for a new card replaces all of these.
     */
    private void setIdcardInfo(IdCardItem idcardInfo) {
        this.idcardInfo = idcardInfo;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idcardShowUtil.setNameText(idcardInfo.name.trim()));
        // Cards with a non-null type other than "J" show sex and nation only when those codes are
        // present, and hide the permit line. "J" or null shows the permit number instead and hides
        // nation.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            }
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            }
            //身份证信息
            nationView.setVisibility(View.VISIBLE);

            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);

        } else {
            // Unlike the other branch, sex_code is not checked for null or empty here before use.
            genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));

            //港澳台
            nationView.setVisibility(View.GONE);

            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);

            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(idcardInfo.passNumber));
        }
        birthdayView.setText(idcardShowUtil.setBirthdayText(idcardInfo.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(idcardInfo.birth_month, idcardInfo.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(idcardInfo.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(idcardInfo.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(idcardInfo.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(idcardInfo.useful_s_date));

        idcardImage.setImageBitmap(idcardInfo.picBitmap);
        // Contact name and address are pre-filled from the card but stay editable. Next validates
        // whatever text is in the fields at that time.
        personEdit.setText(idcardInfo.name.trim());
        addressEdit.setText(idcardInfo.address.trim());
        // Starts a server lookup on every read. Its reply only toggles tv_idcard_shouhu and does
        // not block Next.
        checkNewUser(idcardInfo.name.trim(),idcardInfo.id_num);
        // Records the card kind for later requests: "SFZ18" for non-"J" cards, otherwise "GAT"
        // plus passNumber as the second certificate number.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        }else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcardInfo.passNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a result Intent is ignored, so the photo step must return
        // data for the flow to move on.
        if (data == null) {
            return;
        }
        // Marks only the returned position as checked. Position 1 hides the card fragment and any
        // other position shows it; for example, position 0 checks entry 0 and shows the fragment.
        if (REQUEST_TYPE_CODE == requestCode) {
            FragmentTransaction fragmentTransaction;
            position = data.getIntExtra("position", 0);
            for (int i = 0; i < chooseBeanList.size(); i++) {
                if (position == i) {
                    chooseBeanList.get(i).setCheck(true);
                } else {
                    chooseBeanList.get(i).setCheck(false);
                }
            }
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (position == 1) {
                fragmentTransaction.hide(idcardFragment);
            } else {
                fragmentTransaction.show(idcardFragment);
            }
            fragmentTransaction.commit();
            typeView.setText(chooseBeanList.get(position).getName());

        } else if (requestCode == 100) {
            // The reader is released before leaving for the product step.
            if (mReadWriteCardManager != null) {
                mReadWriteCardManager.onDestory();
            }
            // Opens the product step with entrance "normal" and the same title, then finishes so
            // Back does not return to this form.
            Intent intent = new Intent(this, AdanceOrderProductActivity.class);
            intent.putExtra("entrance", "normal");
            intent.putExtra("title", "政企预订单受理");
            this.startActivity(intent);
            finish();
        } else if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_code(bean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_name(bean.getEmployeeName());
                    AssembleReqManager.getInstance().setDealerId(bean.getDealerId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader if prepareBlueToothDevice ever created it.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * 黑名单校验
     */
    public void blackListCheck() {
        // Builds the black-list request through AssembleReqManager from the card number and "11",
        // then posts it. The reply arrives on the Handler below.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num, "11");

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is hidden before either outcome so it cannot stay on screen.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AdvancOrderMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes commonResultRes = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            // Nothing happens when the parsed reply is null or isTimeout reports
                            // its code. Parse or read errors are only printed, with no toast.
                            if (commonResultRes != null && !isTimeout(commonResultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(commonResultRes.getRes_code())) {
                                    // Only a result code of "00000" moves on to the photo step.
                                    // Any other result shows the server's result message, and an
                                    // outer res_code failure shows res_message.
                                    if (TextUtils.equals("00000", commonResultRes.getResult().getCode())) {

                                        takePhoto();
                                    } else {
                                        ToastUtil.showToast(AdvancOrderMainActivity.this, commonResultRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(AdvancOrderMainActivity.this, commonResultRes.getRes_message());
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
     * 验证用户号码
     *
     * @param name
     * @param idNum
     */
    public void userNumCheck(String name, String idNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, idNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AdvancOrderMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes userNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null && !isTimeout(userNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {//调用接口成功
                                        if (TextUtils.equals("1", userNumCheckRes.getResult().getResp().getCheck_result())) {
                                            String user_num = userNumCheckRes.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(user_num);
                                            // The flag becomes "36" only when numberinfo_list
                                            // contains the quoted token "36" and user_num is not
                                            // "0". For example, user_num "2" with the token gives
                                            // "36", while user_num "0" gives "0".
                                            if (userNumCheckRes.getResult().getResp().getNumberinfo_list().contains("\"36\"") && !userNumCheckRes.getResult().getResp().getUser_num().equals("0")) {
                                                AssembleReqManager.getInstance().setIs36("36");
                                            } else {
                                                AssembleReqManager.getInstance().setIs36("0");
                                            }
                                            takePhoto();
                                        } else {
                                            ToastUtil.showToast(AdvancOrderMainActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(AdvancOrderMainActivity.this, userNumCheckRes.getResult().getMsg());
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
     * Builds its request by hand: a common header with apply event "302", the customer-check
     * method, orderId and the stored session id, plus a content map. Success codes "00000" or
     * "0001" lead on to blackListCheck. It needs idcardInfo to be non-null.
     */
    public void checkUser4G() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.comm.cust.mcheck_aop");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");


        // Content fields come from the login data, apart from the fixed values set here: business
        // key, province "36", check and system types, certificate type "02" and service type "2".
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("bizkey", "CS-024");
        contentMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        contentMap.put("province", "36");//接口中获取   36
        contentMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//接口中获取
        contentMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//接口中获取
        contentMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//接口中获取
        contentMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//接口中获取
        contentMap.put("checkType", "0");//0不用试算  1需要试算
        contentMap.put("opeSysType", "2");//操作支撑系统类型建议填写2 (与流水号段前面00保持一直)
        contentMap.put("serviceClassCode", "0000");//试算
        contentMap.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());//地区编码
        contentMap.put("serialNumber", "");//业务受理未预占测试无需输入,预占接口调用成功后输入
        contentMap.put("certType", "02");
        contentMap.put("certNum", idcardInfo.id_num.trim());
        contentMap.put("certName", idcardInfo.name.trim());
        contentMap.put("serType", "2");
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(contentMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AdvancOrderMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CbssUserRespBean cbssUserRespBean = new Gson().fromJson(msg.obj.toString(), CbssUserRespBean.class);
                            if (cbssUserRespBean != null && !isTimeout(cbssUserRespBean.getCode())) {
                                String res_code = cbssUserRespBean.getRes_code();

                                // A null res_code throws here and is caught below, so that path
                                // ends with only a stack trace.
                                if (res_code.equals("00000") || res_code.equals("0001")) {
                                    blackListCheck();
                                } else {
                                    // A failing code shows res_message only when the server sent
                                    // one.
                                    String view_msg = cbssUserRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(view_msg)) {
                                        ToastUtil.showToast(AdvancOrderMainActivity.this, view_msg);
                                    }
                                }
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }


    /**
     * Shows a bottom sheet listing the business types. A pick updates the label, the manager's
     * business type and the default developer for that system.
     */
    public void showBussinessDialog(final String[] data) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);

        View layout = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lv_alert_dev = layout.findViewById(R.id.lv_alert_dev);
        lv_alert_dev.setAdapter(adapter);

        Button bt_cancel = layout.findViewById(R.id.bt_alert_dev);

        TextView tv_title = layout.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));


        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content is replaced after show() because AlertDialog installs its own layout when it
        // is first shown; setting it earlier would be overwritten.
        dialog.show();
        dialog.getWindow().setContentView(layout);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Full display width and half its height, for example 1080x960 on a 1080x1920 display.
        layoutParams.width = defaultDisplay.getWidth();
        layoutParams.height = defaultDisplay.getHeight() / 2;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        lv_alert_dev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // CBSS is refused when the login's cbSystem is "0": the operator id is named
                    // in a toast, the dialog closes and the current type is kept.
                    if (data[i].equals("CBSS")&&DataManager.getInstance().getUserInfo().loginData.getCbSystem().equals("0")){
                        ToastUtil.showToast(mContext,"工号"+DataManager.getInstance().getUserInfo().loginData.getOperatorId()+"没有CBSS受理权限,请联系管理员赋权!");
                        dialog.dismiss();
                    }else {
                        service_type.setText(data[i]);
                        AssembleReqManager.getInstance().setBussiness_type(data[i]);

                        // For CBSS, developers whose if4G is "1" are applied and the last match
                        // wins. If none match, the developer and channel are cleared, so Next must
                        // pass checkDevelopPerson with empty ids.
                        if (data[i].equals("CBSS")) {
                            List<LoginBean.DeveloperBean> info = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                            boolean isDeveloper = false;
                            if (info != null && info.size() > 0) {
                                for (int j = 0; j < info.size(); j++) {
                                    LoginBean.DeveloperBean developer = info.get(j);
                                    if (TextUtils.equals("1", developer.getIf4G())) {
                                        updateDevelopInfo(developer.getDealerName(), developer.getDealerId(), developer.getDeveloperName(), developer.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_code(developer.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_name(developer.getDeveloperName());
                                        AssembleReqManager.getInstance().setDealerId(developer.getDealerId());
                                        isDeveloper = true;
                                    }
                                }
                            }
                            if (!isDeveloper) {//账号工号信息不匹配，发展人置空
                                updateDevelopInfo("", "", "", "");
                            }
                        } else {
                            // For BSS, defaults with if4G "0" are applied as in initView. When the
                            // list is non-empty but holds no "0" entry, the previous developer
                            // stays.
                            List<LoginBean.DeveloperBean> info = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                            if (info != null && info.size() > 0) {
                                for (int j = 0; j < info.size(); j++) {
                                    LoginBean.DeveloperBean developer = info.get(j);
                                    if (TextUtils.equals("0", developer.getIf4G())) {
                                        updateDevelopInfo(developer.getDealerName(), developer.getDealerId(), developer.getDeveloperName(), developer.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_code(developer.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_name(developer.getDeveloperName());
                                        AssembleReqManager.getInstance().setDealerId(developer.getDealerId());
                                    }
                                }
                            } else {
                                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
                            }
                        }
                        dialog.dismiss();
                    }
                }catch (NullPointerException e){
                    service_type.setText(data[i]);
                    AssembleReqManager.getInstance().setBussiness_type(data[i]);
                    if (data[i].equals("CBSS")) {
                        List<LoginBean.DeveloperBean> info = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                        boolean isDeveloper = false;
                        if (info != null && info.size() > 0) {
                            for (int j = 0; j < info.size(); j++) {
                                LoginBean.DeveloperBean developer = info.get(j);
                                if (TextUtils.equals("1", developer.getIf4G())) {
                                    updateDevelopInfo(developer.getDealerName(), developer.getDealerId(), developer.getDeveloperName(), developer.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_code(developer.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_name(developer.getDeveloperName());
                                    AssembleReqManager.getInstance().setDealerId(developer.getDealerId());
                                    isDeveloper = true;
                                }
                            }
                        }
                        if (!isDeveloper) {//账号工号信息不匹配，发展人置空
                            updateDevelopInfo("", "", "", "");
                        }
                    }
                    dialog.dismiss();
                }
            }
        });

        // Cancel closes the dialog and keeps the current type and developer.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 验证是否是新用户
     *
     * @param name
     * @param idNum
     */
    public void checkNewUser(String name, String idNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, idNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AdvancOrderMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes userNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null && !isTimeout(userNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {//调用接口成功
                                        userNumCheckRes.getResult().getResp().getCheck_result();
                                        if (userNumCheckRes.getResult().getResp().getUser_num().equals("0")) {
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtil.showToast(AdvancOrderMainActivity.this, userNumCheckRes.getResult().getMsg());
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
     * Bitmap转base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                /**
                 * 压缩只对保存有效果bitmap还是原来的大小
                 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray after close still
                // returns every written byte, and the second close in finally is harmless.
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 发展人校验
     */
    public void checkDevelopPerson() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.channel.convert.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        ChannelQueryModel model = new ChannelQueryModel();

        // op_type "21" queries for CBSS and "12" for any other label text. op_value is the
        // developer id, which may be "".
        if (service_type.getText().toString().equals("CBSS")) {
            model.setOp_type("21");
        } else {
            model.setOp_type("12");
        }
        model.setOp_value(developPersonId);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(model);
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
                            CheckDevelopBean checkDevelopBean = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (checkDevelopBean != null && !isTimeout(checkDevelopBean.getRes_code())) {
                                // With result code "00000", CBSS needs sf_developer and
                                // sf_channel_id to be non-empty, and anything else needs
                                // zb_channel_id and zb_developer. For example, a BSS reply with
                                // zb_developer "" fails with the retry toast.
                                if (checkDevelopBean.getResult().getCode().equals("00000")) {
                                    if (service_type.getText().toString().equals("CBSS")) {
                                        if (!checkDevelopBean.getResult().getResp().getSf_developer().equals("") && !checkDevelopBean.getResult().getResp().getSf_channel_id().equals("")) {

                                            saveCustInfo();
                                            blackListCheck();
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    } else {
                                        if (!checkDevelopBean.getResult().getResp().getZb_channel_id().equals("") && !checkDevelopBean.getResult().getResp().getZb_developer().equals("")) {
                                            saveCustInfo();
                                            blackListCheck();

                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    }

                                } else {
                                    // Other result codes show res_message when it is present and
                                    // otherwise stay silent.
                                    String result_msg = checkDevelopBean.getRes_message();
                                    if (!TextUtils.isEmpty(result_msg)) {
                                        ToastUtil.showToast(mContext, result_msg);
                                    }
                                }
                            }
                            // The success path leaves the switch here. The exception path reaches
                            // the break after the catch.
                            break;
                        } catch (Exception e) {
                            // When parsing or reading the reply fails and no developer is chosen,
                            // the user is asked to pick one. Otherwise the check is shown as failed.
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
