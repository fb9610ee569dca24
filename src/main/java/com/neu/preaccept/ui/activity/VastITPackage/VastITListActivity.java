/*
 * Lets an operator pick a goods offer from a paged grid, optionally bind a terminal by scanning
 * and server-checking its serial, and then place an order through a chain of server calls. Offers
 * arrive from getGoodsList, are optionally narrowed by schemeList, and are paged by initUI.
 * Tapping one stores its code, name, scheme id and price in fields; when the offer carries
 * terminal elements, it also opens the terminal-type dialog that sets mobile_type and element_id.
 * The order button runs searchFee and then reciveOrder when is4G is not "0", and reciveOrder alone
 * otherwise. A successful reciveOrder either opens EventPayCostActivity directly or calls
 * preCommit, which opens it with the pre-submit id. Every request is asynchronous and answered on
 * a Handler, and the steps share state only through the activity's fields, so each step reads what
 * the previous response stored.
 */
package com.neu.preaccept.ui.activity.VastITPackage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CheckAcceptProductBean;
import com.neu.preaccept.bean.CheckNumListBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.PreSubmitRespBean;
import com.neu.preaccept.bean.ReceiverOrderRespBean;
import com.neu.preaccept.bean.SearchFeeRespBean;
import com.neu.preaccept.bean.VastITCheckBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.EventPayCostActivity;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits the initLayoutId, initView and initData hooks, plus showProgress, hideProgress,
 * isTimeout and mContext, from BaseActivity. Fields marked with BindView are bound to views by
 * ButterKnife.
 */
public class VastITListActivity extends BaseActivity {

    @BindView(R.id.tv_vast_firmoney_type)
    TextView tv_vast_firmoney_type;
    @BindView(R.id.rl_vast_firmoneypay_type)
    RelativeLayout rl_vast_firmoneypay_type;
    @BindView(R.id.bt_scan_check)
    Button bt_scan_check;
    /**
     * Holds the terminal serial, either typed or filled from a scan. Its text watcher clears
     * isNumberCheck on every change and swaps the scan and check buttons.
     */
    @BindView(R.id.de_edit_number)
    EditText deEditNumber;

