/*
 * Runs a customer-entry screen: the operator reads an identity card over Bluetooth, the card's
 * fields fill the form, and a development channel and person are picked before moving on. The read
 * button sets up the card manager, and its Handler gets first the Bluetooth connect result and
 * then the card data, which updateIdInfoView copies into the views. The next-step button runs
 * doNext, which validates the form and then either opens SelectProductActivity directly or, when
 * the selected number's if34g is "4", first posts a check request and maybe a create request.
 * Channel and person lists come from one request made in initData. That request and the two bottom
 * dialogs share the dealer and employee fields and channelIndex.
 */
package com.neu.preaccept.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CustomerEntryInfoBean;
import com.neu.preaccept.bean.DevelopChannelBean;
import com.neu.preaccept.bean.InheritanceBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.EntryMessageActivity;
import com.neu.preaccept.ui.activity.QueryInformationActivity;
import com.neu.preaccept.ui.activity.SelectProductActivity;
import com.neu.preaccept.ui.adapter.DevelopChannelAdapter;
import com.neu.preaccept.ui.adapter.DevelopPersonAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadIdCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until the read button is pressed with Bluetooth permission granted. doNext,
     * doCheck and doCreate call onDestory on it directly, so those paths rely on
     * prepareBlueToothDevice having run first.
     */
    private ReadWriteCardManager mReadWriteCardManager = null;
    private IdCardItem mIdInfo;
    /**
     * Posted through MainApp.postRunnable only after the BLUETOOTH message reports a connection;
     * the card data then comes back as a READIDCARD message on deviceState.
     */
    private Runnable readIdCardRun = new Runnable() {
        public void run() {
            mReadWriteCardManager.readIdentifyId();
        }
    };
    /**
     * These two layouts swap on a successful read: updateIdInfoView shows id_card_content, hides
     * readidcard_layout and reveals nextStepBtn.
     */
    @BindView(R.id.fragment_readidcard)
    LinearLayout id_card_content;
    @BindView(R.id.readidcard_layout) LinearLayout readidcard_layout;
    /**
     * Looked up by hand in initView rather than bound.
     */
    public EditText custom_contact_address, id_valid_date, custom_relation_name, custom_relation_phone, custom_phone;
    @BindView(R.id.note) EditText note;
    public TextView id_num, id_name, id_address, groupId,groupInformationDetail;
    @BindView(R.id.readidcard_button) Button readIdCardButton;
    /**
     * Static, so the values set in toExtentdFragment outlive this fragment instance and are shared
     * by every instance.
     */
    public static String customerNum,customerName;
    @BindView(R.id.next_step_button)Button nextStepBtn;
    private boolean isRightValidTime;
    private boolean isRightCertAddress;
    /**
     * A field rather than a local so the JSONException handler in doCheck can tell a body that
     * failed to parse (still null) from a parsed body missing a key.
     */
    private JSONObject jsonObject;
    /**
     * Filled only in doCheck's exception branch. A failed read there leaves the previous value,
     * null on the first run, which is then copied into Const.
     */
    private String customerType, custId;
    @BindView(R.id.select_switch) SwitchCompat mSwitch;
    public RelativeLayout mRelativeLayout;
    /**
     * Starts as an empty string and is overwritten with the card number on each successful read.
     */
    public static String oldNumber = "";
    /**
     * Null until refreshBean first runs; each call replaces it with a new bean rather than
     * updating the old one.
     */
    public CustomerEntryInfoBean customerEntryInfoBean;
    private String selectedNum;
    /**
     * Carries what updateIdInfoView derives from a card read into updateCustomInfoView, which
     * copies four of its six values into the edit fields.
     */
    private class CustomInfoHolder {
        public String id_valid_time;
        public String id_cert_addr;
        public String custom_phone;
        public String custom_relation_phone;
        public String custom_relation_name;
        public String custom_contact_address;
    }

    /**
     * One holder is reused across reads; each read overwrites all six of its fields.
     */
    private CustomInfoHolder mIdHolder = new CustomInfoHolder();
    @BindView(R.id.development_channel_layout)RelativeLayout devChannel;
    @BindView(R.id.development_person_layout)RelativeLayout devPerson;
    @BindView(R.id.tv_develop_channel)TextView tvDevChannel;
    @BindView(R.id.tv_develop_person)TextView tvDevPerson;
    private DevelopChannelBean developChannelBean;
    /**
     * These four start empty. reqDevelop fills them from the first dealer and that dealer's first
     * employee, the two dialogs overwrite them, and refreshBean copies them into the bean.
     */
    private String dealerId = "";
    private String dealerName = "";
    private String employeeId = "";
    private String employeeName = "";
    /**
     * Position picked in the channel dialog. Its default of 0 matches the first dealer that
     * reqDevelop preselects, so the person dialog lists that dealer's employees until another
     * channel is chosen.
     */
    private int channelIndex;
    @Override
    protected void initView() {
        id_name = mRootView.findViewById(R.id.customer_name);
        id_num = mRootView.findViewById(R.id.certificate_number);
        id_valid_date = mRootView.findViewById(R.id.certificate_validity);
        id_address = mRootView.findViewById(R.id.certificate_address);
        custom_phone = mRootView.findViewById(R.id.phone_number);

        /*
          监听键盘收起
         */
        custom_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果是enter键按下
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //收起软键盘
                    KeyboardUtils.hideSoftInput(mActivity);
                    return true;
                }
                return false;
            }
        });
        custom_contact_address = mRootView.findViewById(R.id.communication_address);
        custom_relation_name = mRootView.findViewById(R.id.contacter);
        custom_relation_phone = mRootView.findViewById(R.id.input_phonenumber);
        groupInformationDetail = mRootView.findViewById(R.id.groupinformation_detail);
        mRelativeLayout = mRootView.findViewById(R.id.query_information_layout);
        groupId = mRootView.findViewById(R.id.group_id);
        // The field only displays the date from a card read, yet doNext still requires it to be
        // non-empty, so a read is needed before the full path can pass.
        id_valid_date.setEnabled(false);

        checkedChangeListener();//监听TongGle开关
        custom_relation_name.setOnClickListener(this);
        custom_relation_phone.setOnClickListener(this);
        note.setOnClickListener(this);

        readIdCardButton.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        devChannel.setOnClickListener(this);
        devPerson.setOnClickListener(this);
    }

    /**
     * Builds a new bean from the current view text, the dealer and employee fields and
     * Const.CUST_TYPE. It must run before customerEntryInfoBean is put into an Intent, or the
     * extra carries the previous bean or null.
     */
    public void refreshBean() {
        InheritanceBean bean = new InheritanceBean();
        DevelopChannelBean channelBean = new DevelopChannelBean();

        customerEntryInfoBean = new CustomerEntryInfoBean();
        bean.getCustInfo();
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
        // Read at call time. doCheck sets CUST_TYPE to "0" or "1" just before calling refreshBean,
        // so the bean records which check branch was taken.
        customerEntryInfoBean.setCustType(Const.CUST_TYPE);
        // Not trimmed, and copied even when the switch is off, so the bean can hold the
        // placeholder text that doNext treats as no group chosen.
        customerEntryInfoBean.setGroupid(groupId.getText().toString());
        customerEntryInfoBean.setGroupname(groupInformationDetail.getText().toString());
    }

    @Override
    protected void initData() {
        // The channel and person text views stay empty until this response arrives, and doNext
        // rejects either one while it is empty.
        reqDevelop();//请求获取推荐发展渠道和推荐发展人数据
    }

    /**
     * 监听SwitchCompat 开关 用以隐藏不同的布局
     */
    private void checkedChangeListener() {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the group layout is shown and this fragment becomes its click
                // listener, so a tap reaches queryGroupInformation through onClick. The switch
                // state also decides in doNext whether a group must be chosen.
                if (isChecked) {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mRelativeLayout.setOnClickListener(ReadIdCardFragment.this);
                } else {
                    mRelativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 跳转至查询集团信息界面
     */
    private void queryGroupInformation() {
        // Started with startActivity, not for a result, so no code in this class receives the
        // chosen group.
        getContext().startActivity(new Intent(getContext(), QueryInformationActivity.class));
    }

    /**
     * 点击EditText之后显示光标
     */
    private void whetheShowCursor() {
        // If any one of the three fields is empty, the cursor is turned on for all three. Once all
        // three have text, a tap leaves the cursor state as it is.
        if (TextUtils.isEmpty(custom_relation_name.getText().toString()) ||
                TextUtils.isEmpty(custom_relation_phone.getText().toString()) ||
                TextUtils.isEmpty(note.getText().toString())) {
            custom_relation_name.setCursorVisible(true);
            custom_relation_phone.setCursorVisible(true);
            note.setCursorVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.development_channel_layout:
                showDevelopChannelDialog(developChannelBean);
                break;
            case R.id.development_person_layout:
                // Needs the channel response first. With an empty dealer list the tap does nothing
                // and shows no toast. Otherwise the dealer at channelIndex supplies the list.
                if (developChannelBean != null) {
                    if (developChannelBean.getDealer().size()!=0){
                        showDevelopPersonDialog(developChannelBean.getDealer().get(channelIndex));
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请先选择发展渠道");
                }
                break;
            case R.id.contacter:
                whetheShowCursor();
                break;
            case R.id.input_phonenumber:
                whetheShowCursor();
                break;
            case R.id.note:
                whetheShowCursor();
                break;
            case R.id.query_information_layout:
                queryGroupInformation();
                break;
            case R.id.readidcard_button:

                // Checks the BLUETOOTH permission for this package through PackageManager. Without
                // it the read button does nothing.
                boolean result = mActivity.getPackageManager().checkPermission("android.permission.BLUETOOTH", mActivity.getPackageName())
                        ==PackageManager.PERMISSION_GRANTED;
                if (result) {
                    prepareBlueToothDevice();
                }
                break;
            case R.id.next_step_button:
                doNext();

                break;
        }
    }


    public void doNext() {
        // Only a cardFlag of 1 runs validation and submission; any other value goes to the
        // inheritance page instead.
        if (Const.cardFlag == 1) {
            // The chain stops at the first failing rule and shows one toast. For example, with an
            // empty address and a bad phone, only the address toast appears. The phone is checked
            // with isMobileExact instead of an emptiness test.
            if (TextUtils.isEmpty(id_valid_date.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写证件有效期");
            } else if (TextUtils.isEmpty(custom_contact_address.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写通信地址");
            } else if (!CommonUtil.isMobileExact(custom_phone.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请正确填写联系电话");
            } else if (TextUtils.isEmpty(custom_relation_name.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写联系人");
            } else if (TextUtils.isEmpty(custom_relation_phone.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写联系人电话");
            }else if (TextUtils.isEmpty(tvDevChannel.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写发展渠道");
            }else if (TextUtils.isEmpty(tvDevPerson.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请填写发展人");
            }   else if (mSwitch.isChecked()) {
                // The placeholder text still in groupInformationDetail means no group has been
                // picked.
                if (groupInformationDetail.getText().toString().equals("集团信息查询")) {
                    ToastUtil.showToast(getActivity(), "请选择集团客户");
                } else {
                    // An if34g of "4" sends the customer check first. Any other value builds the
                    // bean and opens product selection right away. The else block below repeats
                    // this without the group test.
                    if (DataManager.getInstance().getSelectNumInfo().getIf34g().equals("4")) {
                        doCheck();
                    } else {
                        refreshBean();
                        // Releases the card manager before leaving the screen, which requires that
                        // a read was set up.
                        mReadWriteCardManager.onDestory();
                        Intent intent=new Intent(getContext(), SelectProductActivity.class);
                        intent.putExtra("CustomrEntryBean",customerEntryInfoBean);
                        startActivity(intent);
                    }
                }
            }
            else {
                if (DataManager.getInstance().getSelectNumInfo().getIf34g().equals("4")) {
                    doCheck();
                } else {
                    refreshBean();
                    mReadWriteCardManager.onDestory();
                    Intent intent=new Intent(getContext(), SelectProductActivity.class);
                    intent.putExtra("CustomrEntryBean",customerEntryInfoBean);
                    startActivity(intent);
                }
            }
        } else {
            toExtentdFragment();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the manager exists only after the read button has been used.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * 跳转到继承界面
     */
    public void toExtentdFragment() {
        // Fills the static name and number, then drives EntryMessageActivity's static widgets: it
        // enables and checks the extends tab, unchecks the read tab, and moves the pager to page
        // 1. It also fills InheritanceFragment's static fields, so those views must already exist.
        customerName = id_name.getText().toString().trim();
        customerNum = id_num.getText().toString().trim();
        EntryMessageActivity.tvExtends.setEnabled(true);//继承按钮可点击
        EntryMessageActivity.tvExtends.setChecked(true);
        EntryMessageActivity.tvReadIdCard.setChecked(false);
        EntryMessageActivity.mViewPager.setCurrentItem(1);
        InheritanceFragment.mCustomerName.setText(customerName);//继承模块客户名称
        InheritanceFragment.mIdCardNumber.setText(customerNum);//继承模块证件号码
        EntryMessageActivity.left.setBackgroundColor(getResources().getColor(R.color.white));
        EntryMessageActivity.right.setBackgroundColor(getResources().getColor(R.color.theme_orange));
    }

    private void prepareBlueToothDevice() {
        // The handler is registered before ShowDeviceDialog so the connection result is delivered
        // to deviceState.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(getActivity());
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.ShowDeviceDialog();
    }


    /**
     * Built without a Looper argument, so messages run on the thread that created the fragment,
     * which lets updateIdInfoView touch views.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.BLUETOOTH:
                    // An arg1 of -1 reopens the device dialog so the operator can pick again. Any
                    // other value starts the card read.
                    if (msg.arg1 ==-1){
                        mReadWriteCardManager.ShowDeviceDialog();
                    }else {
                        MainApp.postRunnable(readIdCardRun);
                    }
                    break;
                case ReadWriteCardManager.READIDCARD:
                    // Only arg1 0 with a non-null item updates the form; other results are ignored
                    // without a message. Name and address are trimmed in place before display.
                    if (msg.arg1 == 0) {
                        mIdInfo = (IdCardItem) msg.obj;
                        if (mIdInfo != null) {
                            mIdInfo.name = mIdInfo.name.trim();
                            mIdInfo.address = mIdInfo.address.trim();
                            updateIdInfoView(mIdInfo);
                        }

                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Shows the form and joins the expiry year, month and day with no separator. For example,
     * "2030", "01" and "15" give "20300115", which fills both the date view and the holder.
     */
    private void updateIdInfoView(IdCardItem idCardItem) {
        oldNumber = idCardItem.id_num;
        id_card_content.setVisibility(View.VISIBLE);
        readidcard_layout.setVisibility(View.GONE);
        nextStepBtn.setVisibility(View.VISIBLE);
        id_name.setText(idCardItem.name.trim());
        id_address.setText(idCardItem.address);
        id_num.setText(idCardItem.id_num);
        String birthday = idCardItem.useful_e_date_year + idCardItem.useful_e_date_month + idCardItem.useful_e_date_day;
        id_valid_date.setText(birthday);
        isRightValidTime = true;
        isRightCertAddress = true;
        // The two phone fields first get selectedNum through the holder. The numId calls at the
        // end then overwrite them, so the numId value is what remains.
        mIdHolder.custom_phone = selectedNum;
        mIdHolder.custom_relation_phone = selectedNum;
        mIdHolder.custom_relation_name = idCardItem.name.trim();
        mIdHolder.custom_contact_address = idCardItem.address;
        mIdHolder.id_cert_addr = idCardItem.address;
        mIdHolder.id_valid_time = birthday;
        updateCustomInfoView(mIdHolder);
        String numId = DataManager.getInstance().getSelectNumInfo().getNumId();
        custom_relation_phone.setText(numId);
        custom_phone.setText(numId);
    }

    private void updateCustomInfoView(CustomInfoHolder mIdHolder) {
        // Copies only the address, phone, contact name and contact phone; the holder's date and
        // certificate address stay out of the views.
        if (mIdHolder != null) {
            custom_contact_address.setText(mIdHolder.custom_contact_address);
            custom_phone.setText(mIdHolder.custom_phone);
            custom_relation_name.setText(mIdHolder.custom_relation_name);
            custom_relation_phone.setText(mIdHolder.custom_relation_phone);
        }
    }

    /**
     * 创建客户资料
     */
    public void doCreate(){
        // Nests the request as params.req.msg, with custInfo as a one-element list of string maps.
        // It relies on refreshBean having already run in doCheck, since the bean sent on is not
        // rebuilt here.
        mActivity.showProgress("请求中...");
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        Map<String, String> custInfo = new HashMap<>();
        List<Map<String, String>> list = new ArrayList<>();

        custInfo.put("certAddress", id_address.getText().toString());//地址
        custInfo.put("certExpireDate", id_valid_date.getText().toString());// 证件到期时间
        custInfo.put("certNum", id_num.getText().toString()); //证件号码
        custInfo.put("certType", "02");//证件类型
        custInfo.put("checkType", "03");//查询类型
        // The contact person sent here is taken from the contacter field.
        custInfo.put("contactPerson", custom_relation_name.getText().toString().trim()); //联系人姓名
        custInfo.put("contactPhone", custom_relation_phone.getText().toString().trim()); //联系人电话
        custInfo.put("customerName", id_name.getText().toString());//用户名称
        custInfo.put("customerType", "0");//客户类型
        custInfo.put("isAssure", "0");//是否担保


        custInfo.put("phone", custom_phone.getText().toString().trim());//联系号码
        custInfo.put("postAddress",  custom_contact_address.getText().toString());// 通信地址
        list.add(custInfo);
        msg.put("custInfo", list); //客户信息
        msg.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());// 渠道ID
        msg.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType()); //渠道类型
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//受理地市

        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//受理区县
        msg.put("operatorId", DataManager.getInstance().getSelectNumInfo().operatorId);//营业员ID
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());//受理省份
        req.put("msg", msg);
        params.put("action", "custinfocreate");
        // doCreate and doCheck send this fixed ip value, while reqDevelop sends an empty one.
        params.put("ip", "127.0.0.1");
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("type", "android");
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());//是否为3G/4G
        params.put("req", req);

        OkHttpUtils.post(Const.WEB_HOST  + "custinfocreate", params, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mActivity.hideProgress();
                // A what of 1 means the body string is in obj; any other value is shown as a
                // connection failure.
                if (message.what == 1) {
                    String responseCreate = (String) message.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(responseCreate);
                        String code = jsonObject.getString("code");
                        // When isTimeout returns true, nothing more happens here after the
                        // progress is hidden. Any other code goes on to read respInfo, and if
                        // respInfo is missing the exception shows the create-failure toast.
                        if (!mActivity.isTimeout(code)) {
                            Log.e("responCreate===>>", responseCreate);
                            // Stores the new customer's id and type in Const before leaving for
                            // product selection.
                            Const.CUSID = jsonObject.getJSONObject("respInfo").getString("custId");
                            Const.CUSTOMERTYPE = jsonObject.getJSONObject("respInfo").getString("customerType");
                            mReadWriteCardManager.onDestory();
                            Intent intent=new Intent(getContext(), SelectProductActivity.class);
                            intent.putExtra("CustomrEntryBean",customerEntryInfoBean);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "创建客户资料失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }));
    }

    /**
     * 客户资料校验
     */
    public void doCheck() {
        // Posts a flat string map under req.msg with the card number and the channel, location and
        // operator details.
        mActivity.showProgress("请求中...");
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, String> msg = new HashMap<>();
        msg.put("certNum", id_num.getText().toString());
            msg.put("certType", "02");
            msg.put("checkType", "0");//查询类型
            msg.put("opeSysType", "2");// 操作系统
            msg.put("serType", "1");
            msg.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());//渠道id
            msg.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());//渠道类型
            msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//受理地市
            msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//受理区县
            msg.put("operatorId", DataManager.getInstance().getSelectNumInfo().operatorId);//营业员id
            msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());//受理省份
            req.put("msg", msg);
            params.put("req", req);
            params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());//是否为3G/4G
            params.put("action", "custInfoCheck");
            params.put("ip", "127.0.0.1");
            params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
            params.put("type", "android");

            OkHttpUtils.post(Const.WEB_HOST + "custInfoCheck", params, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    mActivity.hideProgress();
                    if (message.what == 1) {
                        String responseCreate = (String) message.obj;
                        try {
                            // Set to null before parsing so the exception handler can tell whether
                            // the JSONObject constructor itself failed.
                            jsonObject = null;
                            jsonObject = new JSONObject(responseCreate);
                            String code = jsonObject.getString("code");
                            if (!mActivity.isTimeout(code)) {
                                // Code 0001 sets CUST_TYPE to "0", rebuilds the bean and chains
                                // into doCreate, which shows its own progress. Any other
                                // non-timeout code goes straight to product selection with
                                // CUST_TYPE left unchanged.
                                if (code.equals("0001")){
                                    Const.CUST_TYPE="0";
                                    refreshBean();
                                    doCreate();
                                }else {
                                    refreshBean();
                                    mReadWriteCardManager.onDestory();
                                    Intent intent=new Intent(getContext(), SelectProductActivity.class);
                                    intent.putExtra("CustomrEntryBean",customerEntryInfoBean);
                                    startActivity(intent);
                                }
                                Log.e("code==>>",code);
                            }
                        } catch (JSONException e) {
                            // A null object means the body was not valid JSON, so a connection
                            // failure is shown and the callback returns before the log and the
                            // second hideProgress.
                            if (jsonObject == null) {
                                Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
                                return false;
                            }
                            // Reached when the body parsed but had no code key. CUST_TYPE becomes
                            // "1" before refreshBean, and customerType and custId are read from
                            // the top level of the same object.
                            Const.CUST_TYPE="1";
                            refreshBean();
                            try {
                                customerType = jsonObject.getString("customerType");
                                custId = jsonObject.getString("custId");
                            } catch (JSONException e1   ) {
                                e1.printStackTrace();
                            }
                            Const.CUSID = custId;
                            Const.CUSTOMERTYPE = customerType;
                            mReadWriteCardManager.onDestory();
                            Intent intent=new Intent(getContext(), SelectProductActivity.class);
                            intent.putExtra("CustomrEntryBean",customerEntryInfoBean);
                            startActivity(intent);
                        }
                        Log.e("responsCheck===>>" , responseCreate);

                    } else {
                        Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
                    }
                    mActivity.hideProgress();
                    return false;
                }
            }));
        }

    /**
     * 请求获取推荐渠道数据 以及 推荐发展人
     */
    public void reqDevelop() {
        // The progress shown here is hidden at the end of the callback, whatever the value of
        // what.
        mActivity.showProgress("正在查询...");
        Map<String, Object> params = new HashMap<>();
        params.put("city", DataManager.getInstance().getUserInfo().loginData.getCity()); //地市编码
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());//是否为3G/4G
        params.put("action", "dealerque/user");
        params.put("ip", "");
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("type", "android");
        OkHttpUtils.post(Const.WEB_HOST  + "dealerque/user", params, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    String response = (String) message.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("code")){
                            if (mActivity.isTimeout(jsonObject.getString("code"))) {
                                return false;
                            }
                            // Only code 0000 builds developChannelBean through Gson from the whole
                            // response. Otherwise it stays null, and tapping the person row then
                            // shows the choose-channel toast.
                            if ( jsonObject.getString("code").equals("0000")){
                                developChannelBean = new Gson().fromJson(response,DevelopChannelBean.class);
                                // Preselects the first dealer and its first employee. The first
                                // dealer must have at least one dealer_info entry for these reads.
                                if (developChannelBean.getDealer().size() != 0) {
                                    dealerId = developChannelBean.getDealer().get(0).getDealer_id();
                                    dealerName = developChannelBean.getDealer().get(0).getDealer_name();
                                    employeeId = developChannelBean.getDealer().get(0).getDealer_info().get(0).getEmployee_id();
                                    employeeName = developChannelBean.getDealer().get(0).getDealer_info().get(0).getEmployee_name();
                                    tvDevChannel.setText(developChannelBean.getDealer().get(0).getDealer_name());
                                    tvDevPerson.setText(developChannelBean.getDealer().get(0).getDealer_info()
                                            .get(0).getEmployee_name());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mActivity.hideProgress();
                return false;
            }
        }));
    }
    /**
     * 展示推荐渠道
     */
    public void showDevelopChannelDialog(DevelopChannelBean developChannelBean){
        // The parameter shadows the field of the same name, and the item listener reads the
        // parameter.
        DevelopChannelAdapter devAdapter = new DevelopChannelAdapter(getActivity());
        devAdapter.setBean(developChannelBean);
        View developChannelDialog = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dev_channel, null);
        ListView developChannelListView = developChannelDialog.findViewById(R.id.lv_alert_dev);
        developChannelListView.setAdapter(devAdapter);
        Button mDevChannelCancel = developChannelDialog.findViewById(R.id.bt_alert_dev);
        TextView mDevChannelTitle = developChannelDialog.findViewById(R.id.tv_title);
        mDevChannelTitle.setText(getText(R.string.develop_channel));
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(developChannelDialog);
        Display d = getActivity().getWindowManager().getDefaultDisplay();//获取手机屏幕的大小
        //得到当前窗口的参数
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();//设置宽度为手机屏幕的宽度
        // The dialog is the full screen width and half the screen height at the bottom; for
        // example, a 1920-pixel-high display gives 960.
        p.height = d.getHeight() / 2;//得到手机屏幕的高度的1/2
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        developChannelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes getDealer() directly, so the adapter's rows must follow
                // that order. Picking a channel resets the person to that channel's first employee
                // and stores channelIndex for the person dialog.
                dealerId = developChannelBean.getDealer().get(position).getDealer_id();
                dealerName = developChannelBean.getDealer().get(position).getDealer_name();
                employeeId = developChannelBean.getDealer().get(position).getDealer_info().get(0).getEmployee_id();
                employeeName = developChannelBean.getDealer().get(position).getDealer_info().get(0).getEmployee_name();
                tvDevChannel.setText(developChannelBean.getDealer().get(position).getDealer_name());
                tvDevPerson.setText(developChannelBean.getDealer().get(position).getDealer_info().get(0).getEmployee_name());
                dialog.dismiss();
                channelIndex = position;
            }
        });
        mDevChannelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * 展示推荐发展人
     */
    public void showDevelopPersonDialog(DevelopChannelBean.DealerBean dealerBean){
        // Uses the same layout as the channel dialog, with only the title changed.
        DevelopPersonAdapter devPersonAdapter = new DevelopPersonAdapter(getActivity());
        devPersonAdapter.setBean(dealerBean);
        View developPersonDialog = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dev_channel, null);
        ListView developChannelListView = developPersonDialog.findViewById(R.id.lv_alert_dev);
        developChannelListView.setAdapter(devPersonAdapter);
        Button mDevChannelCancel = developPersonDialog.findViewById(R.id.bt_alert_dev);
        TextView mDevChannelTitle = developPersonDialog.findViewById(R.id.tv_title);
        mDevChannelTitle.setText(getText(R.string.develop_person));
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        dialog.getWindow().setContentView(developPersonDialog);
        Display d = getActivity().getWindowManager().getDefaultDisplay();//获取手机屏幕的大小
        //得到当前窗口的参数
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();//设置宽度为手机屏幕的宽度
        p.height = d.getHeight() / 2;//得到手机屏幕的高度的1/2

        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        developChannelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick changes only the employee fields; the dealer chosen earlier stays.
                employeeId = dealerBean.getDealer_info().get(position).getEmployee_id();
                employeeName = dealerBean.getDealer_info().get(position).getEmployee_name();
                tvDevPerson.setText(dealerBean.getDealer_info().get(position).getEmployee_name());
                dialog.dismiss();

            }
        });
        mDevChannelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_readidcard;
    }

}
