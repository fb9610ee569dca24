/*
 * Lists goods offers for one service number and business type passed in by Intent, lets the user
 * filter them by category in a locked side drawer or search them by name, and orders the selected
 * offer. initData reads the extras and calls getGoodsList, whose result reaches initUI directly,
 * through filterGoods for 低消业务, or through schemeList for 4G 活动受理 numbers. Clicking an item copies
 * its code, name, price and BSS code into fields that the order chain reads. order_btn runs
 * searchFee for 4G numbers outside 流量包订购 and 子产品订购, then reciveOrder, then preCommit, and finally
 * opens EventPayCostActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CheckAcceptProductBean;
import com.neu.preaccept.bean.CheckNumListBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.GoodsListRespBean.GoodsOfferListBean;
import com.neu.preaccept.bean.PreSubmitRespBean;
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

public class EventListActivity extends BaseActivity {

    /**
     * Pager holding one GridView per page of goods; initUI replaces its adapter each time the list
     * is refreshed.
     */
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    /**
     * Container for the page indicator dots; initUI empties it and adds one ImageView per page.
     */
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.event_detail)
    TextView detailView;
    @BindView(R.id.select_combo)
    TextView select_combo;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    /**
     * Category radio group inside the drawer; its checked id, together with businessName and is4G,
     * decides offerCat.
     */
    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;
    @BindView(R.id.send_price_btn)
    RadioButton send_price_btn;
    @BindView(R.id.send_voice_btn)
    RadioButton send_voice_btn;
    @BindView(R.id.send_flow_btn)
    RadioButton send_flow_btn;
    @BindView(R.id.send_four_btn)
    RadioButton send_four_btn;
    /**
     * Submitting a query here runs the goods list request again with the text as proName.
     */
    @BindView(R.id.search_text)
    SearchView search_text;
    private Intent intent;
    //设置每页显示的数量
    private int mPageSize = 9;
    //总页数
    private int totalPage;
    private GoodsAdapter gridAdapter;
    /**
     * All adapters of the current pages, kept so that a click on one page can refresh the
     * selection marks on every other page.
     */
    private ArrayList<GoodsAdapter> gridAdapters;
    private ComboViewPagerAdapter viewPagerAdapter;
    private List<View> viewPagerList;
    //滑动的小点
    private ImageView[] ivPoints;
    /**
     * Receiver name, address and phone come from the Intent and are sent unchanged as ship_name,
     * ship_addr and ship_phone in the mall order.
     */
    String name;//收货人姓名
    String addr;//详细地址
    String phone;//收货电话
    /**
     * Generated once in initData and sent as order_no in every request this screen makes, so all
     * steps of one visit share it.
     */
    String orderId = "";//订单流水
    String serviceId = "";//接入号码
    /**
     * Also generated once in initData; sent only as out_order_id in the mall order.
     */
    String outOrderId = "";//外部订单号
    /**
     * Set from the mall order response in reciveOrder; preCommit sends it and the payment screen
     * receives it, so preCommit must run only after a successful reciveOrder.
     */
    String order_id = "";//商城订单号
    /**
     * Price string of the chosen item, which searchFee may overwrite with the server's scheme fee;
     * reciveOrder parses it as a double, so it must be numeric before ordering.
     */
    String fee = "";//商品费用
    String prod_offer_code = "";//商品编码
    String prod_offer_name = "";//商品名称
    String prodOfferDesc = "";//商品描述
    /**
     * The chosen item's BSS code, the only item-specific value searchFee sends.
     */
    String scheme_id = "";//商品BSS编码
    /**
     * Compared with "0" throughout: "0" takes the non-4G branches and any other value takes the 4G
     * ones.
     */
    String is4G = "";//号码是否4G
    /**
     * Read from the Intent extra named num; each branch compares it with the literal type names,
     * and values outside them fall into the final else branches.
     */
    String businessName = "";//产品类型 活动受理/流量包订购/低消业务/子产品订购
    /**
     * Defaults to -1 when the Intent has no arpu_lvl extra; filterGoods keeps only items whose
     * level is above it.
     */
    int arpu_lvl = 0;//ARPU等级
    /**
     * Set to 1 by an item click and checked by order_btn; nothing in this screen sets it back to
     * 0.
     */
    int hasSelectedGoods = 0;//是否已选商品
    /**
     * Category id chosen in the drawer; empty means no filter, and reset_btn sets it back to
     * empty.
     */
    String offerCat = "";//商品类型查询
    /**
     * Reused buffer for the category-filtered result; complete_btn clears and refills it, and
     * initUI then keeps this same list as nowData.
     */
    List<GoodsOfferListBean> checkNumList = new ArrayList<>();
    /**
     * The list currently paged on screen; item click positions index into it, so it must be the
     * same list the adapters were built from.
     */
    List<GoodsOfferListBean> nowData = new ArrayList<>();
    /**
     * Full result of the latest query; getGoodsList replaces it with an empty list before each
     * request, and category filtering always starts from it.
     */
    List<GoodsOfferListBean> dataSource;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event_list;
    }

    /**
     * Sets the category button's visibility and the category labels from businessName and is4G,
     * which initData fills from the Intent; with their empty-string defaults the last else branch
     * applies. For non-4G 活动受理 the category button is shown and the fourth category hidden, while
     * 4G 活动受理 hides the category button entirely.
     */
    @Override
    protected void initView() {
        if (businessName.equals("活动受理")) {
            if (is4G.equals("0")) {
                select_combo.setVisibility(View.VISIBLE);
                send_four_btn.setVisibility(View.GONE);
            } else {
                select_combo.setVisibility(View.GONE);
            }
        } else if (businessName.equals("流量包订购")) {
            // For 流量包订购 the category button is always shown; non-4G numbers get two visible
            // categories and 4G numbers get four.
            select_combo.setVisibility(View.VISIBLE);
            if (is4G.equals("0")) {
                send_flow_btn.setVisibility(View.INVISIBLE);
                send_four_btn.setVisibility(View.GONE);
                send_price_btn.setText("流量包");
                send_voice_btn.setText("视频包");
            } else {
                send_price_btn.setText("流量日包");
                send_voice_btn.setText("流量月包");
                send_flow_btn.setText("流量夜猫包");
                send_four_btn.setText("流量视频包");
            }
        } else {
            // Remaining types hide the category button but still label all four categories.
            select_combo.setVisibility(View.GONE);
            send_price_btn.setText("流量日包");
            send_voice_btn.setText("流量月包");
            send_flow_btn.setText("流量夜猫包");
            send_four_btn.setText("流量视频包");
        }
        // Locked closed so that a swipe cannot open the drawer; select_combo opens it from code
        // instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        typeGroup.setChildMargin(25, 10, 10, 10);
        // Maps the checked button to the offerCat that complete_btn filters on; the id depends on
        // businessName and, for 流量包订购, also on is4G.
        typeGroup.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.send_price_btn:
                        if (businessName.equals("活动受理")) {
                            offerCat = "180161142232001160";
                        } else if (businessName.equals("流量包订购")) {
                            if (is4G.equals("0")) {
                                offerCat = "172971654282000788";
                            } else {
                                offerCat = "170881623052000485";
                            }
                        } else {
                            offerCat = "170881609232000418";
                        }
                        break;
                    case R.id.send_voice_btn:
                        if (businessName.equals("活动受理")) {
                            offerCat = "180161529332001507";
                        } else if (businessName.equals("流量包订购")) {
                            if (is4G.equals("0")) {
                                offerCat = "172971655092000794";
                            } else {
                                offerCat = "170881623322000490";
                            }
                        } else {
                            offerCat = "170881620282000461";
                        }
                        break;
                    case R.id.send_flow_btn:
                        if (businessName.equals("活动受理")) {
                            offerCat = "180161530212001516";
                        } else if (businessName.equals("流量包订购")) {
                            if (is4G.equals("0")) {

                            } else {
                                offerCat = "170881623572000495";
                            }
                        } else {
                            offerCat = "170881620542000466";
                        }
                        break;
                    case R.id.send_four_btn:
                        if (businessName.equals("活动受理")) {

                        } else if (businessName.equals("流量包订购")) {
                            if (is4G.equals("0")) {

                            } else {
                                offerCat = "170881624302000505";
                            }
                        } else {
                            offerCat = "170881621122000471";
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //采用监听控件形式
        search_text.setSubmitButtonEnabled(true);
        // Returning false from submit lets the SearchView also carry out its default submit
        // handling after the new query starts.
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getGoodsList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String arg0) {
                return false;
            }
        });
    }

    /**
     * Reads the Intent extras into fields, starts the first query with an empty proName, and wires
     * the pager so that the dot of the selected page turns orange and all others grey.
     */
    @Override
    protected void initData() {
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        serviceId = getIntent().getStringExtra("serviceId");
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        phone = getIntent().getStringExtra("ship_phone");
        is4G = getIntent().getStringExtra("is4G");
        businessName = getIntent().getStringExtra("num");
        arpu_lvl = getIntent().getIntExtra("arpu_lvl", -1);
        getGoodsList("");
        comboViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // totalPage and ivPoints are rebuilt together by initUI, so this loop stays within
                // the array after every refresh.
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

    /**
     * Handles the five bound buttons; for order_btn, is4G and businessName pick which request
     * starts the order chain.
     */
    @OnClick({R.id.back, R.id.select_combo, R.id.reset_btn, R.id.complete_btn, R.id.order_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_btn:
                // Clearing both the group and offerCat makes the next complete_btn show the whole
                // dataSource again.
                typeGroup.clearCheck();
                offerCat = "";
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    if (!offerCat.equals("")) {//防止没有选中任何商品类型还去筛选商品
                        // Filtering always starts from dataSource, so picking another category
                        // never narrows an already filtered list; five goods with categories A, B,
                        // A, C, A and offerCat A give a checkNumList of three.
                        checkNumList.clear();
                        for (int i = 0; i < dataSource.size(); i++) {
                            if (dataSource.get(i).getOfferCat().equals(offerCat)) {
                                checkNumList.add(dataSource.get(i));
                            }
                        }
                        initUI(checkNumList);
                    } else {
                        // No category chosen: the full current result is shown again.
                        initUI(dataSource);
                    }
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:
                // Non-4G numbers, and 4G numbers in 流量包订购 or 子产品订购, order at the list price
                // directly; other 4G cases first fetch the scheme fee, which then replaces fee.
                if (hasSelectedGoods == 1) {
                    if (is4G.equals("0")) {
                        reciveOrder();
                    } else {
                        if (businessName.equals("流量包订购") || businessName.equals("子产品订购")) {
                            reciveOrder();
                        } else {
                            searchFee();
                        }
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择商品");
                }
                break;
            default:
                break;
        }
    }

    //订购商品校验
    public void checkOrderProduct() {
        // Sends an order check for the selected prod_offer_code on serviceId under apply_event 22;
        // when the nested check response code is "0" it continues to reciveOrder, and otherwise it
        // shows the check's message.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("22");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.order.busihandlecheck");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        // The request body nests the check fields as bss_order_check_req inside the content map
        // that goes out with the common header.
        Map contentMap = new HashMap();
        Map orderCheckReq = new HashMap();
        Map accSubmitReq = new HashMap();
        orderCheckReq.put("prod_offer_code", prod_offer_code);
        orderCheckReq.put("service_num", serviceId);
        contentMap.put("bss_order_check_req", orderCheckReq);
        accSubmitReq.put("content", contentMap);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(contentMap);

        // Each response handler here first hides the dialog and then acts on the failure or
        // success code only; a null bean or a code that isTimeout flags stops processing silently,
        // and parse or getter exceptions are printed and swallowed.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckAcceptProductBean respBean = new Gson().fromJson(msg.obj.toString(), CheckAcceptProductBean.class);
                            if (respBean != null && !EventListActivity.this.isTimeout(respBean.getCode())) {
                                // Outer res_code "00000" means the call itself went through; the
                                // business outcome is then read from the nested response.
                                if (respBean.getRes_code().equals("00000")) {
                                    if (respBean.getResult().getBss_order_check_rsp().getResp_code().equals("0")) {
                                        reciveOrder();
                                    } else {
                                        ToastUtil.showToast(EventListActivity.this, respBean.getResult().getBss_order_check_rsp().getResp_msg());
                                    }
                                } else {
                                    String msg1 = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(EventListActivity.this, msg1);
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

    //商城订单
    public void reciveOrder() {
        // Parsed before the dialog is shown, so a non-numeric fee throws here before any request;
        // the double is later truncated, so "19.9" is sent as "19" for both ess_money and
        // pay_money.
        Double price = Double.parseDouble(fee);
        //开流程加载对话框
        showProgress(getString(R.string.app_tips_loading));
        // Builds the mall order header; apply_event 302 and service_kind 9 are also used by
        // preCommit, searchFee and schemeList.
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.order.makeup");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map map = new HashMap();
        Map mallReq = new HashMap();
        mallReq.put("source_system", "10071");
        mallReq.put("prod_offer_code", prod_offer_code);
        mallReq.put("prod_offer_name", prod_offer_name);
        mallReq.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        // certi_num and cust_name come from the same customer info object that fills cust_info
        // below, so both views of the customer match.
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            mallReq.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        } else {
            mallReq.put("certi_type", "SFZ18");
        }
        mallReq.put("is_realname", "1");
        mallReq.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        mallReq.put("ess_money", String.valueOf(price.intValue()));
        mallReq.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        mallReq.put("pay_money", String.valueOf(price.intValue()));
        mallReq.put("ship_addr", addr);
        mallReq.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        mallReq.put("acc_nbr", serviceId);
        mallReq.put("ship_name", name);
        mallReq.put("is_old", "0");
        mallReq.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        mallReq.put("source_from", "10071");
        mallReq.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mallReq.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        mallReq.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        mallReq.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());

        // Exactly one of two fixed sets of four payment fields is sent, chosen by the agent flag;
        // any value other than "0" selects the second set.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            mallReq.put("is_pay", "0");
            mallReq.put("markingTag", "1");
            mallReq.put("pay_method", "WZF");
            mallReq.put("pay_type", "QTZF");
        } else {
            mallReq.put("is_pay", "1");
            mallReq.put("markingTag", "0");
            mallReq.put("pay_method", "DLS");
            mallReq.put("pay_type", "ZJXXAPP");
        }
        mallReq.put("out_order_id", outOrderId);
        mallReq.put("ship_phone", phone);

        String sex;
        // Any value other than exactly "男", including an empty one, maps to F.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            sex = "M";
        } else {
            sex = "F";
        }
        Map cust_info = new HashMap();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        // cust_info always sends cert_type 11, whatever certi_type was chosen above for mall_req.
        cust_info.put("cert_type", "11");
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        cust_info.put("cert_sex", sex);
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat());
        // substring(9) keeps everything from index 9 on, so for a validity string laid out as
        // AAAAAAAA-BBBBBBBB it yields BBBBBBBB; an end part containing 长期 is replaced by a fixed
        // end value, and a string shorter than 9 characters throws.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else {
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        }
        // The first eight characters, AAAAAAAA in the same layout, become the effective date.
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));

        mallReq.put("cust_info", cust_info);
        // Only 子产品订购 adds extMap, with optType 00 and productMode 0.
        if (businessName.equals("子产品订购")) {
            Map extMap = new HashMap();
            extMap.put("optType", "00");
            extMap.put("productMode", "0");
            mallReq.put("extMap", extMap);
        }