    /**
     * 每页展示的Grid数量
     */
    private int mPageSize = 9;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.search_text)
    SearchView search_text;
    @BindView(R.id.bt_scan_number)
    Button bt_scan_number;
    @BindView(R.id.rl_scan_number)
    RelativeLayout rl_scan_number;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    /**
     * orderId and outOrderId are generated once in initData. Every request this screen sends
     * reuses orderId as order_no, and outOrderId goes into the makeup request as out_order_id.
     */
    String orderId = "";
    String serviceId = "";
    String outOrderId = "";
    /**
     * Set from the makeup response and carried into preCommit and the payment screen; it is
     * distinct from orderId.
     */
    String order_id = "";
    /**
     * Price as a decimal string. It is taken from the tapped offer's getProdOfferPrice and
     * replaced by the scheme fee when searchFee succeeds. reciveOrder parses it with
     * Double.parseDouble, so it must be numeric by then.
     */
    String fee = "";
    String prod_offer_code = "";
    String prod_offer_name = "";
    /**
     * The tapped offer's getBssCode, sent to searchFee and preChk.
     */
    String scheme_id = "";
    /**
     * Read from the launch intent. The value "0" skips the serial, terminal and searchFee steps
     * when ordering, and turns off the scheme filtering in getGoodsList.
     */
    String is4G = "";
    /**
     * Read from the intent extra "num". It is compared with literal labels to choose the list path
     * in getGoodsList and the post-order path in reciveOrder, and it is forwarded to the payment
     * screen.
     */
    String number = "";
    /**
     * mobile_type and element_id describe the chosen terminal element. Both are cleared when
     * another offer is tapped, set by the terminal dialog, and sent by preChk and in reciveOrder's
     * extMap. An empty element_id blocks the serial check button.
     */
    String mobile_type = "";
    String element_id = "";
    private int totalPage;//总页数
    private ImageView[] ivPoints;//小圆点图片的集合
    private List<View> viewPagerList;//GridView作为一个View对象添加到ViewPager集合中
    private ComboViewPagerAdapter viewPagerAdapter;//ViewPager适配器
    private GoodsAdapter gridAdapter;//每个Viewpager是一个GridView，记录当前GridView的类型，可选择或者不可选择
    private ArrayList<GoodsAdapter> gridAdapters;//用来添加改变适配器里面的点击状态
    /**
     * Stays 0 until an offer is tapped, then stays 1 for the rest of the activity; order_btn
     * refuses to proceed while it is 0.
     */
    int goodsSelected = 0;
    /**
     * True only after a successful preChk response. Any edit of the serial field, or tapping
     * another offer, resets it, so order_btn requires a check of the current serial.
     */
    boolean isNumberCheck = false;
    String name;
    String addr;
    String phone;
    /**
     * Category that complete_btn uses to filter dataSource. reset_btn empties it, which makes
     * complete_btn show the whole list.
     */
    String offerCat = "";
    /**
     * Reused buffer for the category-filtered offers. It is cleared before each filter pass and
     * then handed to initUI, so nowData may point at it.
     */
    List<GoodsListRespBean.GoodsOfferListBean> checkNumList = new ArrayList<>();
    @BindView(R.id.send_price_btn)
    RadioButton send_price_btn;
    @BindView(R.id.send_four_btn)
    RadioButton send_four_btn;
    @BindView(R.id.send_flow_btn)
    RadioButton send_flow_btn;
    @BindView(R.id.send_voice_btn)
    RadioButton send_voice_btn;
    /**
     * Full offer list for the current search. Each getGoodsList replaces it with a new empty list;
     * it is then either set to the server list or filled by schemeList with the offers the server
     * accepted.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    /**
     * The list last passed to initUI, which is what the pager shows; item taps index into it.
     */
    List<GoodsListRespBean.GoodsOfferListBean> nowData = new ArrayList<>();
    /**
     * Terminal elements of the tapped offer, matched to stringArray by index. It is set to null
     * when the tapped offer has none.
     */
    List<GoodsListRespBean.GoodsOfferListBean.BssActionElementInfoBean.ElementInfoBean> elementInfo = new ArrayList<>();
    /**
     * Element names for the terminal-type dialog. They are built in the item-click listener in the
     * same order as elementInfo, so one dialog position indexes both.
     */
    private String[] stringArray;
    @BindView(R.id.select_combo)
    TextView select_combo;
    @BindView(R.id.event_detail)
    TextView detailView;
    private Intent intent;

    @Override
    protected int initLayoutId() {
        // ADJUST_PAN makes the window pan so the focused input stays visible, instead of resizing
        // the layout. It is set here, before the layout is inflated from the returned id.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_event_list;
    }

    @Override
    protected void initView() {
        // Makes the terminal-type row and the serial-scan row visible for this screen.
        rl_vast_firmoneypay_type.setVisibility(View.VISIBLE);
        rl_scan_number.setVisibility(View.VISIBLE);
        deEditNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including the setText from a scan result, invalidates a previous
                // serial check. While the field has text the check button replaces the scan
                // button, and emptying the field brings the scan button back.
                isNumberCheck = false;
                if (s.toString().length() > 0) {
                    bt_scan_check.setVisibility(View.VISIBLE);
                    bt_scan_number.setVisibility(View.GONE);
                } else {
                    bt_scan_check.setVisibility(View.GONE);
                    bt_scan_number.setVisibility(View.VISIBLE);
                }
            }
        });
        // Locked closed, so the filter drawer cannot be swiped open. select_combo opens it in code
        // and complete_btn closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        search_text.setSubmitButtonEnabled(true);
        search_text.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Each submit reloads the offer list from the server with the query as proName.
                // Returning false leaves the SearchView's default submit behaviour in place.
                getGoodsList(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // The identifiers for this order session are fixed here, before any request, so every
        // later call uses the same order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        // Intent extras are read once. is4G and number are later compared with equals, so the
        // launching screen has to supply them.
        serviceId = getIntent().getStringExtra("serviceId");
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        phone = getIntent().getStringExtra("ship_phone");
        is4G = getIntent().getStringExtra("is4G");
        number = getIntent().getStringExtra("num");
        // First load, with an empty product name.
        getGoodsList("");
        // ViewPager的滚动事件
        comboViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //更新圆点动画
                for (int i = 0; i < totalPage; i++) {
                    // Only the dot at the selected index turns orange and the rest turn gray.
                    // totalPage and ivPoints both come from the latest initUI, so the loop stays
                    // within the array.
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
                    }
                }
            }
        });
    }

    /**
     * One ButterKnife handler for all buttons, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.order_btn, R.id.rl_vast_firmoneypay_type, R.id.select_combo, R.id.bt_scan_number, R.id.bt_scan_check, R.id.reset_btn, R.id.complete_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_btn:
                // When is4G is not "0", the checks run in order: the serial is present, it passed
                // preChk, and a terminal type is chosen. Only then does searchFee fetch the fee
                // and chain into reciveOrder. When is4G is "0", the offer's listed price already
                // in fee is used and reciveOrder runs at once.
                if (goodsSelected == 1) {
                    if (!is4G.equals("0")) {
                        if (deEditNumber.getText().toString().equals("")) {
                            ToastUtil.showToast(this, "请扫描串码");
                            return;
                        }
                        if (isNumberCheck == false) {
                            ToastUtil.showToast(this, "串码校验未通过");
                            return;
                        }
                        if (tv_vast_firmoney_type.getText().toString().equals("")) {
                            ToastUtil.showToast(this, "请选择终端类型");
                            return;
                        }
                        searchFee();
                    } else {
                        reciveOrder();
                    }

                } else {
                    ToastUtil.showToast(this, "请先选择商品");
                }
                break;
            case R.id.rl_vast_firmoneypay_type:
                // Reopens the terminal-type dialog with the element names of the currently tapped
                // offer.
                showBussinessDialog(stringArray);
                break;
            case R.id.select_combo:
                drawerLayout.openDrawer(5);
                break;
            case R.id.reset_btn:
                // Only clears the category; the shown list is rebuilt when complete_btn is
                // pressed.
                offerCat = "";
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    // Filters by exact getOfferCat match. For example, five offers with two in the
                    // chosen category leave a two-item list on one page. An empty category shows
                    // dataSource unchanged.
                    if (!offerCat.equals("")) {
                        checkNumList.clear();
                        for (int i = 0; i < dataSource.size(); i++) {
                            if (dataSource.get(i).getOfferCat().equals(offerCat)) {
                                checkNumList.add(dataSource.get(i));
                            }
                        }
                        initUI(checkNumList);
                    } else {
                        initUI(dataSource);
                    }
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.bt_scan_number:
                // onActivityResult matches request code 1000 to take the scanned text.
                startActivityForResult(new Intent(this, CaptureActivity.class), 1000);
                break;
            case R.id.bt_scan_check:
                // preChk needs element_id, which only picking a terminal type sets, so the check
                // is refused until then.
                if (element_id.equals("")) {
                    ToastUtil.showToast(this, "请先选择终端类型");
                } else {
                    preChk(deEditNumber.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows a bottom dialog listing the given names. Picking row n writes name n into the
     * terminal-type view and takes mobile_type and element_id from elementInfo at n, so the array
     * must line up with elementInfo. The row listener reads the parameter, not the field.
     */
    public void showBussinessDialog(String[] stringArray) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(stringArray);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button bt_alert_dev = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom view replaces the dialog content after show(), once the dialog window exists.
        // The layout params below then size it to full screen width and half screen height,
        // anchored at the bottom.
        dialog.getWindow().setContentView(view);
        // 调整dialog背景大小
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();//获取Diglog对话框属性的控件的接口类
        p.width = d.getWidth();//对话框的宽度设为屏幕的宽度
        p.height = d.getHeight() / 2;//对话框的高度设为屏幕高度的一半
        dialog.getWindow().setAttributes(p);//设置Diglog对话框属性
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_vast_firmoney_type.setText(stringArray[position]);
                mobile_type = elementInfo.get(position).getMobileType();
                element_id = elementInfo.get(position).getElementId();
                dialog.dismiss();
            }
        });
        bt_alert_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Posts a busihandlecheck request carrying the offer code and service number. When the
     * envelope res_code is "00000" and the inner resp_code is "0", it continues to reciveOrder;
     * otherwise it toasts the server message.
     */
    public void checkOrderProduct() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.busihandlecheck");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map requestMap = new HashMap();
        Map contentMap = new HashMap();
        Map conMap = new HashMap();
        contentMap.put("prod_offer_code", prod_offer_code);
        contentMap.put("service_num", serviceId);

        requestMap.put("bss_order_check_req", contentMap);
        conMap.put("content", requestMap);

        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        // requestMap is the content sent; it wraps the offer code and service number under
        // bss_order_check_req.
        request.setContent(requestMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Progress is hidden first, so the spinner closes on failure, on success and on
                // any other message code; every handler in this class starts this way.
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckAcceptProductBean checkAcceptProductBean = new Gson().fromJson(message.obj.toString(), CheckAcceptProductBean.class);
                            // The response is checked at three levels: the parsed bean must exist
                            // and isTimeout must not report it, res_code must be "00000", and the
                            // inner resp_code must be "0". An outer-level failure shows
                            // res_message only when it is non-empty, and parse errors are only
                            // printed.
                            if (checkAcceptProductBean != null && !isTimeout(checkAcceptProductBean.getCode())) {
                                if (checkAcceptProductBean.getRes_code().equals("00000")) {
                                    if (checkAcceptProductBean.getResult().getBss_order_check_rsp().getResp_code().equals("0")) {
                                        reciveOrder();
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, checkAcceptProductBean.getResult().getBss_order_check_rsp().getResp_msg());
                                    }
                                } else {
                                    String resp = checkAcceptProductBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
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
     * Builds and posts the makeup order with product, customer, channel and terminal data. It
     * stores the returned order id in order_id and then either goes straight to payment or calls
     * preCommit.
     */
    public void reciveOrder() {
        // fee must already hold a number here. Double.parseDouble throws NumberFormatException on
        // an empty or non-numeric string, before any progress is shown.
        Double feeD = Double.parseDouble(fee);
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map orderMap = new HashMap();
        Map contentMap = new HashMap();
        contentMap.put("source_system", "10071");
        contentMap.put("prod_offer_code", prod_offer_code);
        contentMap.put("prod_offer_name", prod_offer_name);
        // Customer data comes from AssembleReqManager's getmCustInfo, which an earlier step must
        // have filled. It is read again for each field rather than cached.
        contentMap.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            contentMap.put("certi_type", AssembleReqManager.getInstance().getIdCardType());

        } else {
            // SFZ18 is the fallback certificate type when none was recorded.
            contentMap.put("certi_type", "SFZ18");

        }
        contentMap.put("is_realname", "1");
        contentMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // intValue truncates toward zero, so a fee of "99.9" is sent as "99" for both ess_money
        // and pay_money.
        contentMap.put("ess_money", String.valueOf(feeD.intValue()));
        contentMap.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        contentMap.put("pay_money", String.valueOf(feeD.intValue()));
        contentMap.put("ship_addr", addr);
        contentMap.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        contentMap.put("acc_nbr", serviceId);
        contentMap.put("ship_name", name);
        contentMap.put("is_old", "0");
        contentMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        contentMap.put("source_from", "10071");
        contentMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        contentMap.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        contentMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        contentMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        //isAgent 判断是否是代理商
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            // An Ifagent value of "0" selects this set of four payment fields; any other value
            // selects the set in the else branch.
            contentMap.put("is_pay", "0");
            contentMap.put("markingTag", "1");
            contentMap.put("pay_method", "WZF");
            contentMap.put("pay_type", "QTZF");
        } else {
            contentMap.put("is_pay", "1");
            contentMap.put("markingTag", "0");
            contentMap.put("pay_method", "DLS");
            contentMap.put("pay_type", "ZJXXAPP");
        }
        contentMap.put("out_order_id", outOrderId);
        contentMap.put("ship_phone", phone);
        String sex;
        // Certificate sex text equal to 男 maps to "M"; every other value, including an empty one,
        // maps to "F".
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            sex = "M";
        } else {
            sex = "F";
        }
        Map custInfo = new HashMap();
        custInfo.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        // cust_info sends a fixed cert_type "11", whatever certi_type was sent above.
        custInfo.put("cert_type", "11");
        custInfo.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        custInfo.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        custInfo.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        custInfo.put("cert_sex", sex);
        custInfo.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        custInfo.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat());
        // The certificate period is cut by position: from index 9 onward is the expiry, and the
        // first 8 characters are the start. For "20100101-20300101" that gives expiry "20300101"
        // and start "20100101". An expiry tail containing 长期 is sent as 20501231. A string shorter
        // than 9 characters makes substring throw, and nothing here catches it.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            custInfo.put("cert_expire_date", "20501231");
        } else {
            custInfo.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        }

        custInfo.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        contentMap.put("cust_info", custInfo);

        // 商品没有终端元素时 elementInfo 为 null
        if (elementInfo != null) {
            // Re-derives mobile_type and element_id from the displayed terminal name. If several
            // elements share that name the last one wins; with no match, the values set by the
            // dialog remain.
            for (int i = 0; i < elementInfo.size(); i++) {
                if (tv_vast_firmoney_type.getText().toString().equals(elementInfo.get(i).getElementName())) {
                    mobile_type = elementInfo.get(i).getMobileType();
                    element_id = elementInfo.get(i).getElementId();
                }
            }
        }
        Map extMap = new HashMap();
        // extMap carries the terminal element and the serial as typed. With no terminal selected,
        // these are empty strings.
        extMap.put("mobile_type", mobile_type);
        extMap.put("object_esn", deEditNumber.getText().toString());
        extMap.put("element_id", element_id);
        contentMap.put("extMap", extMap);

        orderMap.put("mall_req", contentMap);

        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(orderMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ReceiverOrderRespBean receiverOrderRespBean = new Gson().fromJson(message.obj.toString(), ReceiverOrderRespBean.class);
                            if (receiverOrderRespBean != null && !isTimeout(receiverOrderRespBean.getCode())) {
                                if (receiverOrderRespBean.getRes_code().equals("00000")) {
                                    if (receiverOrderRespBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                        // order_id is stored before branching because both
                                        // preCommit and the payment screen need it.
                                        order_id = receiverOrderRespBean.getResult().getMall_resp().getOrder_id();
                                        // For "流量包订购" with is4G "0", the pre-submit step is
                                        // skipped. The payment screen then receives a fixed
                                        // literal as bss_order_id and busi_flag "eventAccept".
                                        // Every other case goes through preCommit.
                                        if (number.equals("流量包订购") && is4G.equals("0")) {
                                            Intent intent = new Intent(VastITListActivity.this, EventPayCostActivity.class);
                                            intent.putExtra("fee", fee);
                                            intent.putExtra("serviceId", serviceId);
                                            intent.putExtra("order_id", order_id);
                                            intent.putExtra("bss_order_id", "nulltest");
                                            intent.putExtra("good_name", prod_offer_name);
                                            intent.putExtra("good_code", prod_offer_code);
                                            intent.putExtra("is4G", is4G);
                                            intent.putExtra("number", number);
                                            intent.putExtra("busi_flag", "eventAccept");
                                            startActivity(intent);
                                        } else {
                                            preCommit();
                                        }
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, receiverOrderRespBean.getResult().getMall_resp().getResp_msg());
                                    }
                                } else {
                                    String resp = receiverOrderRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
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
     * Posts the pre-submit request for order_id. On inner resp_code "0", it opens
     * EventPayCostActivity with the returned bss_pre_order_id and busi_flag "vast". It must run
     * after reciveOrder has stored order_id.
     */
    public void preCommit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.busihandle");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map requestMap = new HashMap();
        Map contentMap = new HashMap();
        contentMap.put("source_system", "10071");
        contentMap.put("time", DateUtil.getCurrentTime());
        contentMap.put("busi_type", "01");
        contentMap.put("receive_system", "10011");
        contentMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        contentMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // serial_no is a fresh random id on each call, unlike order_no in the common block, which
        // stays orderId.
        contentMap.put("serial_no", CommonUtil.getRandomOrdersId(this));
        contentMap.put("order_id", order_id);

        requestMap.put("bss_order_pre_submit_req", contentMap);

        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(requestMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PreSubmitRespBean preSubmitRespBean = new Gson().fromJson(message.obj.toString(), PreSubmitRespBean.class);
                            if (preSubmitRespBean != null && !isTimeout(preSubmitRespBean.getCode())) {
                                if (preSubmitRespBean.getRes_code().equals("00000")) {
                                    if (preSubmitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                        String bss_order_id = preSubmitRespBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                        Intent intent = new Intent(VastITListActivity.this, EventPayCostActivity.class);
                                        intent.putExtra("fee", fee);
                                        intent.putExtra("serviceId", serviceId);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("bss_order_id", bss_order_id);
                                        intent.putExtra("good_name", prod_offer_name);
                                        intent.putExtra("good_code", prod_offer_code);
                                        intent.putExtra("is4G", is4G);
                                        intent.putExtra("busi_flag", "vast");
                                        intent.putExtra("number", number);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, preSubmitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                    }
                                } else {
                                    String resp = preSubmitRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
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
     * Asks for the fee of scheme_id with is_lhscheme "0". On success it overwrites fee with the
     * scheme fee and continues to reciveOrder, so the order is priced by the server's answer
     * rather than the listed offer price.
     */
    public void searchFee() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.scheme.fee.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map conMap = new HashMap();
        conMap.put("scheme_id", scheme_id);
        conMap.put("is_lhscheme", "0");
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(conMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SearchFeeRespBean searchFeeRespBean = new Gson().fromJson(message.obj.toString(), SearchFeeRespBean.class);
                            if (searchFeeRespBean != null && !isTimeout(searchFeeRespBean.getCode())) {
                                if (searchFeeRespBean.getRes_code().equals("00000")) {
                                    // Here success is a result code of "00000", whereas the makeup
                                    // and pre-submit handlers test resp_code "0".
                                    if (searchFeeRespBean.getResult().getCode().equals("00000")) {
                                        fee = searchFeeRespBean.getResult().getResp().getScheme_fee();
                                        reciveOrder();
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, searchFeeRespBean.getResult().getMsg());
                                    }
                                } else {
                                    String resp = searchFeeRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only this handler also toasts a generic order-failure message when
                            // parsing or chaining throws. Because reciveOrder runs inside the try,
                            // an exception from it, such as a non-numeric fee, lands here too.
                            ToastUtil.showToast(VastITListActivity.this, "下单失败");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Loads the offer list for the product-name query. It is sent as a form post of plain
     * parameters to WEB_HOST, not in the BaseRequestModel envelope the other calls use.
     */
    public void getGoodsList(String name) {
        // dataSource is replaced before the request so schemeList can append to an empty list.
        // Until the response arrives the list is empty, while the pager still shows the old
        // nowData.
        dataSource = new ArrayList();
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> params = new HashMap<>();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        params.put("accessType", "");
        params.put("is_other_network", "1");
        params.put("serviceType", "170401633552001805");
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        params.put("proName", name);

        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", params, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                        GoodsListRespBean goodsListRespBean = new Gson().fromJson(message.obj.toString(), GoodsListRespBean.class);
                        // Success here is "0000", four zeros, and there is no isTimeout check. A
                        // null bean throws inside the try, and the exception is only printed.
                        if (goodsListRespBean.getCode().equals("0000")) {
                            // For "活动受理" with is4G other than "0", the offers are filtered
                            // through schemeList before being shown.
                            if (number.equals("活动受理") && !is4G.equals("0")) {
                                schemeList(goodsListRespBean.getGoodsOfferList());
                            } else {
                                dataSource = goodsListRespBean.getGoodsOfferList();
                                initUI(dataSource);
                            }

                        } else {
                            ToastUtil.showToast(VastITListActivity.this, goodsListRespBean.getDetail());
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
     * Rebuilds the pager from data: one GridView page per mPageSize offers and one dot per page.
     * It then records data as nowData so item taps index into the list actually shown.
     */
    public void initUI(List<GoodsListRespBean.GoodsOfferListBean> data) {
        gridAdapters = new ArrayList<>();
        // Pages round up: 20 offers at 9 per page give ceil(2.22) = 3 pages. An empty list gives 0
        // pages, no grids and no dots.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // Each page adapter receives the whole list with its page index and page size, and all
            // of them share onItemClickListener. They are kept in gridAdapters so a selection can
            // refresh every page.
            gridAdapter = new GoodsAdapter(this, data, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }
        //设置适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        comboViewPager.setAdapter(viewPagerAdapter);

        //小圆点的初始化
        //总页数等于 总数/每页数量，并取整
        ivPoints = new ImageView[totalPage];
        // Old dots are removed before the new ones are added, so repeated loads do not pile them
        // up.
        pointsLayout.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            if (i == 0) {
                //默认选中第一张图片,设置为选中的小圆点
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            //设置圆点间距
            ivPoints[i].setPadding(8, 8, 8, 8);
            //添加小圆点
            pointsLayout.addView(ivPoints[i]);
        }
        // Set last, after the views exist; the item listener reads nowData, not dataSource.
        nowData = data;
    }


    /**
     * Handles a tap on an offer; position indexes nowData. The previous terminal choice, the
     * element lists and the serial-check flag are cleared first, so a newly tapped offer needs its
     * own terminal selection and check.
     */
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            tv_vast_firmoney_type.setText("");
            stringArray = null;
            elementInfo = null;
            element_id = "";
            mobile_type = "";
            isNumberCheck = false;
            goodsSelected = 1;
            detailView.setText(nowData.get(position).getProdOfferName());
            prod_offer_code = nowData.get(position).getProdOfferCode();
            prod_offer_name = nowData.get(position).getProdOfferName();
            scheme_id = nowData.get(position).getBssCode();
            fee = nowData.get(position).getProdOfferPrice();
            Log.e("param=====>>>", prod_offer_code + "/" + prod_offer_name + "/" + scheme_id);
            // Exactly one offer in nowData is marked selected. The filter adds the same bean
            // objects that dataSource holds, so the mark carries over when the list is filtered by
            // category.
            for (int i = 0; i < nowData.size(); i++) {
                if (i == position) {
                    nowData.get(i).setSelected(true);
                } else {
                    nowData.get(i).setSelected(false);
                }
            }
            // Every page adapter is notified, because the previously selected offer may sit on
            // another page.
            for (int i = 0; i < gridAdapters.size(); i++) {
                gridAdapters.get(i).notifyDataSetChanged();
            }
            // Only the first entry of getBssActionElementInfo is used: its element names fill
            // stringArray and the dialog opens at once. An offer with an empty list leaves
            // elementInfo null and opens no dialog.
            if (nowData.get(position).getBssActionElementInfo().size() > 0) {
                stringArray = new String[nowData.get(position).getBssActionElementInfo().get(0).getElementInfo().size()];
                elementInfo = nowData.get(position).getBssActionElementInfo().get(0).getElementInfo();
                for (int i = 0; i < nowData.get(position).getBssActionElementInfo().get(0).getElementInfo().size(); i++) {
                    stringArray[i] = nowData.get(position).getBssActionElementInfo().get(0).getElementInfo().get(i).getElementName();
                }
                showBussinessDialog(stringArray);
            }
        }
    };

    /**
     * Sends every offer's BSS code to the scheme-list check for this service number, and keeps
     * only the offers whose code comes back.
     */
    private void schemeList(List<GoodsListRespBean.GoodsOfferListBean> data) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.ass.account.comm.check.schemeList");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map conMap = new HashMap();
        conMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conMap.put("service_num", serviceId);
        String schemeList = "";
        // Each code is followed by a space, so codes A1 and B2 give "A1 B2 ".
        for (int i = 0; i < data.size(); i++) {
            schemeList += data.get(i).getBssCode() + " ";
        }
        conMap.put("scheme_list", schemeList);
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(conMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckNumListBean checkNumListBean = new Gson().fromJson(message.obj.toString(), CheckNumListBean.class);
                            if (checkNumListBean != null && !isTimeout(checkNumListBean.getCode())) {
                                if (checkNumListBean.getRes_code().equals("00000")) {
                                    if (checkNumListBean.getResult().getCode().equals("00000")) {
                                        String scheme_list = checkNumListBean.getResult().getResp().getScheme_list_return();
                                        String[] schemeList = scheme_list.split(" ");
                                        // The result keeps the order of the original data, not of
                                        // the response. The break stops at the first matching
                                        // code, so an offer is added once even if its code is
                                        // returned twice. With offers A1 and B2 and a response of
                                        // "B2", only B2 is kept.
                                        for (int i = 0; i < data.size(); i++) {
                                            for (int j = 0; j < schemeList.length; j++) {
                                                if (data.get(i).getBssCode().equals(schemeList[j])) {
                                                    dataSource.add(data.get(i));
                                                    break;
                                                }
                                            }
                                        }
                                        // getGoodsList emptied dataSource, so it now holds just
                                        // the accepted offers.
                                        initUI(dataSource);
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, checkNumListBean.getResult().getMsg());

                                    }
                                } else {
                                    String resp = checkNumListBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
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
     * Only a RESULT_OK result for request 1000 is used: the scanned text is written into the
     * serial field and checked right away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理扫描结果（在界面上显示）
        super.onActivityResult(requestCode, resultCode, data);
        //RESULT_OK = -1
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                String result = "";
                if (data != null) {
                    //显示扫描到的内容
                    result = data.getStringExtra("result");
                }
                //显示
                if (!result.equals("")) {
                    // setText fires the watcher, which resets isNumberCheck before preChk starts;
                    // the flag can then become true only from this check's response.
                    deEditNumber.setText(result);
                    preChk(result);
                } else
                    Toast.makeText(this, "未扫描到信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks the serial, sent as mobile_imei, against scheme_id, element_id and mobile_type.
     * Success sets isNumberCheck, which order_btn requires, and both outcomes show the inner
     * result message.
     */
    private void preChk(String mobile) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.base.resi.pre.chk");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map conMap = new HashMap();
        conMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conMap.put("mobile_imei", mobile);
        conMap.put("scheme_id", scheme_id);
        conMap.put("element_id", element_id);
        conMap.put("mobile_type", mobile_type);
        BaseRequestModel request = new BaseRequestModel();
        request.setCommon(baseCommonModel);
        request.setContent(conMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, request, new Handler() {
            @Override
            public void handleMessage(Message message) {
                hideProgress();
                switch (message.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(VastITListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            VastITCheckBean vastITCheckBean = new Gson().fromJson(message.obj.toString(), VastITCheckBean.class);
                            if (vastITCheckBean != null && !isTimeout(vastITCheckBean.getRes_code())) {
                                if (vastITCheckBean.getRes_code().equals("00000")) {
                                    if (vastITCheckBean.getResult().getCode().equals("00000")) {
                                        // Only this branch sets isNumberCheck to true. A failed check
                                        // shows the server message and leaves the flag as it was.
                                        isNumberCheck = true;
                                        ToastUtil.showToast(VastITListActivity.this, vastITCheckBean.getResult().getMsg());
                                    } else {
                                        ToastUtil.showToast(VastITListActivity.this, vastITCheckBean.getResult().getMsg());
                                    }
                                } else {
                                    String resp = vastITCheckBean.getRes_message();
                                    if (!TextUtils.isEmpty(resp)) {
                                        ToastUtil.showToast(VastITListActivity.this, resp);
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

}
