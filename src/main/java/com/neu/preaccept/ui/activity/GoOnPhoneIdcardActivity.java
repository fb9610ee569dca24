/*
 * Drives the customer-identification step of an order that may be restored from a file named in
 * the launching intent: it reads an ID card through a paired Bluetooth reader, takes contact
 * details, a BSS or CBSS business type, a developer and optionally an intent order, then runs a
 * chain of server checks before photo upload and product selection. The next button starts
 * checkDevelopPerson, whose success calls saveCustInfo and then either blackListCheck (BSS) or
 * checkUser4G followed by blackListCheck; blackListCheck leads to userNumCheck, which calls
 * takePhoto, and the photo screen's result (request 100) opens the combo or product screen. State
 * crosses screens through the AssembleReqManager singleton and its OrderGoOnBean, which
 * writeToFile persists at each stage, with its flag set to "1", "2" and "4" along the way.
 * initView relies on title and fileName, which initData reads from the intent. For the "主副卡"
 * title, the check button must first succeed in a relation query that sets isCheck.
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
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.UseRelationBean;
import com.neu.preaccept.bean.UseRelationCBSSBean;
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
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.fragment.PhoneIdcardFragment;
import com.neu.preaccept.ui.fragment.PhoneOfficerFragment;
import com.neu.preaccept.ui.view.DrawableSwitch;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.ImageUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DrawableSwitch.OnStateChangedListener so the intent-order switch reaches
 * onStateChanged; all other input arrives through the ButterKnife click bindings, the network
 * Handlers and onActivityResult.
 */
public class GoOnPhoneIdcardActivity extends BaseActivity implements DrawableSwitch.OnStateChangedListener {

    @BindView(R.id.tv_ship_name)
    TextView tv_ship_name;

    @BindView(R.id.tv_ship_number)
    TextView tv_ship_number;

