/*
 * Lets a user pick one product from a paged grid and submit an advance reservation order for it.
 * initData seeds dataSource with three fixed offers and calls initUI, which builds one GridView
 * and GoodsAdapter per page of nine items, puts them in a ViewPager and adds one indicator dot per
 * page; getGoodsList can replace dataSource with the server's offer list and rebuild the same UI.
 * The shared click listener records the chosen item's code, name and price in fields and marks it
 * as the only selected item. The order button calls create, which combines those fields with
 * customer data from the AssembleReqManager singleton and login data from DataManager into a
 * nested request. On a success response it shows a toast and finishes the activity.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AdvanceOrderCreateBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.GroupParamBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.ui.view.FNRadioGroup;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 提前预约-选择产品
 */
public class AdanceOrderProductActivity extends BaseActivity {

    /**
     * Filled once in initData from CommonUtil.getRandomOrdersId and sent as order_no in the common
     * block of the create request.
     */
    String orderId = "";
    String serviceId = "";
    String outOrderId = "";// 外围订单号
    String order_id = "";
    String fee = "";
    String flag = "";
    String name; //客户姓名
    String addr; //客户地址
    String phone; //联系电话
    String proName = "";
    String proCode = "";
    /**
     * Set from the clicked item's bssCode, so it holds the same value as bssCode after a
     * successful BSS match.
     */
    String scheme_id = "";
    String prodOfferPrice = "";
    String user_num="";
    String entrance="";
    String bus_type="";

