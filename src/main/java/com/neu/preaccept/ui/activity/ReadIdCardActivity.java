/*
 * Collects a customer's identity and contact data for a new line, either from a Bluetooth ID card
 * reader or from a separate lookup screen, and sends it through a chain of server calls. A read
 * fills the form through updateIdInfoView, which immediately opens the inheritance screen; once
 * that screen returns result 200, isNext becomes 1 and the next button validates the form and
 * calls doCheck. doCheck either accepts an existing customer or, on code "0001", calls doCreate;
 * both success paths run refreshBean and then ifTakePhone, which leads to the photo screen or
 * straight to product selection with customerEntryInfoBean. The development channel and person
 * default from reqDevelop at startup and can be changed through DevelopChannelActivity and a
 * person dialog. State is shared through the dealer, employee and customer fields and the
 * DataManager singleton.
 */
package com.neu.preaccept.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CustomerEntryInfoBean;
import com.neu.preaccept.bean.DevelopChannelBean;
import com.neu.preaccept.bean.InheritanceBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.IDCard;
import com.neu.preaccept.ui.adapter.DevelopChannelAdapter;
import com.neu.preaccept.ui.adapter.DevelopPersonAdapter;
import com.neu.preaccept.ui.fragment.InheritanceFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一证五号  新装
 */

