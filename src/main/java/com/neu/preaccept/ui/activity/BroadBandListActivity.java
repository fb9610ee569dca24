/*
 * Lets the user pick a broadband goods offer from a paged grid, then places the order through
 * three chained server calls. getGoodsList fetches the offers, first with an empty product name
 * and later with the search text, and initUI splits them into ViewPager pages of nine grid items
 * with one indicator dot per page. Tapping an item marks it as the single selection and stores its
 * code, name and scheme id in fields. The order button works only after a selection: it runs
 * searchFee, whose success stores fee and calls reciveOrder, whose success stores order_id and
 * calls preCommit, which on success opens EventPayCostActivity. Each step reads fields written by
 * the one before it, so this call order must be kept.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BandPreRespBean;
import com.neu.preaccept.bean.BroadBandFeeGoodsBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.ReceiverOrderRespBean;
import com.neu.preaccept.bean.SearchFeeRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.ui.view.FNRadioGroup;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadBandListActivity extends BaseActivity {

    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.event_detail)
    TextView detailView;
    //侧滑
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    // 返回
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.search_text)
    SearchView search_text;
    /**
     * Number of ViewPager pages, computed in initUI as ceil(goods / mPageSize); onPageSelected
     * loops over this many dots, so it must stay in step with ivPoints.
     */
    private int totalPage;
    /**
     * One dot per page, rebuilt by initUI together with totalPage.
     */
    private ImageView[] ivPoints;
    /**
     * Goods per grid page; initUI and every GoodsAdapter use it to split dataSource into pages.
     */
    private int mPageSize = 9;
    private ComboViewPagerAdapter viewPagerAdapter;
    private List<View> viewPagerList;
    private GoodsAdapter gridAdapter;
    /**
     * Every page's adapter from the latest initUI, kept so a selection can refresh all pages at
     * once.
     */
    private ArrayList<GoodsAdapter> gridAdapters;
    /**
     * Generated once in initData and sent as order_no in all three business requests of one
     * ordering attempt.
     */
    String orderId = "";
    String serviceId = "";
    String outOrderId = "";
    /**
     * Order id returned by reciveOrder's response; preCommit sends it and it is forwarded to the
     * payment screen.
     */
    String order_id = "";
    /**
     * Scheme fee text set by searchFee; reciveOrder parses it as a double.
     */
    String fee = "";
    String net_account = "";
    String prod_offer_code = "";
    String prod_offer_name = "";
    /**
     * BssCode of the selected goods, sent as scheme_id by searchFee.
     */
    String scheme_id = "";
    private Intent intent;
    String normalize_date = "";
    String bss_order_id = "";
    String accessType = "";
    String addr;
    /**
     * Replaced with a new empty list at the start of every getGoodsList, so item positions only
     * match the pages built from the latest load.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    String name;
    String phone;
    private List<BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> lists;
    /**
     * 0 until the first item click sets it to 1; the order button checks it before starting the
     * request chain.
     */
    int hasSelectedGoods = 0;
    String serviceType = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_broad_band_list;
    }


    @Override
    protected void initView() {
        // Locks the drawer closed so it cannot be swiped open; the select_combo button still opens
        // it with openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The type choice does not filter the goods; the listener is empty.
        typeGroup.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                // 选中类型时不做处理
            }
        });

        search_text.setSubmitButtonEnabled(true);
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit reloads the whole list filtered by the query text; returning false
                // leaves the SearchView its default submit handling.
                getGoodsList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        // Made once per activity, so repeated orders from this screen share the same order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
        // Intent extras come back as null when absent; accessType and normalize_date feed the
        // goods query, serviceType feeds the fee query, and ship_name and ship_phone go into the
        // order.
        serviceId = getIntent().getStringExtra("serviceId");
        net_account = getIntent().getStringExtra("net_account");
        name = getIntent().getStringExtra("ship_name");
        phone = getIntent().getStringExtra("ship_phone");

        normalize_date = getIntent().getStringExtra("normalize_date");
        accessType = getIntent().getStringExtra("accessType");
        serviceType = getIntent().getStringExtra("serviceType");

        // First load passes an empty product name.
        getGoodsList("");

        // Highlights the dot of the page being shown; it relies on ivPoints holding totalPage
        // entries, which initUI guarantees.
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

    @OnClick({R.id.select_combo, R.id.reset_btn, R.id.complete_btn, R.id.order_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_btn:
                typeGroup.clearCheck();
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:
                // Starts the searchFee → reciveOrder → preCommit chain only once a goods item has
                // been chosen.
                if (hasSelectedGoods == 1) {
                    searchFee();
                } else {
                    ToastUtil.showToast(this, "请先选择商品");
                }
                break;

        }
    }

    /**
     * 生成订单
     */

    public void reciveOrder() {
        // A new out order id is generated on every attempt, unlike orderId.
        outOrderId = CommonUtil.getOutOrdersId(this);
        // parseDouble throws on a null or non-numeric fee; since this runs inside searchFee's try
        // block, that failure shows the fee-query failure toast.
        Double d = Double.parseDouble(fee);

        showProgress(getString(R.string.app_tips_loading));

        // Common header shared by all three business calls; only the method name differs.
        BaseCommonModel mBaseCommonModel = new BaseCommonModel(this.mContext);
        mBaseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        mBaseCommonModel.setAccept_time();
        mBaseCommonModel.setApply_event("302");
        mBaseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        mBaseCommonModel.setMethod("wssmall.user.order.makeup");
        mBaseCommonModel.setOrder_no(orderId);
        mBaseCommonModel.setService_id(serviceId);
        mBaseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        mBaseCommonModel.setStep_flag("0");
        mBaseCommonModel.setService_kind("9");

        Map<String, Map<String, String>> map = new HashMap<>();
        Map<String, String> req = new HashMap<>();
        req.put("source_system", "10071");
        req.put("prod_offer_code", prod_offer_code);
        req.put("prod_offer_name", prod_offer_name);
        // Certificate number and customer name come from the customer info held by
        // AssembleReqManager.
        req.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        req.put("certi_type", "SFZ18");
        req.put("is_realname", "1");
        req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // The fee is truncated to an integer, e.g. "99.5" becomes "99" for both ess_money and
        // pay_money.
        req.put("ess_money", String.valueOf(d.intValue()));
        req.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        req.put("pay_money", String.valueOf(d.intValue()));
        req.put("ship_addr", "浙江省杭州市滨江区");
        req.put("acc_nbr", net_account);
        req.put("ship_name", name);
        req.put("is_old", "0");
        req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        req.put("source_from", "10071");
        req.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());

        // An ifagent value of "0" selects the non-agent payment values; any other value selects
        // the agent ones.
        if(DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")){
            req.put("is_pay", "0");
            req.put("pay_method", "WZF");
            req.put("pay_type", "QTZF");
        }else{
            //代理商
            req.put("is_pay", "1");
            req.put("pay_method", "DLS");
            req.put("pay_type", "ZJXXAPP");
        }

        req.put("out_order_id", outOrderId);
        req.put("ship_phone", phone);

        map.put("mall_req", req);

        BaseRequestModel<Map<String, Map<String, String>>> mBaseRequestModel = new BaseRequestModel<>();
        mBaseRequestModel.setCommon(mBaseCommonModel);
        mBaseRequestModel.setContent(map);

        // The response arrives as a Message whose what is the failure or success code and whose
        // obj holds the JSON text.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is hidden first for either outcome; on success preCommit
                // shows it again.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ReceiverOrderRespBean respBean = new Gson().fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (respBean == null)
                                break;
                            // When isTimeout reports the code as a timeout, handling stops here.
                            if (isTimeout(respBean.getCode())) break;
                            // Two levels are checked: the outer res_code "00000" and then the mall
                            // response code "0"; each failure level shows its own message.
                            if (respBean.getRes_code().equals("00000")) {
                                if (respBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                    order_id = respBean.getResult().getMall_resp().getOrder_id();
                                    // preCommit runs inside this try, so an exception thrown while
                                    // it builds its request shows the order-creation failure
                                    // toast.
                                    preCommit();
                                } else {
                                    ToastUtil.showToast(BroadBandListActivity.this, respBean.getResult().getMall_resp().getResp_msg());
                                }
                            } else {
                                String resMessage = respBean.getRes_message();
                                if (!TextUtils.isEmpty(resMessage)) {
                                    ToastUtil.showToast(BroadBandListActivity.this, resMessage);
                                }
                            }

                        } catch (Exception e) {
                            // Any parse failure or null nested result ends here, along with a
                            // toast.
                            e.printStackTrace();
                            hideProgress();
                            ToastUtil.showToast(BroadBandListActivity.this, "生成订单失败");
                        }

                        break;
                }
            }
        });

    }

    /**
     * 预提交
     */

    public void preCommit() {

        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel mBaseCommonModel = new BaseCommonModel(this.mContext);
        mBaseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        mBaseCommonModel.setAccept_time();
        mBaseCommonModel.setApply_event("302");
        mBaseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        // Same header as reciveOrder except the method name.
        mBaseCommonModel.setMethod("wssmall.user.order.busihandle");
        mBaseCommonModel.setOrder_no(orderId);
        mBaseCommonModel.setService_id(serviceId);
        mBaseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        mBaseCommonModel.setStep_flag("0");
        mBaseCommonModel.setService_kind("9");

        Map<String, Map<String, Object>> map = new HashMap<>();
        Map<String, Object> bss_order_pre_submit_req = new HashMap<>();
        Map<String, Object> busi_req = new HashMap<>();
        bss_order_pre_submit_req.put("source_system", "10071");
        // Time, serial number and order_id identify this pre-submit; serial_no is a fresh random
        // id, separate from orderId.
        bss_order_pre_submit_req.put("time", DateUtil.getCurrentTime());
        bss_order_pre_submit_req.put("busi_type", "01");
        bss_order_pre_submit_req.put("receive_system", "10011");
        bss_order_pre_submit_req.put("deal_operator", DataManager.getInstance()
                .getUserInfo().loginData.getOperatorId());
        bss_order_pre_submit_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bss_order_pre_submit_req.put("serial_no", CommonUtil.getRandomOrdersId(this));
        // order_id must already hold the value returned by reciveOrder.
        bss_order_pre_submit_req.put("order_id", order_id);

        map.put("bss_order_pre_submit_req", bss_order_pre_submit_req);

        BaseRequestModel<Map<String, Map<String, Object>>> mBaseRequestModel = new BaseRequestModel<>();
        mBaseRequestModel.setCommon(mBaseCommonModel);
        mBaseRequestModel.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            BandPreRespBean respBean = new Gson().fromJson(msg.obj.toString(), BandPreRespBean.class);
                            if (respBean == null)
                                break;
                            if (isTimeout(respBean.getCode())) break;
                            if (respBean.getRes_code().equals("00000")) {
                                if (respBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                    // The pre-order id returned here is forwarded with the other
                                    // order fields to the payment screen.
                                    bss_order_id = respBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                    // Everything the payment screen needs travels as extras; fee
                                    // is passed as the original text, not the truncated integer.
                                    Intent intent = new Intent(BroadBandListActivity.this, EventPayCostActivity.class);
                                    intent.putExtra("fee", fee);
                                    intent.putExtra("serviceId", serviceId);
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("bss_order_id", bss_order_id);
                                    intent.putExtra("good_name", prod_offer_name);
                                    intent.putExtra("good_code", prod_offer_code);
                                    intent.putExtra("is4G", "1");
                                    intent.putExtra("number", "宽带列表");
                                    intent.putExtra("busi_flag","broadBand");//宽带标识
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(BroadBandListActivity.this, respBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                }
                            } else {
                                String resMessage = respBean.getRes_message();
                                if (!TextUtils.isEmpty(resMessage)) {
                                    ToastUtil.showToast(BroadBandListActivity.this, resMessage);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(BroadBandListActivity.this, "预提交失败");
                        }

                        break;
                }
            }
        });
    }

    /**
     * 查询方案费用
     */

    public void searchFee() {

        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel mBaseCommonModel = new BaseCommonModel(this.mContext);
        mBaseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        mBaseCommonModel.setAccept_time();
        mBaseCommonModel.setApply_event("302");
        mBaseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        mBaseCommonModel.setMethod("ecaop.trades.query.scheme.fee.qry");
        mBaseCommonModel.setOrder_no(orderId);
        mBaseCommonModel.setService_id(serviceId);
        mBaseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        mBaseCommonModel.setStep_flag("0");
        mBaseCommonModel.setService_kind("9");

        // Content is a flat map: the selected goods' scheme id plus the serviceType taken from the
        // intent.
        Map<String, String> map = new HashMap<>();
        map.put("scheme_id", scheme_id);
        map.put("is_lhscheme", "0");
        map.put("service_type", serviceType);

        BaseRequestModel<Map<String, String>> mBaseRequestModel = new BaseRequestModel<>();
        mBaseRequestModel.setCommon(mBaseCommonModel);
        mBaseRequestModel.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mBaseRequestModel, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SearchFeeRespBean respBean = new Gson().fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (respBean == null)
                                break;
                            if (isTimeout(respBean.getCode())) break;
                            if (respBean.getRes_code().equals("00000")) {
                                // Both the outer res_code and the inner result code must be
                                // "00000" before the fee is taken.
                                if (respBean.getResult().getCode().equals("00000")) {
                                    fee = respBean.getResult().getResp().getScheme_fee();
                                    // reciveOrder reads the fee field just set, so the assignment
                                    // must come first.
                                    reciveOrder();
                                } else {
                                    ToastUtil.showToast(BroadBandListActivity.this, respBean.getResult().getMsg());
                                }
                            } else {
                                String resMessage = respBean.getRes_message();
                                if (!TextUtils.isEmpty(resMessage)) {
                                    ToastUtil.showToast(BroadBandListActivity.this, resMessage);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or null-field failure, or an exception from reciveOrder's
                            // synchronous part, is reported as a failed fee query.
                            hideProgress();
                            ToastUtil.showToast(BroadBandListActivity.this, "查询方案费用失败");
                        }

                        break;
                }
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList(String proName) {
        // The list is cleared before the request, so a failed load leaves the pages empty once
        // initUI runs.
        dataSource = new ArrayList<>();
        showProgress(getString(R.string.app_tips_loading));

        Map<String, String> map = new HashMap<>();
        map.put("method", "commodityCenter/getGoodsOfferInfo");
        map.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        map.put("accessType", accessType);
        // The service type sent here is a fixed value, unlike the intent's serviceType that
        // searchFee sends.
        map.put("serviceType", "201407023948000418");
        map.put("normalizeDate", normalize_date);
        map.put("workNo", DataManager.getInstance().getUserInfo().userName);
        map.put("proName", proName);

        // getInstance is called with this context before the static post; its return value is not
        // used.
        OkHttpUtils.getInstance(this);
        // Unlike the business calls, this posts a flat form map to the goods endpoint under
        // WEB_HOST.
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(BroadBandListActivity.this, getString(R.string.app_connnect_failure));
                        // Rebuilds the pager from the already-empty list so that pages from the
                        // previous load are cleared.
                        initUI();
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean goodsListRespBean = null;
                        try {
                            // A parse failure leaves goodsListRespBean null and is reported in the
                            // branch below.
                            goodsListRespBean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success requires the four-zero code "0000" and a non-null offer list;
                        // anything else keeps the empty list.
                        if (goodsListRespBean != null && "0000".equals(goodsListRespBean.getCode())
                                && goodsListRespBean.getGoodsOfferList() != null) {
                            dataSource = goodsListRespBean.getGoodsOfferList();
                        } else {
                            ToastUtil.showToast(BroadBandListActivity.this, goodsListRespBean == null
                                    ? getString(R.string.app_connnect_failure) : goodsListRespBean.getDetail());
                        }
                        // Every load, including each search and a failed one, rebuilds all pages
                        // and dots.
                        initUI();
                        break;
                }
            }
        });
    }

    /***
     * 设置viewPager的数据
     */

    public void initUI() {
        // 初始化数据
        gridAdapters = new ArrayList<>();
        // Example: 20 goods give ceil(20 / 9.0) = 3 pages holding 9, 9 and 2 items; 0 goods give 0
        // pages, an empty pager and no dots.
        totalPage = (int) Math.ceil(dataSource.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        GridView gridView = null;
        for (int i = 0; i < totalPage; i++) {
            gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // Each adapter receives the full list together with its page index i and mPageSize,
            // and every page shares the same click listener.
            gridAdapter = new GoodsAdapter(this, dataSource, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }

        // 设置适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        // A new adapter replaces all pages from the previous load.
        comboViewPager.setAdapter(viewPagerAdapter);
        // 初始化indicator指示器的点
        ivPoints = new ImageView[totalPage];
        // Old dots are removed so that repeated loads do not pile up indicators.
        pointsLayout.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            // The first dot starts orange to match the first page.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            // The padding is in pixels and sets the spacing between dots.
            ivPoints[i].setPadding(8, 8, 8, 8);
            // 添加到布局中
            pointsLayout.addView(ivPoints[i]);
        }
    }

    /**
     * One listener shared by every page; position is used as an index into the full dataSource.
     */
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            hasSelectedGoods = 1;
            // The item's name, code and scheme id are copied into fields that the later order
            // requests read.
            detailView.setText(dataSource.get(position).getProdOfferName());
            prod_offer_code = dataSource.get(position).getProdOfferCode();
            prod_offer_name = dataSource.get(position).getProdOfferName();
            scheme_id = dataSource.get(position).getBssCode();
            Log.e("param=====>>>", prod_offer_code + "/" + prod_offer_name + "/" + scheme_id);
            // Keeps a single selection: only the tapped item is flagged and every other item is
            // cleared.
            for (int i = 0; i < dataSource.size(); i++) {
                if (i == position) {
                    dataSource.get(i).setSelected(true);
                } else {
                    dataSource.get(i).setSelected(false);
                }
            }
            // Refreshes every page's adapter so an item highlighted earlier on another page loses
            // its highlight.
            for (int x = 0; x < gridAdapters.size(); x++) {
                GoodsAdapter adapter = gridAdapters.get(x);
                adapter.notifyDataSetChanged();
            }

        }
    };
}