    /**
     * Made visible by checkNewUser when the user-number query returns user_num "0", and hidden for
     * any other count.
     */
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;

    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;

    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.id_number_text)
    TextView numView;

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
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.contact_address)
    EditText addressEdit;

    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;

    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.group_layout)
    RelativeLayout group_layout;
    /**
     * Business (main) number. Requests and extras strip spaces from its text with replace(" ",
     * ""), while the check button only tests whether the raw text is empty.
     */
    @BindView(R.id.pre_login_busness_number_phone)
    DivisionEditText pre_login_busness_number_phone;

    /**
     * Stays null until a card is read or restored from the file. btn_next and saveCustInfo refuse
     * to go on while it is null, and blackListCheck, checkUser4G and takePhoto dereference it
     * without a check, so they must only run after it is set.
     */
    IdCardItem idcardInfo;
    /**
     * Ids behind the developer labels. updateDevelopInfo keeps them in step with the label text;
     * the BSS branch of the type dialog with no default developers sets only the channel id and
     * text.
     */
    String developChannelId = "";
    String developPersonId = "";
    /**
     * Read from the intent in initData. It hides or shows the number row, picks the cat_id pair
     * for the intent-order query, and decides whether the relation check, the goods list and the
     * main-number extras apply.
     */
    String title = "";

    private Intent intent;
    /**
     * Created only when a card read starts; released when the photo screen returns and again in
     * onDestroy, both guarded by a null check.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Filled by useRelationCheck (BSS) and forwarded to PhoneChooseProductActivity as "productid"
     * and "sub_product_list" for the "主副卡" title.
     */
    String productid = "";
    String sub_product_list = "";
    /**
     * Set to true only by a successful useRelationCheck or useRelationCheckCBSS reply, and not set
     * back to false anywhere in this class, so it stays true for the rest of the activity.
     */
    boolean isCheck = false;
    /**
     * Product offer code of the selected intent order; getGoodsList searches the goods list for it
     * to find bssCode.
     */
    String prod_offer_code = "";
    /**
     * BSS code of the goods entry matching prod_offer_code; sent as "productid" to the combo
     * screen when an intent order and the BSS type are in use.
     */
    String bssCode = "";
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;

    //自定义常量
    private final int REQUEST_TYPE_CODE = 101;
    private int position = 0;
    private ArrayList<BottomChooseBean> chooseBeanList;
    private PhoneIdcardFragment idcardFragment;
    private PhoneOfficerFragment officerFragment;
    /**
     * Choices shown by showBussinessDialog. The chosen string becomes both the service_type label
     * and AssembleReqManager's business type, and the rest of the class compares against these
     * exact values.
     */
    private String[] data = {"BSS", "CBSS"};
    BottomChooseBean bottomChooseBean;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    @BindView(R.id.drawableswitvh)
    DrawableSwitch drawableswitvh;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.rl_yixiangdan)
    RelativeLayout rl_yixiangdan;
    /**
     * Used as order_no in the request headers; it is filled from the restored file's out-order id,
     * otherwise it stays "".
     */
    String orderId = "";
    /**
     * Selected intent order. It comes from the "data" intent extra or the request-999 result, and
     * onStateChanged clears it when the switch is turned off; btn_next refuses to go on in intent
     * mode while it is null.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    ArrayList<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean> work_order_list;
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    /**
     * These three ids come from useRelationCheckCBSS and are forwarded to the next screen when the
     * business type is not BSS.
     */
    String userId = "";
    String custId = "";
    String accId = "";
    String certId = "";
    /**
     * Name of the saved order file; when it is non-empty, initView rebuilds the screen from it.
     */
    String fileName = "";
    /**
     * True while intent-order mode is on, either from the switch or because the activity was
     * started with an intent order. It selects the combo screen over the product screen after
     * photo upload and turns on the certificate-number match in checkDevelopPerson.
     */
    private boolean yixiangdanstatus = false;
    String idCardType = "";
    /**
     * Set when the intent order fixes the developer; at that point the developer views are also
     * disabled.
     */
    boolean develop_code = false;
    boolean developCheck = false;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    /**
     * Replaced by the contents of the saved file in initView; setIdcardInfo falls back to its
     * stored bitmap string when a card has no photo bitmap.
     */
    OrderGoOnBean orderGoOnBean= new OrderGoOnBean();
    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }

    @Override
    protected void initView() {
        // title has already been read from the intent by initData, and fileName is read the same
        // way below.
        my_title_bar.setTitle(title);
        ll_yixiangdan.setVisibility(View.GONE);
        // Only the "手机开户" title hides the business-number row; every other title shows it.
        if(title.equals("手机开户")){
            ll_inpout_number.setVisibility(View.GONE);
        }else{
            ll_inpout_number.setVisibility(View.VISIBLE);

        }
        // Restores a saved order: the bean is assigned before setIdcardInfo, because that method
        // uses orderGoOnBean.getBitmap() for the photo when the card has none. Calling
        // setIdcardInfo also writes the file back and sends a checkNewUser request.
        if(fileName!=null&&!fileName.equals("")){
            orderGoOnBean = getBaseFileData(fileName);
            orderId = orderGoOnBean.getOutOrder();
            service_type.setText(orderGoOnBean.getBusinType());
            AssembleReqManager.getInstance().setBussiness_type(orderGoOnBean.getBusinType());
            setIdcardInfo(orderGoOnBean.getIdCardItem());
            updateDevelopInfo(orderGoOnBean.getDevelopChannelName(),orderGoOnBean.getDevelopChannelId(),orderGoOnBean.
                    getDevelopPersonName(),orderGoOnBean.getDevelopPersonId());
            // updateDevelopInfo only touches the views and local ids, so the restored developer
            // also has to be pushed into AssembleReqManager for later requests.
            AssembleReqManager.getInstance().setDevelop_code(orderGoOnBean.getDevelopPersonId());
            AssembleReqManager.getInstance().setDevelop_name(orderGoOnBean.getDevelopPersonName());
            AssembleReqManager.getInstance().setDealerId(orderGoOnBean.getDevelopChannelId());
        }
        // From here on, toggling the intent-order switch calls onStateChanged.
        drawableswitvh.setOnStateChangedListener(this);
    }


    /**
     * Keeps each label and its id together. It does not touch AssembleReqManager, so every caller
     * that needs the developer in requests sets develop_code, develop_name and dealerId
     * separately.
     */
    private void updateDevelopInfo(String developChannelName, String developChannelId, String developPersonName, String developPersonId) {
        developChannel.setText(developChannelName);
        this.developChannelId = developChannelId;
        developPerson.setText(developPersonName);
        this.developPersonId = developPersonId;
    }

    @Override
    protected void initData() {
        // Both extras may be absent; fileName is null-checked in initView, and title is compared
        // with equals in several places.
        title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        // Seeds the shared number-selection info with apply event "301", trade type "01" and an
        // empty number id, and gives AssembleReqManager a new random order id, so every visit
        // starts with fresh values.
        SelectNumInfo info = new SelectNumInfo();
        info.setApplyEvent("301");
        info.setTradeTypeCode("01");
        info.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(info);
        String randomOrdersId = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(randomOrdersId);

        // Present only when the activity is opened with an intent order. The business type then
        // comes from the "busType" extra and the type row is disabled, so the dialog can't change
        // it.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        if (intentbean != null) {
            service_type.setText(getIntent().getStringExtra("busType"));
            AssembleReqManager.getInstance().setBussiness_type(getIntent().getStringExtra("busType"));
            service_type_layout.setEnabled(false);
            pre_login_busness_number_phone.setText(intentbean.getPhone_info().getMainNumber());
            yixiangdanstatus = true;
            prod_offer_code = intentbean.getGoods_info().getProd_offer_code();
            // Locks the developer only when is_no_modify contains "develop_code" and both
            // develop_code and develop_point_code are non-null and non-empty. If
            // develop_point_code is empty, for example, the developer fields stay editable and
            // nothing is pushed to AssembleReqManager.
            if (intentbean.getIs_no_modify().contains("develop_code") && intentbean.getDeveloper_info().getDevelop_code() != null && !intentbean.getDeveloper_info().getDevelop_code().isEmpty() && intentbean.getDeveloper_info().getDevelop_point_code() != null && !intentbean.getDeveloper_info().getDevelop_point_code().isEmpty()) {
                develop_code = true;
                developPerson.setEnabled(false);
                developChannel.setEnabled(false);
                updateDevelopInfo(intentbean.getDeveloper_info().getDevelop_point_name(),intentbean.getDeveloper_info().getDevelop_point_code(),intentbean.getDeveloper_info().getDevelop_name(),intentbean.getDeveloper_info().getDevelop_code());
                AssembleReqManager.getInstance().setDevelop_code(intentbean.getDeveloper_info().getDevelop_code());
                AssembleReqManager.getInstance().setDevelop_name(intentbean.getDeveloper_info().getDevelop_name());
                AssembleReqManager.getInstance().setDealerId(intentbean.getDeveloper_info().getDevelop_point_code());
            }
            // The goods list is only fetched for "主副卡" with BSS, where it resolves bssCode from
            // prod_offer_code for the combo screen.
            if (title.equals("主副卡") && service_type.getText().toString().equals("BSS")) {
                getGoodsList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_next, R.id.btn_check, R.id.develop_person, R.id.develop_channel, R.id.service_type_layout, R.id.group_layout,R.id.id_card_info_layout})
    void onClick(View v) {
        // The soft keyboard is hidden before any handled click, including those that only open a
        // dialog.
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.id_card_info_layout:
                    // Starts a card read; the result arrives through the deviceState handler.
                    prepareBlueToothDevice();
                break;
            case R.id.develop_person:
            case R.id.develop_channel:
                // The chooser gets flag 1 for BSS and 3 otherwise. Its answer comes back with
                // request code 1 and is only applied when the result code is 11.
                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                    startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1), 1);
                }else{
                    startActivityForResult(new Intent(mContext,DevelopChannelActivity.class).putExtra("flag",3),1);
                }
                break;
            case R.id.group_layout:
                startActivity(new Intent(this, GroupCustomerQryActivity.class));
                break;
            case R.id.service_type_layout:
                showBussinessDialog(data);
                break;

            case R.id.btn_check:
                // Only emptiness is checked here. CBSS uses the CBSS relation query; any other
                // label, including an empty one, uses the BSS query, and both can set isCheck.
                if (!pre_login_busness_number_phone.getText().toString().equals("")) {
                    if(service_type.getText().toString().equals("CBSS")){
                        useRelationCheckCBSS();
                    }else{
                        useRelationCheck();
                    }
                } else {
                    ToastUtil.showToast(mContext, "请输入业务号码");
                }

                break;
            case R.id.btn_next:
                // Contact name, phone and address are checked in that order; the first to fail
                // shows its toast and ends the click.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                    return;
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    return;
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                    return;
                } else {
                    // For any title other than "主副卡" the relation check isn't required; for "主副卡"
                    // isCheck must already be true.
                    if (!title.equals("主副卡") || isCheck) {


                        // Even with valid contact fields, a card must have been read, and in
                        // intent mode an order must have been chosen, before the server chain
                        // starts.
                        if (idcardInfo == null) {
                            ToastUtil.showToast(this, "请读取身份证信息");
                        } else if (yixiangdanstatus && intentbean == null) {
                            ToastUtil.showToast(this, "请选择意向单");
                        } else {
                            // Asynchronous; the rest of the flow continues inside its response
                            // handler.
                            checkDevelopPerson();
                        }
                    } else {
                        ToastUtil.showToast(this, "查询失败,查询业务类型错误或主卡用户信息不完善");
                    }
                }
                break;
        }
    }

    /**
     * Builds the CustInfo from the card and contact fields, stores it and the developer in
     * AssembleReqManager and in the draft bean with flag "2", then writes the file. A write
     * failure is only printed, so the caller's chain goes on.
     */
    public void saveCustInfo() {
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String mCustomerName = idcardInfo.name.trim();
        String mCustomerCode = idcardInfo.id_num;
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(idcardInfo.name.trim());
        custInfo.setCertNum(idcardInfo.id_num);
        custInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        custInfo.setCertType("");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(idcardInfo.address.trim());

        // A start date longer than 10 characters is used as-is for both dates. Otherwise start and
        // end are joined: start "20200101" and end "20300101" give "20200101-20300101", stored as
        // both expire and effected date.
        if (idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date);

        } else {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        custInfo.setCertIssuedat(idcardInfo.sign_office);
        // Nation is only filled for a card whose type is non-null and not "J"; a "J" card or a
        // null type gets an empty nation.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            custInfo.setCertNation("");
        }
        custInfo.setCertVerified("");
        // Plain concatenation: year "1990", month "01" and day "02" give "19900102".
        custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        custInfo.setContactName(personEdit.getText().toString().trim());
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setDevelop_code(developPersonId);
        AssembleReqManager.getInstance().setDevelop_name(developChannelId);
        AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelName(developChannel
                .getText().toString());
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonName(developPerson
                .getText().toString());
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonId(developPersonId);
        AssembleReqManager.getInstance().getOrderGoOnBean().setBusinType(AssembleReqManager
                .getInstance().getBussiness_type());
        // Flag "2" marks the draft as having customer info; setIdcardInfo uses "1" and the step
        // before product choice uses "4".
        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("2");
        AssembleReqManager.getInstance().getOrderGoOnBean().setCustInfoBean(custInfo);
        try {
            writeToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the photo upload screen with the card's name, number, photo and menu id "XX_001"; its
     * result is handled under request code 100. Only called from userNumCheck, after idcardInfo is
     * known to be set.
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
        // A reader must have been saved under the "bluetooth" preference; with none, a toast is
        // shown and no connection is tried.
        String bluetoothData = SharePrefUtil.getString(this,
                "bluetooth", "");
        if (TextUtils.isEmpty(bluetoothData)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
        } else {
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            // The handler is attached before connect so reader messages reach deviceState.
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connect();
        }
    }

    /**
     * Only a READIDCARD message with arg1 0 and a non-null IdCardItem is applied; every other
     * message is ignored.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 读卡成功后显示身份证信息
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) {
                IdCardItem itemInfo = (IdCardItem) msg.obj;
                if (itemInfo != null) {
                    setIdcardInfo(itemInfo);
                }
            }
        }
    };

    /**
     * First records the card, the current developer and the business type in the draft with flag
     * "1" and writes it, then shows the card on screen and sends checkNewUser. Restoring from a
     * file goes through the same path, so the file is written again on restore.
     */
    private void setIdcardInfo(IdCardItem idcardInfo) {
            // A card restored from a draft has no photo bitmap (IdCardItem.picBitmap is transient).
            AssembleReqManager.getInstance().getOrderGoOnBean().setBitmap(idcardInfo.picBitmap == null ? null : ImageUtil.bitmapToString(idcardInfo.picBitmap));
            AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardItem(idcardInfo);
            AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("1");
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelName(developChannel.getText().toString());
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelId(developChannelId);
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonName(developPerson.getText().toString());
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonId(developPersonId);
            AssembleReqManager.getInstance().getOrderGoOnBean().setBusinType(AssembleReqManager.getInstance().getBussiness_type());
            // A non-null type other than "J" is stored as "SFZ18". A "J" or null type is stored as
            // "GAT", and its pass number becomes cert_num2.
            if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
                AssembleReqManager.getInstance().setIdCardType("SFZ18");
                AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardType("SFZ18");
            }else{
                AssembleReqManager.getInstance().setIdCardType("GAT");
                AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardType("GAT");
                AssembleReqManager.getInstance().setCert_num2(idcardInfo.passNumber);
                }
            try {
                writeToFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        // The field is set only after the draft write, so btn_next sees the card once it is
        // recorded.
        this.idcardInfo =idcardInfo;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idcardShowUtil.setNameText(idcardInfo.name.trim()));

        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            // For SFZ18 cards, gender and nation are shown only when their codes are non-empty;
            // otherwise those views keep their previous text.
            if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            }
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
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
        // Uses the card's own bitmap and falls back to the bitmap string kept in orderGoOnBean,
        // which is what a card restored from the file relies on.
        idcardImage.setImageBitmap(idcardInfo.picBitmap != null ? idcardInfo.picBitmap : ImageUtil.stringToBitmap(orderGoOnBean.getBitmap()));
        // Pre-fills contact name and address from the card, overwriting anything typed before the
        // read.
        personEdit.setText(idcardInfo.name.trim());
        addressEdit.setText(idcardInfo.address.trim());
        // Each card read or restore triggers this query, which only updates tv_idcard_shouhu.
        checkNewUser(idcardInfo.name.trim(), idcardInfo.id_num);


    }

    /**
     * Posts a channel convert query with fixed header values and op_type "11". The handler only
     * hides the progress and reports a failed connection; a successful reply isn't read.
     */
    private void channelQuery() {
        showProgress("正在查询...");
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setSessionID("123456789101112");
        baseCommonModel.setOrder_no("123456788001");
        baseCommonModel.setCity_code("841");
        baseCommonModel.setService_kind("9");
        baseCommonModel.setApply_event("301");
        baseCommonModel.setService_id("10086111");
        baseCommonModel.setAccept_person("20104");
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setAccept_time();
        baseCommonModel.setMethod("ecaop.trades.query.channel.convert.qry");
        ChannelQueryModel bodyModel = new ChannelQueryModel();
        bodyModel.setOp_type("11");
        bodyModel.setOp_value("AQHZ96");

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(bodyModel);
        OkHttpUtils.getInstance(this).post(Const.HOST, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS != msg.what) {
                    ToastUtil.showToast(GoOnPhoneIdcardActivity.this, "连接失败");
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent (for example a screen closed with no data) is ignored for
        // every request code.
        if (data == null) {
            return;
        }
        // Marks only the chosen entry as checked. Position 1 hides the ID-card fragment and every
        // other position shows it; e.g. position 1 leaves only the second entry checked and the
        // fragment hidden, and the chosen entry's name becomes the document type label.
        if (REQUEST_TYPE_CODE == requestCode) {
            position = data.getIntExtra("position", 0);
            for (int i = 0; i < chooseBeanList.size(); i++) {
                chooseBeanList.get(i).setCheck(position == i);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (position == 1) {
                transaction.hide(idcardFragment);
            } else { //默认的和开户人位置的是展示【个人身份信息】
                transaction.show(idcardFragment);
            }
            transaction.commit();
            typeView.setText(chooseBeanList.get(position).getName());
        } else if (requestCode == 100) {
            final String orselectcode = data.getStringExtra("swiftNum"); // 流水id
            // The photo step is past the card read, so the reader is released here.
            if (mReadWriteCardManager != null) {
                mReadWriteCardManager.onDestory();
            }
            // In intent mode the combo screen gets the intent order. For titles other than "手机开户"
            // it also gets the main number without spaces, plus bssCode (resolved by getGoodsList)
            // for BSS, or the CBSS user, customer and account ids otherwise.
            if(yixiangdanstatus){
            Intent intent=new Intent(this,PhoneChoiceComboActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",intentbean);
            intent.putExtras(bundle);
            intent.putExtra("title",title);
            if(!title.equals("手机开户")) {
                intent.putExtra("mainNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                    intent.putExtra("productid", bssCode);
                    intent.putExtra("sub_product_list", sub_product_list);
                }else{
                    intent.putExtra("userId", userId);
                    intent.putExtra("custId",custId);
                    intent.putExtra("accId",accId);
                }
            }
            startActivity(intent);
            }else {
                // Flag "4" is saved before leaving for product choice; a write failure is only
                // printed and navigation still happens.
                try {
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("4");
                    writeToFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, PhoneChooseProductActivity.class);
                intent.putExtra("entrance", "normal");
                intent.putExtra("title",title);
                // For "主副卡" the product screen needs the main number and the relation-check
                // results: productid from useRelationCheck for BSS, or the three CBSS ids for any
                // other type.
                if (title.equals("主副卡")) {
                    if(yixiangdanstatus){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",intentbean);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("mainNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
                        if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                            intent.putExtra("productid", productid);
                            intent.putExtra("sub_product_list", sub_product_list);
                        }else{
                            intent.putExtra("userId", userId);
                            intent.putExtra("custId",custId);
                            intent.putExtra("accId",accId);
                        }
                }
                startActivity(intent);
            }
        } else if (requestCode == 1) {//发展渠道
            // Result code 11 carries a DealerBean; any other code leaves the developer as it was.
            // The chosen developer is shown and pushed into AssembleReqManager.
            if(resultCode == 11) {
                if (data != null) {
                    DealerBean dealerBean = (DealerBean) data.getSerializableExtra("bean");
                    if (dealerBean != null) {
                        updateDevelopInfo(dealerBean.getDealerName(),dealerBean.getDealerId(),dealerBean.getEmployeeName(),dealerBean.getEmployeeId());
                        AssembleReqManager.getInstance().setDevelop_code(dealerBean.getEmployeeId());
                        AssembleReqManager.getInstance().setDevelop_name(dealerBean.getEmployeeName());
                        AssembleReqManager.getInstance().setDealerId(dealerBean.getDealerId());
                    }
                }
            }
        } else if (requestCode == 999) {
            // The intent order picked in SelectYiXiangDan; a null bean changes nothing.
            intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) data.getSerializableExtra("bean");
            if (intentbean != null) {
                tv_ship_name.setText(intentbean.getShip_name());
                tv_ship_number.setText(intentbean.getShip_tel());
                pre_login_busness_number_phone.setText(intentbean.getPhone_info().getMainNumber());
                final String cat_id = intentbean.getGoods_info().getCat_id();
                prod_offer_code = intentbean.getGoods_info().getProd_offer_code();
                // The goods cat_id decides the business type and locks the type row: two ids mean
                // CBSS, two others mean BSS. Any other cat_id leaves the current type and keeps
                // the row enabled. These are the same ids selectYiXiangDan asks for, one of each
                // type per title.
                if (cat_id.equals("170151439562000274") || cat_id.equals("181251437482000193")) {
                    service_type.setText("CBSS");
                    AssembleReqManager.getInstance().setBussiness_type("CBSS");
                    service_type_layout.setEnabled(false);
                }else if (cat_id.equals("170251112292000068") || cat_id.equals("181051432062000223")) {
                    service_type.setText("BSS");
                    AssembleReqManager.getInstance().setBussiness_type("BSS");
                    service_type_layout.setEnabled(false);
                    // Only BSS with "主副卡" needs bssCode, so only that case fetches the goods list.
                    if(title.equals("主副卡")){
                        getGoodsList();
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader if a read was ever started.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * 黑名单校验
     */
    public void blackListCheck() {
        // Sends the blacklist check for the card number with type "11". It goes on to userNumCheck
        // only when res_code passes isReqSuccess and the result code is exactly "00000"; other
        // codes show the server message.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance()
                .getBlackListCheckReq(this, idcardInfo.id_num, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String jsonStr = msg.obj.toString();
                            CommonResultRes commonResultRes = new Gson().fromJson(jsonStr, CommonResultRes.class);
                            // When isTimeout reports the code as a timeout, nothing more is done
                            // here and the chain stops.
                            if (commonResultRes != null && !isTimeout(commonResultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(commonResultRes.getRes_code())) {
                                    if (TextUtils.equals("00000", commonResultRes.getResult().getCode())) {
                                        userNumCheck(idcardInfo.name.trim(), idcardInfo.id_num);
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                                commonResultRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                            commonResultRes.getRes_message());
                                }
                            }

                        } catch (Exception e) { //解析错误
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 入网用户规则校验
     *
     * @param name
     * @param idNum
     */
    public void userNumCheck(String name, String idNum) {
        // Sends the user-number rule check. A check_result of "1" records user_num and the is36
        // marker, writes the draft and opens photo upload; any other value shows the user-count
        // error.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance()
                .getUserNumCheckReq(this, name, idNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String jsonStr = msg.obj.toString();
                            UserNumCheckRes res = new Gson().fromJson(jsonStr, UserNumCheckRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                // A failed res_code shows nothing here; only a failed result code
                                // shows its message.
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        String checkResult = res.getResult().getResp().getCheck_result();
                                        if (TextUtils.equals("1", checkResult)) {
                                            String user_num = res.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(user_num);
                                            AssembleReqManager.getInstance().getOrderGoOnBean().setUser_num(user_num);
                                            // is36 becomes "36" only when numberinfo_list contains
                                            // the quoted token "36" and user_num isn't "0". E.g. a
                                            // list holding "36" with user_num "2" gives "36"; the
                                            // same list with user_num "0" gives "0".
                                            if (res.getResult().getResp().getNumberinfo_list().contains("\"36\"")&&!res.getResult().getResp().getUser_num().equals("0")) {
                                                AssembleReqManager.getInstance().setIs36("36");
                                                AssembleReqManager.getInstance().getOrderGoOnBean().setIs36("36");
                                            }else{
                                                AssembleReqManager.getInstance().setIs36("0");
                                                AssembleReqManager.getInstance().getOrderGoOnBean().setIs36("0");
                                            }
                                            // writeToFile is inside the try, so an IOException
                                            // here goes to the catch below and takePhoto is not
                                            // reached.
                                            writeToFile();

                                            takePhoto();
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                                    R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                                res.getResult().getMsg());
                                    }
                                }

                            }

                        } catch (Exception e) { //解析错误
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });
    }

    /**
     * 集约化号卡校验
     */
    public void checkUser4G() {
        // Sends the customer check used on the non-BSS path before the blacklist check. The header
        // uses apply event "302", orderId and the stored session id; the body sends the card
        // number and name with cert type "02".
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

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bizkey", "CS-024");
        paramMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        paramMap.put("province", "36");
        paramMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        paramMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        paramMap.put("checkType", "0");
        paramMap.put("opeSysType", "2");
        paramMap.put("serviceClassCode", "0000");
        paramMap.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        paramMap.put("serialNumber", "");
        paramMap.put("certType", "02");
        paramMap.put("certNum", idcardInfo.id_num.trim());
        paramMap.put("certName", idcardInfo.name.trim());
        paramMap.put("serType", "2");

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CbssUserRespBean userRespBean = new Gson().fromJson(msg.obj.toString(), CbssUserRespBean.class);
                            if (userRespBean != null && !isTimeout(userRespBean.getCode())) {
                                String resCode = userRespBean.getRes_code();
                                // Both "00000" and "0001" count as passing and lead on to
                                // blackListCheck; any other res_code shows res_message when it is
                                // non-empty.
                                if (resCode.equals("00000")
                                        || resCode.equals("0001")) {
                                    blackListCheck();
                                } else {
                                    String content = userRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(content)) {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, content);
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
     * Shows the business types in a bottom dialog as wide as the display and half its height.
     * Picking one can also replace the developer from the login's default developers.
     */
    public void showBussinessDialog(final String[] data) {

        BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View alterview = LayoutInflater.from(this).inflate(
                R.layout.alert_dev_channel, null);
        ListView lv_bank = (ListView) alterview
                .findViewById(R.id.lv_alert_dev);
        lv_bank.setAdapter(adapter);
        Button bt_cancle = (Button) alterview
                .findViewById(R.id.bt_alert_dev);
        TextView tv_alter_title = (TextView) alterview
                .findViewById(R.id.tv_title);
        tv_alter_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();// 创建对话框
        dialog.show();// 显示对话框
        dialog.getWindow().setContentView(alterview);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);

        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // An operator whose cbSystem is "0" can't pick CBSS: the dialog closes and the
                    // business type is unchanged.
                    if (data[position].equals("CBSS") && DataManager.getInstance().getUserInfo().loginData.getCbSystem().equals("0")) {
                        ToastUtil.showToast(mContext, "工号" + DataManager.getInstance().getUserInfo().loginData.getOperatorId() + "没有CBSS受理权限,请联系管理员赋权!");
                        dialog.dismiss();
                    } else {
                        service_type.setText(data[position]);
                        AssembleReqManager.getInstance().setBussiness_type(data[position]);
                        // For CBSS every default developer with if4G "1" is applied in turn, so
                        // the last match wins. E.g. matches A then B leave B shown; with no match
                        // the developer is cleared.
                        if (data[position].equals("CBSS")) {
                            boolean matchFlag = false;
                            List<LoginBean.DeveloperBean> developers = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                            if (developers != null && developers.size() > 0) {
                                for (int i = 0; i < developers.size(); i++) {
                                    LoginBean.DeveloperBean developerBean = developers.get(i);
                                    if (TextUtils.equals("1", developerBean.getIf4G())) {
                                        updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                        AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                                        AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                        matchFlag = true;
                                    }
                                }
                            }

                            if (!matchFlag) {
                                updateDevelopInfo("", "", "", "");
                            }
                        } else {
                            // For BSS the last developer with if4G "0" wins. With no match the
                            // previous developer stays; with an empty list only the login
                            // channel's name and id are shown, and AssembleReqManager is not
                            // updated.
                            List<LoginBean.DeveloperBean> developers = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                            if (developers != null && developers.size() > 0) {
                                    for (int i = 0; i < developers.size(); i++) {
                                        LoginBean.DeveloperBean developerBean = developers.get(i);
                                        if (TextUtils.equals("0", developerBean.getIf4G())) {
                                            updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                                            AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                            AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                                            AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                        }
                                    }
                            }else {
                                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                                developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
                            }

                        }
                        dialog.dismiss();
                    }
                }catch (NullPointerException e){
                    service_type.setText(data[position]);
                    AssembleReqManager.getInstance().setBussiness_type(data[position]);
                    if (data[position].equals("CBSS")) {
                        boolean matchFlag = false;
                        List<LoginBean.DeveloperBean> developers = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                        if (developers != null && developers.size() > 0) {
                            for (int i = 0; i < developers.size(); i++) {
                                LoginBean.DeveloperBean developerBean = developers.get(i);
                                if (TextUtils.equals("1", developerBean.getIf4G())) {
                                    updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                                    AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                    matchFlag = true;
                                }
                            }
                        }

                        if (!matchFlag) {
                            updateDevelopInfo("", "", "", "");
                        }


                    }
                    dialog.dismiss();
                }


            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing without a choice keeps the current business type.
                dialog.dismiss();
            }
        });

    }

    public void checkNewUser(String name, String idNum) {
        // Sends the same request as userNumCheck, but only to toggle tv_idcard_shouhu: user_num
        // "0" shows it and any other value hides it. Nothing is stored.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, idNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String jsonStr = msg.obj.toString();
                            UserNumCheckRes res = new Gson().fromJson(jsonStr, UserNumCheckRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        String checkResult = res.getResult().getResp().getCheck_result();
                                        if (res.getResult().getResp().getUser_num().equals("0"))
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        else
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                                res.getResult().getMsg());
                                    }
                                }

                            }

                        } catch (Exception e) { //解析错误
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onStateChanged(boolean on) {
        // The flag follows the switch at once. Turning it on shows the row and queries intent
        // orders right away; turning it off drops the selected order and clears the ship labels.
        yixiangdanstatus = on;
        if (on) {
            rl_yixiangdan.setVisibility(View.VISIBLE);
            selectYiXiangDan();
        } else {
            intentbean = null;
            tv_ship_name.setText("");
            tv_ship_number.setText("");
            rl_yixiangdan.setVisibility(View.GONE);
        }
    }

    public void selectYiXiangDan() {
        // Queries intent orders that can be picked, then opens SelectYiXiangDan with the list; the
        // choice returns as request 999.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.intent.order.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        // The window runs from one month before today to one month after, each as yyyyMMdd
        // followed by "0000". Calendar clamps the day, so the 31st moved into a 30-day month lands
        // on the 30th.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //一个月后的当天
        Date date1 = new Date();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar1.add(calendar1.MONTH, 1);
        String last_day_of_month = format.format(calendar1.getTime()).replace("-", "") + "0000";

        //一个月前的当天
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendar.MONTH, -1);
        String first_day_of_month = format.format(calendar.getTime()).replace("-", "") + "0000";


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("start_time", first_day_of_month);
        paramMap.put("end_time", last_day_of_month);
        paramMap.put("intent_type", "02");
        paramMap.put("work_order_status", "0");
        // "手机开户" asks for one cat_id pair and any other title asks for the other pair;
        // onActivityResult maps each of these ids back to CBSS or BSS.
        if (title.equals("手机开户")) {
            paramMap.put("cat_id", "170151439562000274,170251112292000068");
        } else {
            paramMap.put("cat_id", "181251437482000193,181051432062000223");
        }

        paramMap.put("operator_num", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        Map<String, Object> paramMap2 = new HashMap<>();
        // The server expects the query fields nested under "intent_order_req".
        paramMap2.put("intent_order_req", paramMap);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap2);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SelectYiXiangDanBean userRespBean = new Gson().fromJson(msg.obj.toString(), SelectYiXiangDanBean.class);
                            if (userRespBean != null && !isTimeout(userRespBean.getCode())) {
                                // Only resp_code "0" opens the picker; any other code shows
                                // resp_msg when it is non-empty.
                                if (userRespBean.getResult().getIntent_order_resp().getResp_code().equals("0")) {

                                    Intent intent = new Intent(mContext, SelectYiXiangDan.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", userRespBean.getResult().getIntent_order_resp().getIntent_order_info());
                                    intent.putExtras(bundle);
                                    work_order_list = userRespBean.getResult().getIntent_order_resp().getIntent_order_info();
                                    startActivityForResult(intent, 999);
                                } else {
                                    String content = userRespBean.getResult().getIntent_order_resp().getResp_msg();
                                    if (!TextUtils.isEmpty(content)) {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, content);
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

    public void useRelationCheck() {
        // BSS relation lookup for the business number (spaces removed) with rela_type "5". Result
        // code "00000" stores the product id, sub-product list and certificate number and sets
        // isCheck; a failure shows the server message or "请重试".
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.user.comm.qry.userRelation");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("service_num", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
        paramMap.put("rela_type", "5");
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UseRelationBean userRespBean = new Gson().fromJson(msg.obj.toString(), UseRelationBean.class);
                            if (userRespBean != null && !isTimeout(userRespBean.getRes_code())) {
                                if (userRespBean.getResult().getCode().equals("00000")) {
                                    productid = userRespBean.getResult().getResp().getProduct_id();
                                    sub_product_list = userRespBean.getResult().getResp().getSub_product_list();
                                    certId = userRespBean.getResult().getResp().getCert_num();
                                    isCheck = true;
                                } else {
                                    String msg1 = userRespBean.getResult().getMsg();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, msg1);
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, "请重试");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(GoOnPhoneIdcardActivity.this, "执行失败，请重试");
                        }
                        break;
                }

            }
        });
    }

    public void useRelationCheckCBSS() {
        // CBSS user lookup for the business number, sent with bizkey "CS-017", trade type "9999"
        // and info list "USER".
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.comm.user.spthreepart.check_aop");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bizkey", "CS-017");
        paramMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        paramMap.put("province", "36");
        paramMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        paramMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        paramMap.put("tradeTypeCode", "9999");
        paramMap.put("serviceClassCode", "0000");
        paramMap.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        paramMap.put("serialNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
        paramMap.put("infoList", "USER");
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UseRelationCBSSBean userRespBean = new Gson().fromJson(msg.obj.toString(), UseRelationCBSSBean.class);
                            if (userRespBean != null && !isTimeout(userRespBean.getRes_code())) {
                                // With no zfInfo the number is marked as order master "1". A
                                // non-empty zfInfo marks it "0". Both store the user, customer,
                                // account and certificate ids and set isCheck. An empty zfInfo
                                // list sets nothing and shows no message.
                                if (userRespBean.getResult().getCode().equals("0000")) {
                                    if(userRespBean.getResult().getUserInfo().getZfInfo()==null) {
                                        AssembleReqManager.getInstance().setIs_order_master("1");
                                        userId = userRespBean.getResult().getUserInfo().getUserId();
                                        custId = userRespBean.getResult().getCustInfo().getCustId();
                                        accId = userRespBean.getResult().getAcctInfo().getAcctId();
                                        certId = userRespBean.getResult().getCustInfo().getCertCode();
                                        isCheck = true;
                                    }else {
                                        if(userRespBean.getResult().getUserInfo().getZfInfo().size()>0) {
                                            userId = userRespBean.getResult().getUserInfo().getUserId();
                                            custId = userRespBean.getResult().getCustInfo().getCustId();
                                            accId = userRespBean.getResult().getAcctInfo().getAcctId();
                                            certId = userRespBean.getResult().getCustInfo().getCertCode();
                                            isCheck = true;
                                            AssembleReqManager.getInstance().setIs_order_master("0");
                                        }
                                    }
                                } else {
                                    String msg1 = userRespBean.getResult().getDetail();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, msg1);
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, "请重试");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(GoOnPhoneIdcardActivity.this, "号码查询错误,请稍后重试!");
                        }
                        break;
                }

            }
        });
    }

    /**
     * Loads the goods list and resolves bssCode for the intent order's prod_offer_code.
     * serviceType is only sent for BSS, and a plain map is posted to the web host path.
     */
    public void getGoodsList() {
        String bussiness_type = AssembleReqManager.getInstance().getBussiness_type();
        dataSource = new ArrayList<>();
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("method", "commodityCenter/getGoodsOfferInfo");
        paramMap.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        paramMap.put("accessType", "");
        if (bussiness_type.equals("BSS")) {
            paramMap.put("serviceType", "170801435262003016");
        }
        paramMap.put("workNo",DataManager.getInstance().getUserInfo().userName);
        paramMap.put("proName", "");
        paramMap.put("is_other_network ", "1");

        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", paramMap, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean mGoodsListRespBean;
                        try {
                            mGoodsListRespBean = new Gson().fromJson(
                                    msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            // An unparsable reply is printed and dropped; bssCode keeps its
                            // earlier value.
                            e.printStackTrace();
                            return;
                        }
                        if (mGoodsListRespBean.getCode().equals("0000")) {
                            dataSource = mGoodsListRespBean.getGoodsOfferList();
                            // Every match overwrites bssCode, so the last entry with the code
                            // wins; with no match, bssCode keeps its earlier value, which starts
                            // as "".
                            for (int i = 0; i < dataSource.size(); i++) {
                                if (dataSource.get(i).getProdOfferCode().equals(prod_offer_code)) {
                                    bssCode = dataSource.get(i).getBssCode();

                                }
                            }

                        } else {
                            ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                    mGoodsListRespBean.getDetail());
                        }
                        break;
                }
            }
        });
    }


    public void checkDevelopPerson() {
        // Checks the developer id with op_type "21" for CBSS and "12" otherwise. On success it
        // saves the customer info and starts the next check for the business type.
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

        ChannelQueryModel bodyModel = new ChannelQueryModel();
        if(service_type.getText().toString().equals("CBSS")){
            bodyModel.setOp_type("21");
        }else{
            bodyModel.setOp_type("12");
        }
        bodyModel.setOp_value(developPersonId);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(bodyModel);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckDevelopBean checkDevelopBean = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (checkDevelopBean != null && !isTimeout(checkDevelopBean.getRes_code())) {
                                if (checkDevelopBean.getResult().getCode().equals("00000")) {
                                    if(!service_type.getText().toString().equals("CBSS")) {
                                        // A non-CBSS developer passes only when zb_channel_id and
                                        // zb_developer are both non-empty.
                                        if (!checkDevelopBean.getResult().getResp().getZb_channel_id().equals("") && !checkDevelopBean.getResult().getResp().getZb_developer().equals("")) {
                                            if (!yixiangdanstatus) {
                                                // saveCustInfo runs before the developer-name check
                                                // below, so the draft is written even when that
                                                // check stops the flow.
                                                saveCustInfo();
                                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                    blackListCheck();
                                                } else {
                                                    if (developPerson.getText().toString().isEmpty()) {
                                                        ToastUtil.showToast(mContext, "请选择发展人");
                                                        return;
                                                    }
                                                    checkUser4G();
                                                }
                                            } else {
                                                // In intent mode the card must match the order's
                                                // certificate number, unless is_no_modify lacks
                                                // "cert_num"; on a match the intent order id is
                                                // recorded as rel_order_id before saving.
                                                if (!intentbean.getIs_no_modify().contains("cert_num") || intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)) {
                                                    AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                                    saveCustInfo();
                                                    if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                        blackListCheck();
                                                    } else {
                                                        // This path tests the developer id, while the path
                                                        // above tests the developer label's text.
                                                        if (developPersonId.isEmpty()) {
                                                            ToastUtil.showToast(mContext, "请选择发展人");
                                                            return;
                                                        }
                                                        checkUser4G();
                                                    }
                                                } else {
                                                    ToastUtil.showToast(mContext, "意向单身份证号与录入身份证号不符！");
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    }else{
                                        // A CBSS developer passes only when sf_developer and
                                        // sf_channel_id are both non-empty; the flow after that is
                                        // the same as the branch above.
                                        if (!checkDevelopBean.getResult().getResp().getSf_developer().equals("") && !checkDevelopBean.getResult().getResp().getSf_channel_id().equals("")) {
                                            if (!yixiangdanstatus) {
                                                saveCustInfo();
                                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                    blackListCheck();
                                                } else {
                                                    if (developPerson.getText().toString().isEmpty()) {
                                                        ToastUtil.showToast(mContext, "请选择发展人");
                                                        return;
                                                    }
                                                    checkUser4G();
                                                }
                                            } else {
                                                if (!intentbean.getIs_no_modify().contains("cert_num") || intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)) {
                                                    AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                                    saveCustInfo();
                                                    if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                        blackListCheck();
                                                    } else {
                                                        if (developPersonId.isEmpty()) {
                                                            ToastUtil.showToast(mContext, "请选择发展人");
                                                            return;
                                                        }
                                                        checkUser4G();
                                                    }
                                                } else {
                                                    ToastUtil.showToast(mContext, "意向单身份证号与录入身份证号不符！");
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    }
                                } else {
                                    String resMessage = checkDevelopBean.getRes_message();
                                    if (!TextUtils.isEmpty(resMessage)) {
                                        ToastUtil.showToast(GoOnPhoneIdcardActivity.this, resMessage);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }



}