public class ReadIdCardActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static copies of the displayed name and certificate number, written by toExtentdFragment so
     * other screens can read them without holding this activity.
     */
    public static String customerName;
    public static String customerNum;

    public TextView id_name, id_num, id_valid_date, id_address;
    public EditText custom_contact_address, custom_relation_name, custom_phone, custom_relation_phone;

    public RelativeLayout mRelativeLayout;
    public TextView groupInformationDetail;
    public TextView groupId;

    private boolean isRightValidTime, isRightCertAddress;
    private String customerType;
    private String selectedNum;
    /**
     * Rebuilt by refreshBean after a successful check or create; it is the extra handed to
     * SelectProductActivity, so it must be refreshed before takePhoto or the photo result opens
     * that screen.
     */
    public CustomerEntryInfoBean customerEntryInfoBean;

    @BindView(R.id.readidcard_layout)
    LinearLayout readidcard_layout; // 读卡区域
    @BindView(R.id.fragment_readidcard)
    LinearLayout id_card_content; // 身份证信息区
    @BindView(R.id.development_channel_layout)
    RelativeLayout devChannel;
    @BindView(R.id.development_person_layout)
    RelativeLayout devPerson;
    @BindView(R.id.tv_develop_person)
    TextView tvDevPerson;
    @BindView(R.id.tv_develop_channel)
    TextView tvDevChannel;

    @BindView(R.id.txt_id_card)
    TextView tv_id_card; // 第一证件识读
    @BindView(R.id.txt_guo)
    TextView tv_guo;   // 国政通

    @BindView(R.id.checking_photo_btn_layout)
    RelativeLayout checkBtnLayout;  // 拍照按钮区域
    @BindView(R.id.checking_user_photo_layout)
    RelativeLayout checkLayout;  // 拍照文字区域
    @BindView(R.id.next_step_button)
    Button nextStepBtn; // 下一步
    @BindView(R.id.checking_user_photo_text)
    TextView checkView; // 拍照

    @BindView(R.id.group_layout)
    RelativeLayout groupLayout; // 集团区域
    @BindView(R.id.checking_user_photo_btn)
    ToggleButton checkButton; // 上传照片
    @BindView(R.id.select_switch)
    SwitchCompat mSwitch; // 选择集团号码
    @BindView(R.id.note)
    EditText note;  // 备注


    /**
     * Whole dealer list parsed by Gson from the dealerque/user response in reqDevelop.
     */
    private DevelopChannelBean developChannelBean;
    /**
     * Currently selected channel: the first dealer from reqDevelop, or the one returned with
     * result code 99. While it is null the person dialog cannot open.
     */
    private DevelopChannelBean.DealerBean dealerBean;
    /**
     * Last parsed responses of doCheck and doCreate.
     */
    private JSONObject jsonObject, createJson;
    /**
     * These four start as empty strings, so refreshBean stores "" rather than null when no channel
     * or customer has been set yet.
     */
    private String dealerId = "";
    private String employeeId = "";
    /**
     * Customer id from the doCheck response (existing customer), the doCreate respInfo (new
     * customer) or the inheritance result.
     */
    private String custIds = "";
    /**
     * "1" when doCheck accepts an existing customer, "0" when a customer is created or the
     * inheritance screen returns without data; otherwise taken from the inheritance result.
     */
    private String custType = "";

    private int channelIndex;

    /**
     * Built once in takePhoto and reused, so repeated photo-flag answers do not stack new dialogs.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    // 拍照
    Bitmap bitmap;

    /**
     * Request code for PhotoUploadActivity; onActivityResult matches it together with RESULT_OK to
     * read swiftNum.
     */
    public static final int REQUEST_ACTIVITY_UPLOAD_PHOTO = 32;
    private String custId;
    private Drawable checkDrawable;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_read_id_card;
    }

    /**
     * Looks up the views that are not bound by annotation, makes this activity the click listener
     * for the form, and reveals the two read entries according to the logged-in user's menus.
     */
    @Override
    protected void initView() {
        id_name = findViewById(R.id.customer_name);
        id_num = findViewById(R.id.certificate_number);
        id_valid_date = findViewById(R.id.certificate_validity);
        id_address = findViewById(R.id.certificate_address);
        custom_phone = (EditText) findViewById(R.id.phone_number);

        custom_phone.setOnKeyListener(new View.OnKeyListener() {  //软键盘隐藏
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Enter on key-down hides the soft keyboard and returns true to consume the key;
                // every other key returns false and reaches the field as usual.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(ReadIdCardActivity.this);
                    return true;
                }
                return false;
            }
        });

        custom_contact_address = (EditText) findViewById(R.id.communication_address);
        custom_relation_name = (EditText) findViewById(R.id.contacter);
        custom_relation_phone = (EditText) findViewById(R.id.input_phonenumber);
        groupInformationDetail = findViewById(R.id.groupinformation_detail);
        mRelativeLayout = findViewById(R.id.query_information_layout);
        this.groupId = findViewById(R.id.group_id);

        // Starts disabled, so a tap does not reach onClick and the date picker stays closed until
        // a lookup or inheritance result without an expiry date enables the field.
        id_valid_date.setEnabled(false);

        checkedChangeListener();   // 是否选择集团

        id_valid_date.setOnClickListener(this);
        custom_relation_name.setOnClickListener(this); //点击对应输入框，显示游标
        custom_relation_phone.setOnClickListener(this);
        note.setOnClickListener(this);
        tv_id_card.setOnClickListener(this);
        tv_guo.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        devChannel.setOnClickListener(this); // 发展渠道
        devPerson.setOnClickListener(this);  // 发展人
        checkLayout.setOnClickListener(this); // 拍照


        // setCompoundDrawables draws nothing unless the drawable has bounds, so the switch image
        // is sized to 51 x 31 dp converted to pixels.
        checkDrawable = getResources().getDrawable(R.drawable.checkbox_iphone);
        checkDrawable.setBounds(0,0, Dp2Px(51),Dp2Px(31)); //设置边界

        checkButton.setCompoundDrawables(null,null,checkDrawable,null);

        checkButton.setEnabled(false);   // 上传照片不可点
        checkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

        // 根据菜单权限显示读卡入口
        for (LoginBean.MenuCollBean menuBean : DataManager.getInstance().getUserInfo().loginData.getMenuColl()) {
            // A menu matches by its localized name or by id "pre_m"; its buttons match by trimmed
            // name or by id. The break stops at the first matching menu, so only that menu's
            // buttons can reveal the entries.
            if (getString(R.string.new_net).equals(menuBean.getMenuName()) || "pre_m".equals(menuBean.getMenuId())) {
                List<LoginBean.MenuCollBean.ButtonListBean> button_list = menuBean.getButton_list();
                if(button_list!=null&&button_list.size()>0){
                    for (LoginBean.MenuCollBean.ButtonListBean buttonBean : menuBean.getButton_list()) {
                        if (getString(R.string.pre_login_read_id_card).equals(buttonBean.getButton_name().trim()) || "pre_m_a".equals(buttonBean.getButton_id())) {
                            tv_id_card.setVisibility(View.VISIBLE);  // 第一身份证识读
                        }
                        if (getString(R.string.pre_login_gzt_interface).equals(buttonBean.getButton_name().trim()) || "pre_m_b".equals(buttonBean.getButton_id()))
                            tv_guo.setVisibility(View.VISIBLE);  // 国政通
                    }
                }

                break;
            }
        }

    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast to round to the nearest pixel:
     * 51 dp at density 1.5 gives 76.5 + 0.5 = 77, and at density 2.0 gives 102.
     */
    private int Dp2Px(float dp){
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    /**
     * 新入网传递信息
     */
    public void refreshBean() {
        InheritanceBean inheritanceBean = new InheritanceBean();
        new DevelopChannelBean();
        customerEntryInfoBean = new CustomerEntryInfoBean();
        inheritanceBean.getCustInfo();
        //继承接口所需数据
        customerEntryInfoBean.setPostAddress(custom_contact_address.getText().toString().trim());
        customerEntryInfoBean.setPhone(custom_phone.getText().toString().trim());
        customerEntryInfoBean.setContactPerson(custom_relation_name.getText().toString().trim());
        customerEntryInfoBean.setContactPhone(custom_relation_phone.getText().toString().trim());
        customerEntryInfoBean.setCertNum(id_num.getText().toString().trim());
        customerEntryInfoBean.setCustomerName(id_name.getText().toString().trim());
        customerEntryInfoBean.setCertExpireDate(id_valid_date.getText().toString().trim());
        customerEntryInfoBean.setCertAdress(id_address.getText().toString().trim());
        customerEntryInfoBean.setDealer_id(dealerId);
        customerEntryInfoBean.setDealer_name(dealerName);
        customerEntryInfoBean.setEmployee_id(employeeId);
        customerEntryInfoBean.setEmployee_name(employeeName);
        customerEntryInfoBean.setCustType(custType);
        customerEntryInfoBean.setCustId(custIds);

        //集团信息
        if (mSwitch.isChecked()) {  //集团
            customerEntryInfoBean.setGroupid(groupId.getText().toString());
            customerEntryInfoBean.setGroupname(groupInformationDetail.getText().toString());
        } else {  // 个人
            customerEntryInfoBean.setGroupid("");
            customerEntryInfoBean.setGroupname("");
        }
    }


    /**
     * Loads the channel list at start, so a default channel and person are usually filled before
     * the user reaches the next button.
     */
    @Override
    protected void initData() {
        reqDevelop(); // 发展渠道接口

    }

    /**
     * 集团客户号码的多选框
     */
    private void checkedChangeListener() {

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mRelativeLayout.setOnClickListener(ReadIdCardActivity.this);

                } else {
                    mRelativeLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 查询集团信息
     */
    private void queryGroupInformation() {
        // Request code 101; onActivityResult expects result 203 carrying groupId and groupName.
        startActivityForResult(new Intent(this, QueryInformationActivity.class), 101);
    }


    /**
     * If any of the three fields is empty, the cursor is made visible in all three; when all are
     * filled nothing changes.
     */
    private void whetheShowCursor() {

        if (TextUtils.isEmpty(custom_relation_name.getText().toString())
                || TextUtils.isEmpty(custom_relation_phone.getText().toString())
                || TextUtils.isEmpty(note.getText().toString())) {
            custom_relation_name.setCursorVisible(true);
            custom_relation_phone.setCursorVisible(true);
            note.setCursorVisible(true);
        }
    }

    /**
     * Dispatches on the tapped view's id; ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //           点击输入框时  设置焦点，显示游标
            case R.id.contacter:
                whetheShowCursor();
                break;
            case R.id.input_phonenumber:
                whetheShowCursor();
                break;
            case R.id.note:
                whetheShowCursor();
                break;
            case R.id.next_step_button:  // 下一步
                doNext();
                break;
            case R.id.txt_guo: // 国政通跳转界面
                intent = new Intent(this, GuoZhengTongActivity.class);
                // Forwards the selected number's if34g value; the lookup returns under request
                // code 1000 with an IDCard parcelable.
                intent.putExtra("if34g",DataManager.getInstance().getSelectNumInfo().getIf34g());
                startActivityForResult(intent, 1000);
                break;

            case R.id.development_channel_layout: // 点击发展渠道
                Intent intent2 = new Intent(this, DevelopChannelActivity.class);
                // Request code 99; onActivityResult handles this result by result code 99 alone.
                startActivityForResult(intent2, 99);
                break;
            case R.id.development_person_layout: // 点击发展人
                // The person list opens only once a channel is selected; it lists employees
                // of the current dealerBean.
                if (dealerBean != null) {
                    showDevelopPersonDialog(dealerBean);
                } else {
                    ToastUtil.showToast(ReadIdCardActivity.this, "请先选择发展渠道");
                }
                break;

            case R.id.query_information_layout: //集团客户
                queryGroupInformation();
                break;

            case R.id.txt_id_card: //第一证件识读
                // 有蓝牙权限时连接读卡设备
                if (getPackageManager().checkPermission(Manifest.permission.BLUETOOTH, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    //进行蓝牙连接
                    prepareBlueToothDevice();
                }
                break;
            case R.id.certificate_validity: //证件有效期
                showDataPicker();
                break;
        }

    }

    /**
     * Stays 0 until the inheritance screen returns result 200; while it is 0, the next button
     * reopens the inheritance screen instead of validating.
     */
    int isNext = 0; // 是否继承

    /**
     * Opens InheritanceActivity with the last read certificate number; onActivityResult handles
     * request 100 with result 200.
     */
    public  void  doExtend(){

        Intent intent = new Intent(this, InheritanceActivity.class);
        intent.putExtra("idNum", oldNumber);
        startActivityForResult(intent, 100);
    }

    /**
     *  下一步
     */
    public  void doNext(){

        if(isNext==1){

            if (TextUtils.isEmpty(id_valid_date.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写证件有效期");
                return;
            } else if (TextUtils.isEmpty(custom_contact_address.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写通信地址");
                return;
            } else if (!CommonUtil.isMobileExact(custom_phone.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请正确填写联系电话");
                return;
            } else if (TextUtils.isEmpty(custom_relation_name.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写联系人");
                return;
            } else if (TextUtils.isEmpty(custom_relation_phone.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写联系人电话");
                return;
            } else if (TextUtils.isEmpty(tvDevChannel.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写发展渠道");
                return;
            } else if (TextUtils.isEmpty(tvDevPerson.getText().toString())) {
                ToastUtil.showToast(ReadIdCardActivity.this, "请填写发展人");
                return;
            } else if (mSwitch.isChecked()) {   // 是否集团信息
                if (groupInformationDetail.getText().toString().equals("集团信息查询")) {
                    ToastUtil.showToast(ReadIdCardActivity.this, "请选择集团客户");
                    return;
                } else {
                    DataManager.getInstance().setGroupFlag(1);  // 成功集团标识
                    // 调用客户验证接口
                    doCheck();
                }
            }else{
                DataManager.getInstance().setGroupFlag(0);  //个人
                doCheck();
            }


        }else{

            doExtend();
        }





    }

    /**
     * Releases the card reader only if a reader tap created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mReadWriteCardManager)
            mReadWriteCardManager.onDestory();
    }

    /**
     * Writes into static views of EntryMessageActivity and InheritanceFragment, moves that pager
     * to page 1 and swaps the tab colors; those static views must already be set up by their own
     * screens.
     */
    public void toExtentdFragment() {
        customerName = id_name.getText().toString().trim();
        customerNum = id_num.getText().toString().trim();
        EntryMessageActivity.tvExtends.setEnabled(true);
        EntryMessageActivity.tvExtends.setChecked(true);
        EntryMessageActivity.tvReadIdCard.setChecked(false);
        EntryMessageActivity.mViewPager.setCurrentItem(1);
        InheritanceFragment.mCustomerName.setText(customerName);
        InheritanceFragment.mIdCardNumber.setText(customerNum);
        EntryMessageActivity.left.setBackgroundColor(getResources().getColor(R.color.white));
        EntryMessageActivity.right.setBackgroundColor(getResources().getColor(R.color.theme_orange));
    }

    /**
     * Null until the first reader tap; onDestroy and the check and create callbacks test for null
     * before releasing it.
     */
    private ReadWriteCardManager mReadWriteCardManager = null;

    /**
     * 准备连接蓝牙
     */
    private void prepareBlueToothDevice() {
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.ShowDeviceDialog();
    }

    /**
     * Last ID card item delivered by the reader.
     */
    private IdCardItem mIdInfo;

    /**
     * 更新身份证信息
     *
     */
    private void updateIdInfoView(String certNum, String certName, String certAddress,
                                  String certExpireDate_year, String certExpireDate_month, String certExpireDate_day) {
        oldNumber = certNum;
        this.id_card_content.setVisibility(View.VISIBLE);
        this.readidcard_layout.setVisibility(View.GONE);
        nextStepBtn.setVisibility(View.VISIBLE);
        if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
            groupLayout.setVisibility(View.GONE);
        } else {
            groupLayout.setVisibility(View.VISIBLE);
        }
        this.id_name.setText(certName);
        this.id_address.setText(certAddress);
        this.id_num.setText(certNum);
        String validTime = certExpireDate_year + certExpireDate_month + certExpireDate_day;
        // An expiry containing "长期" is replaced by the fixed date "20501231", keeping the yyyyMMdd
        // form.
        if (!TextUtils.isEmpty(validTime) && validTime.contains("长期")) {
            validTime = "20501231";
        }
        this.id_valid_date.setText(validTime);
        isRightValidTime = true;
        isRightCertAddress = true;

        // The holder values are written into the form first; the two setText calls below then
        // overwrite both phone fields with the selected number's numId.
        mIdHolder.custom_phone = selectedNum;
        mIdHolder.custom_relation_phone = selectedNum;
        mIdHolder.custom_relation_name = certName;
        mIdHolder.custom_contact_address = certAddress;
        mIdHolder.id_cert_addr = certAddress;
        mIdHolder.id_valid_time = validTime;

        updateCustomInfoView(mIdHolder);
        String numId = DataManager.getInstance().getSelectNumInfo().getNumId();
        custom_relation_phone.setText(numId);
        custom_phone.setText(numId);
        // Opens the inheritance step straight after a read; isNext stays 0 until that screen
        // returns result 200.
        doExtend();

    }


    /**
     * Copies the holder's four contact values into the form; a null holder leaves the form
     * unchanged.
     */
    private void updateCustomInfoView(CustomInfoHolder customHolder) {

        if (null != customHolder) {
            custom_contact_address.setText(customHolder.custom_contact_address);
            custom_phone.setText(customHolder.custom_phone);
            custom_relation_name.setText(customHolder.custom_relation_name);
            custom_relation_phone.setText(customHolder.custom_relation_phone);

        }
    }

    /**
     * Today's date, captured only when the picker is first created and used as its initial
     * selection.
     */
    int year;
    int month;
    int day;
    DatePickerDialog mDatePickerDialog;
    Calendar calendar;

    /**
     * Creates the picker once and reuses it, so later openings keep the last chosen date. The
     * month from the picker is zero-based, so it gets +1 and zero padding: year 2030, month 4, day
     * 7 gives "20300507", the same yyyyMMdd form that updateIdInfoView writes.
     */
    private void showDataPicker() {

        if (mDatePickerDialog == null) {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    id_valid_date.setText("" + year + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth));
                    mDatePickerDialog.cancel();
                }
            }, year, month, day);
        }
        mDatePickerDialog.show();

    }

    /**
     * Builds a nested body: top level (action, ip, sessionID, type, if34g, req), then req.msg,
     * then msg.custInfo as a one-element list holding the form values plus fixed codes, and posts
     * it to Const.WEB_HOST + "custinfocreate".
     */
    public void doCreate() {

        // 添加客户接口
        showProgress("请求中...");

        Map<String, Object> map = new HashMap<>();
        // req 里面数据
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> reqMap = new HashMap<>();

        Map<String, String> map1 = new HashMap<>();
        List<Map<String, String>> reqMap1 = new ArrayList<>();

        map1.put("certAddress", id_address.getText().toString());
        map1.put("certExpireDate", id_valid_date.getText().toString());
        map1.put("certNum", id_num.getText().toString());
        map1.put("certType", "02");
        map1.put("checkType", "03");
        map1.put("contactPerson", custom_relation_name.getText().toString().trim());
        map1.put("contactPhone", custom_relation_phone.getText().toString().trim());
        map1.put("customerName", id_name.getText().toString());
        map1.put("customerType", "0");
        map1.put("isAssure", "0");
        map1.put("phone", custom_phone.getText().toString().trim());
        map1.put("postAddress", custom_contact_address.getText().toString());
        reqMap1.add(map1);

        reqMap.put("custInfo", reqMap1);
        reqMap.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId()); //发送渠道ID
        reqMap.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        reqMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        reqMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        reqMap.put("operatorId", DataManager.getInstance().getSelectNumInfo().operatorId);
        reqMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());  //省分代码


        req.put("msg", reqMap);

        map.put("action", "custinfocreate");
        map.put("ip","127.0.0.1");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("type", "android");
        map.put("if34g",DataManager.getInstance().getSelectNumInfo().getIf34g());
        map.put("req", req);


        OkHttpUtils.post(Const.WEB_HOST + "custinfocreate", map, new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                hideProgress();
                // what == 1 means the request returned and msg.obj holds the response text; any
                // other value is reported as a connection failure.
                if (msg.what == 1) {

                    String jsonstring = (String) msg.obj;
                    try {
                        createJson = new JSONObject(jsonstring);

                        // Here success is a response with no "code" field at all; custId is read
                        // from respInfo before refreshBean so the bean carries it.
                        if (!createJson.has("code")) {

                            JSONObject jsonArray = createJson.getJSONObject("respInfo");
                            custIds = jsonArray.getString("custId");
                            refreshBean();
                            if (null != mReadWriteCardManager)
                                mReadWriteCardManager.onDestory();
                            // Same continuation as an accepted doCheck: the reader is released and
                            // the photo-flag query decides the next screen.
                            ifTakePhone();
                        } else {
                            String code = createJson.getString("code");
                            // Unless isTimeout reports the code as a timeout, the server's detail
                            // text is shown.
                            if (!isTimeout(code)) {
                                ToastUtil.showToast(ReadIdCardActivity.this,createJson.getString("detail"));
                            }
                        }

                    } catch (Exception e) {
                        ToastUtil.showToast(ReadIdCardActivity.this,e.toString());
                    }

                } else {

                    Toast.makeText(ReadIdCardActivity.this, "连接失败", Toast.LENGTH_LONG).show();

                }
                return false;
            }
        }));
    }

    /**
     * 调用客户验证接口
     */
    public void doCheck() {

        showProgress("请求中...");

        Map<String, Object> map = new HashMap<>();
        // req 里面数据
        Map<String, Object> req = new HashMap<>();
        Map<String, String> reqMap = new HashMap<>();
        // msg里面数据
        reqMap.put("certNum", id_num.getText().toString());
        reqMap.put("certName", id_name.getText().toString());
        reqMap.put("certType", "02");
        reqMap.put("checkType", "0");
        reqMap.put("opeSysType", "2");
        reqMap.put("serType", "1");
        reqMap.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId()); //发送渠道ID
        reqMap.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        reqMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        reqMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        reqMap.put("operatorId", DataManager.getInstance().getSelectNumInfo().operatorId);
        reqMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());  //省分代码

        req.put("msg", reqMap);

        map.put("req", req);
        map.put("if34g",DataManager.getInstance().getSelectNumInfo().getIf34g());
        map.put("action", "custInfoCheck");
        map.put("ip","127.0.0.1");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("type", "android");

        OkHttpUtils.post(Const.WEB_HOST + "custInfoCheck", map, new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                hideProgress();
                if (msg.what == 1) {

                    String jsonstring = (String) msg.obj;
                    try {
                        jsonObject = new JSONObject(jsonstring);

                        // A code other than "0000" is a rejection, except "0001", which leads to
                        // creating the customer; a missing code or "0000" means an existing
                        // customer was found.
                        if (jsonObject.has("code")
                                && !"0000".equals(jsonObject.getString("code"))) {
                            String code = jsonObject.getString("code");
                            if (!isTimeout(code)) {
                                if(code.equals("0001")){

                                    // Const.CUST_TYPE is set as well as the local field, so the
                                    // "0" value is visible outside this activity too.
                                    Const.CUST_TYPE = "0";
                                    custType = "0";
                                    doCreate(); // 调用添加客户接口   添加成功  返回custid


                                }else{
                                    ToastUtil.showToast(ReadIdCardActivity.this,jsonObject.getString("detail"));
                                }
                            }
                        } else {      // 校验通过

                            Const.CUST_TYPE = "1";
                            custType = "1";
                            // custId is optional in this response; when absent, custIds becomes ""
                            // rather than keeping an older value.
                            custIds = jsonObject.has("custId") ? jsonObject.getString("custId") : "";

                            // A missing or empty userAmount counts as 0. At 5 or more the flow
                            // stops with an error toast: "5" blocks, "4" continues.
                            int userAmount = 0;
                            if (jsonObject.has("userAmount") && !TextUtils.isEmpty(jsonObject.getString("userAmount"))) {
                                userAmount = Integer.parseInt(jsonObject.getString("userAmount"));
                            }
                            if (userAmount >= 5) {
                                ToastUtil.showToast(ReadIdCardActivity.this,R.string.pre_login_tips_user_amount_error);
                                // Progress was already hidden at the top of the callback, so this
                                // early return leaves no spinner behind.
                                return false;
                            }
                            if (null != mReadWriteCardManager)
                                mReadWriteCardManager.onDestory();
                            refreshBean();
                            ifTakePhone();

                        }

                    } catch (JSONException e) {
                        ToastUtil.showToast(ReadIdCardActivity.this,e.toString());
                    }

                } else {

                    Toast.makeText(ReadIdCardActivity.this, "连接失败", Toast.LENGTH_LONG).show();

                }
                hideProgress();
                return false;
            }
        }));
    }

    private String dealerName = "";
    private String employeeName = "";
    private boolean flag = true;

    /**
     * 发展渠道
     */
    public void reqDevelop() {

        showProgress("正在查询...");

        Map<String, Object> map = new HashMap<>();
        // 增加参数

        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        map.put("if34g",DataManager.getInstance().getSelectNumInfo().getIf34g());

        map.put("action", "dealerque/user");
        map.put("ip","");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("type", "android");

        OkHttpUtils.post(Const.WEB_HOST + "dealerque/user", map, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 1) {


                    String jsonstring = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonstring);
                        // A response without "code", or with a code other than "0000", changes
                        // nothing, so the channel and person texts stay empty and doNext rejects
                        // them.
                        if (jsonObject.has("code")) {
                            String code = jsonObject.getString("code");
                            if (isTimeout(code)) {
                                return false;
                            }
                            if (jsonObject.getString("code").equals("0000")) {

                                developChannelBean = new Gson().fromJson(jsonstring, DevelopChannelBean.class);

                                // 默认选中第一个
                                if (developChannelBean.getDealer().size() != 0) {

                                    dealerBean = developChannelBean.getDealer().get(0);
                                    dealerId = dealerBean.getDealer_id();
                                    dealerName = dealerBean.getDealer_name();
                                    // When the first dealer has no employees, employeeId and
                                    // employeeName keep their previous values, which start as "".
                                    if (dealerBean.getDealer_info().size() != 0) {
                                        employeeId = dealerBean.getDealer_info().get(0).getEmployee_id();
                                        employeeName = dealerBean.getDealer_info().get(0).getEmployee_name();
                                    }
                                    // 设置dealerId、dealerName、employeeName
                                    tvDevChannel.setText(dealerName);
                                    tvDevPerson.setText(employeeName);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideProgress();
                return false;
            }
        }));
    }

    /**
     * 是否拍照 查询接口
     */
    private void ifTakePhone() {

        showProgress("正在查询...");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "photoSaveByAPP/qryflag");
        map.put("ip","127.0.0.1");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("type", "android");
        map.put("serviceKind", "301");
        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        map.put("paramId", "0");

        OkHttpUtils.post(Const.WEB_HOST + "photoSaveByAPP/qryflag", map, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.has("code")) {

                            String code = jsonObject.getString("code");
                            if (isTimeout(code)) {
                                return false;
                            }
                            if (jsonObject.getString("code").equals("0000")) {
                                takePhoto(jsonObject.getString("paramValue"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                hideProgress();
                return false;
            }
        }));

    }


    /**
     * 发展渠道dialog
     * @param bean
     */
    public void showDevelopChannelDialog(DevelopChannelBean bean) {
        DevelopChannelAdapter adapter = new DevelopChannelAdapter(this);
        adapter.setBean(bean);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button bt = view.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getText(R.string.develop_channel));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own layout when it is first shown and would overwrite content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = d.getWidth(); // 对话框默认宽度
        params.height = d.getHeight() / 2; // 对话框默认高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // A tapped channel also selects that dealer's first employee as the development
                // person.
                dealerId = bean.getDealer().get(position).getDealer_id();
                dealerName = bean.getDealer().get(position).getDealer_name();
                employeeId = bean.getDealer().get(position).getDealer_info().get(0).getEmployee_id();
                employeeName = bean.getDealer().get(position).getDealer_info().get(0).getEmployee_name();
                tvDevChannel.setText(bean.getDealer().get(position).getDealer_name());
                tvDevPerson.setText(bean.getDealer().get(position).getDealer_info().get(0).getEmployee_name());
                dialog.dismiss();
                channelIndex = position;
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 发展人dialog
     * @param dealer
     */
    public void showDevelopPersonDialog(DevelopChannelBean.DealerBean dealer) {
        DevelopPersonAdapter adapter = new DevelopPersonAdapter(this);
        adapter.setBean(dealer);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button bt = view.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getText(R.string.develop_person));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = d.getWidth(); // 对话框默认宽度
        params.height = d.getHeight() / 2; // 对话框默认高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                employeeId = dealer.getDealer_info().get(position).getEmployee_id();
                employeeName = dealer.getDealer_info().get(position).getEmployee_name();
                tvDevPerson.setText(dealer.getDealer_info().get(position).getEmployee_name());
                dialog.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 拍照
     * @param flag  为"0"时先询问是否拍照，否则直接进入拍照
     */
    private void takePhoto(String flag) {
        DataManager.getInstance().getSelectNumInfo().setTradeTypeCode("01");

        if ("0".equals(flag)) {

            if (builder == null) {
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_tips_if_take_photo)
                        .setPositiveButton(R.string.app_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                toPothoActivity();
                            }
                        }).setNegativeButton(R.string.app_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // 产品选择
                        Intent intent = new Intent(ReadIdCardActivity.this, SelectProductActivity.class);
                        intent.putExtra("CustomrEntryBean", customerEntryInfoBean);
                        startActivity(intent);
                    }
                });
                // Not cancelable, so the user has to pick yes or no and the flow cannot stall on a
                // dismissed dialog.
                builder.setCancelable(false);
                alertDialog = builder.create();
            }
            // The dialog is reused, and this check keeps a second answer from showing it again
            // while it is open.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            toPothoActivity();
        }
    }

    /**
     * 到拍照界面
     */
    private void toPothoActivity() {

        Intent intent = new Intent(ReadIdCardActivity.this, PhotoUploadActivity.class);
        /// 传身份证姓名和证件号  给拍照
        intent.putExtra("certName", id_name.getText().toString().trim());
        intent.putExtra("certNum", id_num.getText().toString().trim());
        startActivityForResult(intent, REQUEST_ACTIVITY_UPLOAD_PHOTO);

    }
    /**
     * Posted through MainApp.postRunnable once the reader is connected; the card data returns as a
     * READIDCARD message to deviceState.
     */
    private Runnable readIdCardRun = new Runnable() {
        @Override
        public void run() {
            mReadWriteCardManager.readIdentifyId();
        }
    };
    /**
     * Certificate number of the last read, sent to the inheritance screen by doExtend; it stays ""
     * until a read or lookup succeeds.
     */
    public   String  oldNumber = "";
    /**
     * A single holder reused by every read to pass values into updateCustomInfoView.
     */
    private CustomInfoHolder mIdHolder = new CustomInfoHolder();

    /**
     * Receives the reader's messages. For BLUETOOTH, arg1 -1 reopens the device dialog so the user
     * can pick again, and any other value starts the card read. For READIDCARD, only arg1 0 with a
     * non-null item is used: its name and address are trimmed and passed to updateIdInfoView.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.BLUETOOTH:
                    if (msg.arg1 == -1) {// 弹出设备窗口
                        mReadWriteCardManager.ShowDeviceDialog();
                    } else {
                        // 读取身份证
                        MainApp.postRunnable(readIdCardRun);
                    }
                    break;
                case ReadWriteCardManager.READIDCARD:
                    if (msg.arg1 == 0) {
                        mIdInfo = (IdCardItem) msg.obj;
                        if (mIdInfo != null) {
                            mIdInfo.name = mIdInfo.name.trim();
                            mIdInfo.address = mIdInfo.address.trim();

                            updateIdInfoView(mIdInfo.id_num, mIdInfo.name, mIdInfo.address,
                                    mIdInfo.useful_e_date_year, mIdInfo.useful_e_date_month, mIdInfo.useful_e_date_day);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Dispatches on request and result codes in the order inheritance (100/200), group lookup
     * (101/203), identity lookup (1000/OK), channel (result 99 only), photo upload; super is
     * called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == 200) {
            // From now on the next button validates and calls doCheck instead of reopening the
            // inheritance screen.
            isNext=1;
            if (null != data) {  // 继承回来
                id_name.setText(data.getStringExtra("idName"));
                id_num.setText(data.getStringExtra("idNum"));
                String s = data.getStringExtra("id_valid_date");

                // "长期" becomes "20501231" as in updateIdInfoView; an empty date enables the field
                // so it can be picked by hand, and a filled one locks it.
                if (!TextUtils.isEmpty(s) && s.contains("长期")) {
                    s = "20501231";
                }
                if (TextUtils.isEmpty(s)) {
                    id_valid_date.setEnabled(true);
                } else {
                    id_valid_date.setEnabled(false);
                }
                id_valid_date.setText(s);
                id_address.setText(data.getStringExtra("id_address"));
                custom_phone.setText(data.getStringExtra("custom_phone"));
                custom_contact_address.setText(data.getStringExtra("custom_contact_address"));
                custom_relation_name.setText(data.getStringExtra("custom_relation_name"));
                custom_relation_phone.setText(data.getStringExtra("custom_relation_phone"));
                custIds = data.getStringExtra("custId");
                custType = data.getStringExtra("custType");
                Log.e("custId", custIds);
                Log.e("custType", custType);
            } else {
                // Without returned data the customer counts as new, and custIds keeps whatever it
                // held before.
                custType = "0";
                Log.e("custId", custIds);
                Log.e("custType", custType);
            }

        } else if (requestCode == 101 && resultCode == 203) {  // 集团客户查询
            if (data != null) {
                String groupid = data.getStringExtra("groupId");
                String groupname = data.getStringExtra("groupName");

                groupInformationDetail.setText(groupname);
                groupId.setText(groupid);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {  // 国政通信息
            // The expiry comes as yyyyMMdd and is cut into parts, for example "20300507" gives
            // "2030", "05", "07". An empty value enables manual entry and passes empty parts, so
            // the date field stays empty.
            IDCard idCard = data.getParcelableExtra("idCard");

            String year = "";
            String month = "";
            String day = "";

            String exp = idCard.getExp();
            if (exp == null || "".equals(exp)) {

                id_valid_date.setEnabled(true);
            } else {

                year = exp.substring(0, 4);
                month = exp.substring(4, 6);
                day = exp.substring(6, 8);
            }

            updateIdInfoView(idCard.getCertId(), idCard.getCertName(), idCard.getAddr(), year, month, day);
        } else if (resultCode == 99) {
            // The returned dealer becomes dealerBean, so the person dialog lists its employees;
            // its first employee is the default person.
            dealerBean = (DevelopChannelBean.DealerBean) data.getSerializableExtra("dealer");
            if (dealerBean != null) {
                dealerId = dealerBean.getDealer_id();
                dealerName = dealerBean.getDealer_name();
                if (dealerBean.getDealer_info().size() != 0) {
                    employeeId = dealerBean.getDealer_info().get(0).getEmployee_id();
                    employeeName = dealerBean.getDealer_info().get(0).getEmployee_name();
                }
                // 设置dealerId、dealerName、employeeName
                tvDevChannel.setText(dealerName);
                tvDevPerson.setText(employeeName);

            }
        } else if (requestCode == REQUEST_ACTIVITY_UPLOAD_PHOTO && resultCode == RESULT_OK && null != data) {
            // Stores the upload's swiftNum in Const.SWIFNUM, then opens product selection with the
            // refreshed customer bean.
            Const.SWIFNUM = data.getStringExtra("swiftNum");
            // 跳转产品选择
            Intent intent = new Intent(ReadIdCardActivity.this, SelectProductActivity.class);
            intent.putExtra("CustomrEntryBean", customerEntryInfoBean);
            startActivity(intent);

        }
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Carries read values into updateCustomInfoView; only the four contact fields are read there,
     * while id_cert_addr and id_valid_time are only written.
     */
    private class CustomInfoHolder {
        public String id_cert_addr;
        public String custom_contact_address, custom_phone;
        public String custom_relation_name, custom_relation_phone; //联系人姓名、电话
        public String id_valid_time; //证件有效期
    }

}