//            商城订单
        map.put("mall_req", mallReq);

        BaseRequestModel bean = new BaseRequestModel();
        bean.setCommon(commonModel);
        bean.setContent(map);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, bean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ReceiverOrderRespBean respBean = new Gson().fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (respBean != null && !EventListActivity.this.isTimeout(respBean.getCode())) {
                                if (respBean.getRes_code().equals("00000")) {
                                    // Success needs both res_code "00000" and mall_resp resp_code
                                    // "0"; otherwise either the mall's resp_msg or the non-empty
                                    // outer res_message is shown.
                                    if (respBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                        order_id = respBean.getResult().getMall_resp().getOrder_id();
//                                        非4G号码的流量包订购直接进入缴费界面，不走bss预提交
                                        if (businessName.equals("流量包订购") && is4G.equals("0")) {
                                            Intent intent = new Intent(EventListActivity.this, EventPayCostActivity.class);
                                            intent.putExtra("fee", fee);
                                            intent.putExtra("serviceId", serviceId);
                                            intent.putExtra("order_id", order_id);
                                            intent.putExtra("bss_order_id", "nulltest");
                                            intent.putExtra("good_name", prod_offer_name);
                                            intent.putExtra("prodOfferDesc", prodOfferDesc);
                                            intent.putExtra("good_code", prod_offer_code);
                                            intent.putExtra("is4G", is4G);
                                            intent.putExtra("number", businessName);
                                            // businessName is 流量包订购 on this path, so the dixiao branch
                                            // is never taken here.
                                            if (businessName.equals("低消业务")) {
                                                intent.putExtra("busi_flag", "dixiao");
                                            } else {
                                                intent.putExtra("busi_flag", "eventAccept");
                                            }
                                            startActivity(intent);
                                        } else {
                                            // All other cases go through BSS pre-submission, which
                                            // reads the order_id stored just above.
                                            preCommit();
                                        }
                                    } else {
                                        ToastUtil.showToast(EventListActivity.this, respBean.getResult().getMall_resp().getResp_msg());
                                    }
                                } else {
                                    String msg1 = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(EventListActivity.this, msg1);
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

    //预提交
    public void preCommit() {
        // Pre-submits the mall order to BSS using order_id from reciveOrder; on success it opens
        // EventPayCostActivity with the returned bss_pre_order_id as bss_order_id, along with the
        // selected goods details.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel base = new BaseCommonModel(mContext);
        base.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        base.setAccept_time();
        base.setApply_event("302");
        base.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        base.setMethod("wssmall.user.order.busihandle");
        base.setOrder_no(orderId);
        base.setService_id(serviceId);
        base.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        base.setStep_flag("0");
        base.setService_kind("9");

        Map content = new HashMap();
        Map request = new HashMap();
        Map header = new HashMap();
        request.put("source_system", "10071");
        request.put("time", DateUtil.getCurrentTime());
        request.put("busi_type", "01");
        request.put("receive_system", "10011");
        request.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        request.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // serial_no is a fresh random id for this call, separate from the orderId sent as
        // order_no.
        request.put("serial_no", CommonUtil.getRandomOrdersId(this));
        request.put("order_id", order_id);
        content.put("bss_order_pre_submit_req", request);
        BaseRequestModel mContent = new BaseRequestModel();
        mContent.setCommon(base);
        mContent.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mContent, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PreSubmitRespBean respBean = new Gson().fromJson(msg.obj.toString(), PreSubmitRespBean.class);
                            if (respBean != null && !EventListActivity.this.isTimeout(respBean.getCode())) {
                                if (respBean.getRes_code().equals("00000")) {
                                    if (respBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                        String bss_pre_order_id = respBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                        Intent intent = new Intent(EventListActivity.this, EventPayCostActivity.class);
                                        intent.putExtra("fee", fee);
                                        intent.putExtra("serviceId", serviceId);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("bss_order_id", bss_pre_order_id);
                                        intent.putExtra("good_name", prod_offer_name);
                                        intent.putExtra("prodOfferDesc", prodOfferDesc);
                                        intent.putExtra("good_code", prod_offer_code);
                                        intent.putExtra("is4G", is4G);
                                        // busi_flag tells the payment screen whether this is 低消业务
                                        // (dixiao) or any other type (eventAccept), while number
                                        // carries the business name itself.
                                        if (businessName.equals("低消业务")) {
                                            intent.putExtra("busi_flag", "dixiao");
                                        } else {
                                            intent.putExtra("busi_flag", "eventAccept");
                                        }
                                        intent.putExtra("number", businessName);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(EventListActivity.this, respBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                    }
                                } else {
                                    String msg1 = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(EventListActivity.this, msg1);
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

    //查询方案费用
    public void searchFee() {
        // Queries the fee of scheme_id; on success it overwrites fee with the returned scheme fee
        // and continues to reciveOrder, so the ordered price is the server's rather than the list
        // price.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel base = new BaseCommonModel(mContext);
        base.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        base.setAccept_time();
        base.setApply_event("302");
        base.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        base.setMethod("ecaop.trades.query.scheme.fee.qry");
        base.setOrder_no(orderId);
        base.setService_id(serviceId);
        base.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        base.setStep_flag("0");
        base.setService_kind("9");

        Map ecaopMap = new HashMap();
        ecaopMap.put("scheme_id", scheme_id);
        ecaopMap.put("is_lhscheme", "0");
        BaseRequestModel bean = new BaseRequestModel();
        bean.setCommon(base);
        bean.setContent(ecaopMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, bean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SearchFeeRespBean respBean = new Gson().fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (respBean != null && !EventListActivity.this.isTimeout(respBean.getCode())) {
                                if (respBean.getRes_code().equals("00000")) {
                                    // This service reports success through result code "00000"
                                    // rather than a nested resp_code of "0".
                                    if (respBean.getResult().getCode().equals("00000")) {
                                        fee = respBean.getResult().getResp().getScheme_fee();
                                        reciveOrder();
                                    } else {
                                        ToastUtil.showToast(EventListActivity.this, respBean.getResult().getMsg());
                                    }
                                } else {
                                    String msg1 = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(EventListActivity.this, msg1);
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

    //商品列表查询
    public void getGoodsList(String proName) {
        // dataSource is replaced before the request, so a failed or rejected query leaves it empty
        // and a later complete_btn then shows no pages; schemeList relies on it starting empty
        // because it appends to it.
        dataSource = new ArrayList<>();
        showProgress(getString(R.string.app_tips_loading));
        Map map = new HashMap();
        map.put("method", "commodityCenter/getGoodsOfferInfo");
        map.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        map.put("accessType", "");
        // An empty businessName uses the same serviceType pair as 活动受理.
        if (!businessName.equals("")) {
            if (businessName.equals("活动受理")) {
                if (is4G.equals("0")) {
                    map.put("serviceType", "171261219032000253");
                } else {
                    map.put("serviceType", "170401633552001805");
                }
            } else if (businessName.equals("流量包订购")) {
                if (is4G.equals("0")) {
                    map.put("serviceType", "172971653252000777");
                } else {
                    map.put("serviceType", "172501418202000419");
                }
            } else if (businessName.equals("低消业务")) {
                if (is4G.equals("0")) {
                    map.put("serviceType", "170401633552001805");
                } else {
                    map.put("serviceType", "181251022122000026");
                }
            } else {
                if (is4G.equals("0")) {
                    map.put("serviceType", "181251022122000026");
                } else {
                    map.put("serviceType", "172501423222000452");
                }
            }
        } else if (businessName.equals("")) {
            if (is4G.equals("0")) {
                map.put("serviceType", "171261219032000253");
            } else {
                map.put("serviceType", "170401633552001805");
            }
        }
        // workNo is the logged-in user name, and proName is the search text, which is empty on the
        // first load.
        map.put("workNo", DataManager.getInstance().getUserInfo().userName);
        map.put("proName", proName);

        OkHttpUtils.getInstance(this);
        // Unlike the other requests, this one posts a flat map to a path under WEB_HOST rather
        // than a BaseRequestModel to URL_BUSINESS.
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, getString(R.string.app_connnect_failure));

                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                        GoodsListRespBean bean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        // This endpoint signals success with "0000" (four zeros), unlike the
                        // "00000" checks used by the other requests.
                        if (bean.getCode().equals("0000")) {
//                            低消则进行产品列表匹配过滤
                            if (businessName.equals("低消业务")) {
                                dataSource = filterGoods(bean);
                                initUI(dataSource);
                            } else {//非低消查询后全部先展示
                                if (businessName.equals("活动受理") && !is4G.equals("0")) {//仅对4G号码校验业务营业
                                    // schemeList fills dataSource and calls initUI itself once its
                                    // check returns, so no goods appear until then.
                                    schemeList(bean.getGoodsOfferList());
                                } else {
                                    dataSource = bean.getGoodsOfferList();
                                    initUI(dataSource);
                                }
                            }
                        } else {
                            ToastUtil.showToast(EventListActivity.this, bean.getDetail());
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    //遍历列表筛选出符合产品等级规则的产品进行展示
    private List<GoodsOfferListBean> filterGoods(GoodsListRespBean bean) {
        // Keeps items whose levelRuleValue is non-empty and strictly above arpu_lvl, in their
        // original order; with arpu_lvl 2, values "3" and "5" are kept while "2" and "" are
        // dropped. A non-numeric value throws NumberFormatException, which the caller's try block
        // catches, so no list is shown.
        List<GoodsOfferListBean> bListTarget = new ArrayList<>();
        for (GoodsOfferListBean mGoodsListBean : bean.getGoodsOfferList()) {
            if (!TextUtils.isEmpty(mGoodsListBean.getLevelRuleValue()) && Integer.parseInt(mGoodsListBean.getLevelRuleValue()) > arpu_lvl) {
                bListTarget.add(mGoodsListBean);
            }
        }
        return bListTarget;
    }

    /**
     * Rebuilds the pager and dots from the given list and records that list as nowData. The page
     * count is ceil(size / mPageSize): 9 items give 1 page, 10 give 2, and an empty list gives 0
     * pages and no dots. Each GoodsAdapter receives the whole list with its page index and page
     * size, and all of them share one click listener.
     */
    public void initUI(List<GoodsOfferListBean> dataSource) {
        gridAdapters = new ArrayList<>();
        totalPage = (int) Math.ceil(dataSource.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            //每个GridView对应一个Adapter
            gridAdapter = new GoodsAdapter(this, dataSource, i, mPageSize);
            gridView.setAdapter(gridAdapter);//设置菜单Adapter
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            //设置item点击监听
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }
        //设置适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        // Setting a new adapter drops every page of the previous list.
        comboViewPager.setAdapter(viewPagerAdapter);

        ivPoints = new ImageView[totalPage];
        // Old dots are removed so their count matches the new totalPage.
        pointsLayout.removeAllViews();
        //循环取得小点图片
        for (int i = 0; i < totalPage; i++) {
            //得到一个ImageView对象
            ivPoints[i] = new ImageView(this);
            //第一个设为橙色，其余设为灰色
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            //设置每个小圆点的内边距
            ivPoints[i].setPadding(8, 8, 8, 8);
            //LinearLayout为viewGroup
            pointsLayout.addView(ivPoints[i]);
        }
        // Stored last so that item clicks index the same list the adapters were given; when called
        // with checkNumList, later clicks read that buffer.
        this.nowData = dataSource;
    }

    //商品列表点击事件
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
        // position is used as an index into nowData, so the adapters must report positions within
        // the whole list, not within a page.
        @Override
        public void onItemClick(int position) {
            // Copies the chosen item's fields that the order chain reads; the fee stored here is
            // the list price, which searchFee may later replace.
            hasSelectedGoods = 1;
            detailView.setText(nowData.get(position).getProdOfferDesc());
            prod_offer_code = nowData.get(position).getProdOfferCode();
            prod_offer_name = nowData.get(position).getProdOfferName();
            prodOfferDesc = nowData.get(position).getProdOfferDesc();
            scheme_id = nowData.get(position).getBssCode();
            fee = nowData.get(position).getProdOfferPrice();
            Log.e("param=====>>>", prod_offer_code + "/" + prod_offer_name + "/" + scheme_id);
            // Only the clicked item stays selected, and every page's adapter is refreshed, so a
            // mark left on another page is cleared as well.
            for (int i = 0; i < nowData.size(); i++) {
                if (i == position) {
                    nowData.get(i).setSelected(true);
                } else {
                    nowData.get(i).setSelected(false);
                }
            }
            for (int i = 0; i < gridAdapters.size(); i++) {
                gridAdapters.get(i).notifyDataSetChanged();
            }
        }
    };

    //产品BSS编码校验
    private void schemeList(List<GoodsOfferListBean> list) {
        // Asks the server which BSS codes of the fetched list are allowed for serviceId under this
        // operator and office, then shows only those goods.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel base = new BaseCommonModel(mContext);
        base.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        base.setAccept_time();
        base.setApply_event("302");
        base.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        base.setMethod("ecaop.trades.ass.account.comm.check.schemeList");
        base.setOrder_no(orderId);
        base.setService_id(serviceId);
        base.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        base.setStep_flag("0");
        base.setService_kind("9");

        Map ecaopMap = new HashMap();
        ecaopMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        ecaopMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        ecaopMap.put("service_num", serviceId);
        // Each code is followed by one space, so codes X and Y become "X Y ".
        String codes = "";
        for (int i = 0; i < list.size(); i++) {
            codes += list.get(i).getBssCode() + " ";
        }
        ecaopMap.put("scheme_list", codes);
        BaseRequestModel bean = new BaseRequestModel();
        bean.setCommon(base);
        bean.setContent(ecaopMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, bean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckNumListBean respBean = new Gson().fromJson(msg.obj.toString(), CheckNumListBean.class);
                            if (respBean != null && !EventListActivity.this.isTimeout(respBean.getCode())) {
                                if (respBean.getRes_code().equals("00000")) {
                                    if (respBean.getResult().getCode().equals("00000")) {
                                        //返回的编码以空格分隔，只保留校验通过的商品
                                        String[] list_return = respBean.getResult().getResp().getScheme_list_return().split(" ");
                                        // Keeps the order of the fetched list and adds each item
                                        // at most once because of the break; with list codes X, Y,
                                        // Z and a returned "Z X", dataSource becomes X then Z.
                                        for (int i = 0; i < list.size(); i++) {
                                            for (int j = 0; j < list_return.length; j++) {
                                                if (list.get(i).getBssCode().equals(list_return[j])) {
                                                    dataSource.add(list.get(i));
                                                    break;
                                                }
                                            }
                                        }
                                        // Shows the goods appended to the dataSource that
                                        // getGoodsList emptied before this check.
                                        initUI(dataSource);
                                    } else {
                                        ToastUtil.showToast(EventListActivity.this, respBean.getResult().getMsg());
                                    }
                                } else {
                                    String msg1 = respBean.getRes_message();
                                    if (!TextUtils.isEmpty(msg1)) {
                                        ToastUtil.showToast(EventListActivity.this, msg1);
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