    //是否走下一个页面
    public int nextStepFlag;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.event_detail)
    TextView detailView;
    @BindView(R.id.select_combo)
    TextView select_combo;
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;
    @BindView(R.id.search_text)
    SearchView search_text;
    @BindView(R.id.tv_firmoney_type)
    TextView tv_firmoney_type;
    @BindView(R.id.rl_firmoneypay_type)
    RelativeLayout rl_firmoneypay_type;
    /**
     * One inflated GridView per page, handed to ComboViewPagerAdapter; rebuilt from scratch on
     * every initUI call.
     */
    private List<View> viewPagerList;
    /**
     * The one list every page adapter receives; the click handler indexes it directly with the
     * clicked position and toggles the selected flag on its items.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    /**
     * Every page's adapter is kept so a click can refresh all pages, because the previously
     * selected item may sit on another page.
     */
    private ArrayList<GoodsAdapter> gridAdapters;
    /**
     * Indicator dots, one per page, so the length always equals totalPage; onPageSelected indexes
     * it with values from 0 to totalPage - 1.
     */
    private ImageView[] ivPoints;
    private int totalPage;
    /**
     * Items per page; together with dataSource.size() it fixes totalPage in initUI.
     */
    private int mPageSize = 9;
    private GoodsAdapter gridAdapter;
    private ComboViewPagerAdapter viewPagerAdapter;
    private Intent intent;
    String title = "";
    String mainNumber= "";
    String productid = "";
    int posint;//定义全局 点击的该条
    String userId = "";

    String custId = "";

    String accId = "";
    String sub_product = "";
    /**
     * Codes the selected product's bssCode must match for a main/secondary card on BSS; when it is
     * null the matching loop does not run.
     */
    List<String> sub_product_list;
    //判断预选所需的附属产品是否存在
    boolean goOn = true;
    /**
     * Holds the last bssCode that matched sub_product_list.
     */
    String bssCode = "";
    /**
     * For the group entrance this comes from the intent extra "groupParamBean"; otherwise it is a
     * new empty instance. The click handler writes certify_flag into it only for the group
     * entrance.
     */
    GroupParamBean groupParamBean;
    //用户是否选中一个产品 0-未选中 1-选中
    int productSelected = 0;
    /**
     * 首月付费类型
     */
    private String[] stringArray;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_choose_product;
    }

    /**
     * One listener instance is given to every page adapter; the position it receives is used as a
     * direct index into dataSource, not as an index within a page.
     */
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {


        @Override
        public void onItemClick(int posint) {
            AdanceOrderProductActivity.this.posint = posint;
            // The first-month payment row is shown only for the 手机开户 title on CBSS when the item
            // has a non-empty FirmonPayType. getFirmoneyDate then builds the options and opens the
            // picker at once; in every other case the row is hidden.
            if (title.equals("手机开户")) {
                if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")
                        && !TextUtils.isEmpty(dataSource.get(posint).getFirmonPayType())) {
                    rl_firmoneypay_type.setVisibility(View.VISIBLE);
                    getFirmoneyDate(dataSource.get(posint).getFirmonPayType());
                } else {
                    rl_firmoneypay_type.setVisibility(View.GONE);
                }
            }

            // For a main/secondary card on BSS, the product is allowed only if its bssCode appears
            // in sub_product_list; goOn ends true only on a match. If the list is empty or not set
            // the loop doesn't run and goOn keeps its value from the previous click.
            if (title.equals("主副卡") && AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                for (int i = 0; sub_product_list != null && i < sub_product_list.size(); i++) {
                    if (sub_product_list.get(i).equals(dataSource.get(posint).getBssCode())) {
                        goOn = true;
                        bssCode = dataSource.get(posint).getBssCode();
                        break;
                    } else {
                        goOn = false;
                    }
                }
                if (!goOn) {
                    ToastUtil.showToast(mContext, "当前主卡不可办理此业务");
                }
            }

            // For titles other than 主副卡, or on non-BSS, goOn is not touched here and keeps its
            // value, which starts true.
            if (goOn) {
                //用户已经选择
                productSelected = 1;
                // These fields are what create later sends as prod_offer_name, prod_name,
                // prod_code and prod_offer_code.
                proCode = dataSource.get(posint).getProdOfferCode();
                proName = dataSource.get(posint).getProdOfferName();
                scheme_id = dataSource.get(posint).getBssCode();
                prodOfferPrice= dataSource.get(posint).getProdOfferPrice();
                //判断是人证还是非人证
              if(entrance.equals("group")){
                  if("2".equals(dataSource.get(posint).getPersonType())){
                      groupParamBean.setCertify_flag("0");
                  }else{
                      groupParamBean.setCertify_flag("1");
                  }
              }

                Log.e("param=====>>>",proCode+"/"+proName+"/"+scheme_id);
                detailView.setText(proName);
                // Exactly one item ends with selected set: the clicked index. Every other item is
                // cleared, so only one highlight remains across all pages.
                for (int i = 0; i < dataSource.size(); i++) {
                    if (i == posint) {
                        dataSource.get(i).setSelected(true);
                    } else {
                        dataSource.get(i).setSelected(false);
                    }
                }
                // Each page adapter shares dataSource, so notifying all of them redraws the new
                // and old highlights wherever they sit.
                for (int i = 0; i < gridAdapters.size(); i++) {
                    gridAdapters.get(i).notifyDataSetChanged();
                }

            }

        }
    };

    @Override
    protected void initView() {
        // Defaults to 1 when the caller passes no "flag" extra.
        nextStepFlag = getIntent().getIntExtra("flag",1);
        // While locked closed the drawer cannot be swiped open; only the select_combo click opens
        // it, through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        typeGroup.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
        search_text.setSubmitButtonEnabled(true);
        // Both callbacks return false, so the SearchView falls back to its default handling and no
        // filtering of dataSource happens here.
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.select_combo, R.id.order_btn, R.id.reset_btn,
            R.id.rl_firmoneypay_type,R.id.complete_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_combo:
                // Opens the right-hand drawer that holds typeGroup and the reset and complete
                // buttons.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:
                // Submits using whatever proName and proCode hold at this moment; both start as
                // empty strings.
                create();
                break;
            case R.id.reset_btn:
                typeGroup.clearCheck();
                break;
            case R.id.rl_firmoneypay_type:
                // Reopens the picker with the options built by the last getFirmoneyDate call.
                showBussinessDialog(stringArray);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        // Generated once per activity instance, so repeated submits from the same screen reuse the
        // same order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);

        // The title drives which rules the click handler applies (手机开户 and 主副卡).
        title = getIntent().getStringExtra("title");

        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        phone = getIntent().getStringExtra("ship_phone");
        user_num = AssembleReqManager.getInstance().getUser_num();
        entrance = AssembleReqManager.getInstance().getEntrance();
        // The entrance value decides where groupParamBean comes from here and which serviceType
        // getGoodsList sends.
        if(entrance.equals("group")){
            groupParamBean = (GroupParamBean) getIntent().getSerializableExtra("groupParamBean");
        }else{
            groupParamBean=new GroupParamBean();
        }

        // Three fixed offers seed the grid. With three items and a page size of nine, initUI
        // builds exactly one page and one dot.
        GoodsListRespBean.GoodsOfferListBean createTypes = new GoodsListRespBean.GoodsOfferListBean();
        createTypes.setProdOfferName("云盘");
        createTypes.setProdOfferCode("90000000000032782");

        GoodsListRespBean.GoodsOfferListBean updateTypes = new GoodsListRespBean.GoodsOfferListBean();
        updateTypes.setProdOfferName("云桌面");
        updateTypes.setProdOfferCode("90000000000032785");

        GoodsListRespBean.GoodsOfferListBean anyTimeTypes = new GoodsListRespBean.GoodsOfferListBean();
        anyTimeTypes.setProdOfferName("普通宽带");
        anyTimeTypes.setProdOfferCode("90000000000032788");
        dataSource = new ArrayList<>();
        dataSource.add(createTypes);
        dataSource.add(updateTypes);
        dataSource.add(anyTimeTypes);
        initUI();

        // On each page change, only the dot at the new position turns orange and every other dot
        // turns gray.
        comboViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 产品列表查询
     */
    public void getGoodsList(String name) {
        // The business type is read again on each call, so a change made in AssembleReqManager
        // takes effect on the next query.
        bus_type = AssembleReqManager.getInstance().getBussiness_type();
        // dataSource is replaced with an empty list before the request, and is only refilled on a
        // "0000" response.
        dataSource = new ArrayList<>();
        showProgress(getString(R.string.app_tips_loading));
        Map params = new HashMap();
        params.put("method", "commodityCenter/getGoodsOfferInfo");//哪个提交方法
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        params.put("accessType", "");
        // serviceType has three branches: BSS with the group entrance, BSS with any other
        // entrance, and every non-BSS type.
        if (bus_type.equals("BSS")) {
            if(entrance.equals("group")){
                params.put("serviceType", "171261137411616561");
            }else{
                params.put("serviceType", "170801435262003016");
            }

        } else {
            params.put("serviceType", "170801434582003010");
        }
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        params.put("proName", name);
        // is_other_network "1" is added when user_num is "0" or when getIs36 is not "36";
        // otherwise the key is left out of the request.
        if(user_num.equals("0")|| !AssembleReqManager.getInstance().getIs36().equals("36")){
            params.put("is_other_network", "1");
        }
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", params,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The progress dialog is hidden before the switch, so it closes on
                        // failure, success and any other message code.
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(AdanceOrderProductActivity.this, getString(R.string.app_connnect_failure));
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                GoodsListRespBean bean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                                // Only code "0000" replaces the list and rebuilds pages; any other
                                // code shows the server's detail text and leaves the grid
                                // untouched.
                                if (bean.getCode().equals("0000")) {
                                    dataSource = bean.getGoodsOfferList();
                                    initUI();
                                } else {
                                    ToastUtil.showToast(AdanceOrderProductActivity.this, bean.getDetail());
                                }
                                break;

                        }
                    }
                });
    }

    /**
     * Rebuilds pages, adapters and dots from the current dataSource. Example: 10 items gives
     * ceil(10 / 9.0) = 2 pages; each GoodsAdapter receives the whole list plus its page index and
     * mPageSize. An empty list gives zero pages and zero dots.
     */
    public void initUI() {
        gridAdapters = new ArrayList<>();
        totalPage = 0;
        totalPage = (int) Math.ceil(dataSource.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // The gridAdapter field ends up pointing at the last page's adapter; gridAdapters
            // keeps all of them.
            gridAdapter = new GoodsAdapter(this, dataSource, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }
        //初始化数据适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        comboViewPager.setAdapter(viewPagerAdapter);
        ivPoints = new ImageView[totalPage];
        Log.e("conut",ivPoints.length+"");
        // Old dots are removed first so repeated initUI calls do not add dots to the ones already
        // shown.
        pointsLayout.removeAllViews();
        //将点点加入到ViewGroup中
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            // The first dot starts orange to match page 0; later pages start gray.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            ivPoints[i].setPadding(8, 8, 8, 8);
            pointsLayout.addView(ivPoints[i]);
        }
    }

    private List<String> stringToList(String str) {
        // split takes a regular expression, so the dot is escaped to split on a literal ".";
        // Arrays.asList returns a fixed-size list that cannot be added to or removed from.
        return Arrays.asList(str.split("\\."));
    }

    /**
     * 根据类型代码生成首月付费方式列表并弹出选择框
     */
    private void getFirmoneyDate(String query) {
        ArrayList<String> pay = new ArrayList<>();
        if(query.contains("01")){//首月按量
            pay.add("首月按量");
        }
        if(query.contains("02")){//全月全量
            pay.add("全月全量");
        }
        if(query.contains("03")){//首月半价
            pay.add("首月半价");
        }
        if(query.contains("04")){//首月按天
            pay.add("首月按天");
        }
        stringArray = pay.toArray(new String[pay.size()]);
        tv_firmoney_type.setText(stringArray[0]);
        showBussinessDialog(stringArray);
    }

    /**
     * 处理选择弹窗
     */
    public void showBussinessDialog(final String[] data) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lv_alert_dev = view.findViewById(R.id.lv_alert_dev);
        lv_alert_dev.setAdapter(adapter);
        Button btn_alert_dev = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() is called before setContentView, so the custom view replaces the AlertDialog's
        // content only after its window exists.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog spans the full display width and half its height, and is pinned to the
        // bottom.
        params.width = display.getWidth();
        params.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lv_alert_dev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_firmoney_type.setText(data[position]);
                dialog.dismiss();
            }
        });
        btn_alert_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Builds a request of two parts: a common block with fixed codes such as apply_event "302" and
     * service_kind "9", and content holding intent_order_req with customer, goods, contact and
     * developer maps. It then posts the request to Const.URL_BUSINESS. Every customer field comes
     * from AssembleReqManager's current customer info.
     */
    public void create() {
        showProgress(getString(R.string.app_tips_loading));
        //common中的数据
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);//受理人员工号
        baseCommonModel.setAccept_time();//受理时间
        baseCommonModel.setApply_event("302");//业务编码
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());//所属地市
        baseCommonModel.setMethod("wssmall.intent.order.create");//提交方法
        baseCommonModel.setOrder_no(orderId);//订单编码
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));//SessionID
        baseCommonModel.setStep_flag("0");//步骤标记
        baseCommonModel.setService_kind("9");//提单类型
        //cust_info
        Map<String, Object> cust_info = new HashMap<>();
        // The expiry value must have at least nine characters, since the text from index 9 onward
        // is used. If that tail contains 长期, the fixed date "20501231" is sent instead.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");//证件失效日期
        } else {
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));//证件失效日期
        }
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());//证件地址
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());//证件号码
        cust_info.put("req_swift_num", getSwiftNum());//请求业务流水
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat());//发证机关
        // Only the first eight characters of the effective date are sent, so the value must have
        // at least eight characters.
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        cust_info.put("chip_illumination", AssembleReqManager.getInstance().getmCustInfo().getCertPhoto());
        cust_info.put("customer_type", "JTKH");
        // Only the exact value 男 maps to "M"; anything else, including an empty value, maps to
        // "F".
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            cust_info.put("cert_sex", "M");
        } else {
            cust_info.put("cert_sex", "F");
        }
        cust_info.put("cert_type", "SFZ18");
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        cust_info.put("cert_nation", "汉");
        //goods_info
        Map<String, Object> goods_info = new HashMap<>();

        goods_info.put("prod_offer_name", proName);//销售品名称
        goods_info.put("prod_code", proCode);
        goods_info.put("goods_num", "0");
        goods_info.put("prod_name", proName);//销售品名称
        goods_info.put("prod_offer_code", proCode);
        goods_info.put("offer_price","");//销售品定价
        goods_info.put("real_offer_price", "");//销售品实际应收价格

        // goods_info is sent as a list holding a single map, the one product chosen on this
        // screen.
        List<Map<String, Object>> product_infos = new ArrayList<>();
        product_infos.add(goods_info);
        //contact_info
        Map<String, Object> contact_info = new HashMap<>();
        contact_info.put("ship_tel", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());//收货人电话
        contact_info.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());//详细地址
        contact_info.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());//收货人姓名
        //developer_info
        Map<String, Object> developer_info = new HashMap<>();
        developer_info.put("deal_operator_name", DataManager.getInstance().getUserInfo().loginData.getEmployeeName());//发展人名称
        developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//发展人
        developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//渠道编码
        //intent_order_req
        Map<String, Object> intent_order_req = new HashMap<>();
        intent_order_req.put("cust_info", cust_info);
        intent_order_req.put("order_type", "001");
        intent_order_req.put("goods_info", product_infos);
        intent_order_req.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());//所属地市 必
        intent_order_req.put("contact_info", contact_info);
        // CommonUtil.getOutOrdersId is called again here rather than reusing the outOrderId read
        // in initData.
        intent_order_req.put("intent_order_id", CommonUtil.getOutOrdersId(this));//预约主订单号
        intent_order_req.put("developer_info", developer_info);
        intent_order_req.put("source_system", "10071");//订单来源
        intent_order_req.put("source_system_type", "10071");//订单来源类型
        intent_order_req.put("order_province_code", "330000");//所属省份 必
        intent_order_req.put("order_county_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());//区县
        Map<String, Object> content = new HashMap<>();
        content.put("intent_order_req", intent_order_req);
        BaseRequestModel<Object> requestModel = new BaseRequestModel<>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(content);
        // This runs on the UI thread through the Handler bound to the calling thread. Success
        // needs res_code "00000" and then an inner resp_code of "0"; only then does the screen
        // show 成功 and finish.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AdanceOrderProductActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            AdvanceOrderCreateBean advanceOrderCreateBean = new Gson().fromJson(msg.obj.toString(), AdvanceOrderCreateBean.class);
                            // A null bean, or a res_code that isTimeout accepts, skips all
                            // handling here without any message.
                            if (advanceOrderCreateBean != null && !isTimeout(advanceOrderCreateBean.getRes_code())) {
                                if (advanceOrderCreateBean.getRes_code().equals("00000")) {
                                    if (advanceOrderCreateBean.getResult().getIntent_order_resp().getResp_code().equals("0")) {
                                        ToastUtil.showToast(AdanceOrderProductActivity.this, "成功");
                                        finish();
                                    } else {
                                        ToastUtil.showToast(AdanceOrderProductActivity.this, advanceOrderCreateBean.getResult().getIntent_order_resp().getResp_msg());
                                    }
                                } else {
                                    // For a non-"00000" res_code, a toast appears only when
                                    // res_message is non-empty.
                                    String resMessage = advanceOrderCreateBean.getRes_message();
                                    if (!TextUtils.isEmpty(resMessage)) {
                                        ToastUtil.showToast(AdanceOrderProductActivity.this, resMessage);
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
     * Returns "XXAPP", then today's date as yyyyMMdd, then seven random digits, 20 characters in
     * all. nextInt(9) yields 0 to 8, so the digit 9 never appears in the random part.
     */
    private String getSwiftNum() {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 7; i++) {
            stringBuilder.append(String.valueOf(random.nextInt(9)));
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = dateFormat.format(date);
        return "XXAPP" + dateString + stringBuilder.toString();
    }
}
