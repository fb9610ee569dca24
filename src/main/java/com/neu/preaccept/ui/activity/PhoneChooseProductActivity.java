/*
 * Shows a paged grid of goods offers, lets the user pick one and passes that pick on to the next
 * ordering step. The list comes either from the intent (title "cbss融合") or from the
 * commodityCenter/getGoodsOfferInfo server call. getGoodsList filters the server list by offer
 * category, chosen by title and business type. initUI then splits dataSource into ViewPager pages
 * of nine GridView cells, with one dot indicator per page. The shared item click listener records
 * the selection in the activity's fields and may open a first-month fee-type picker. The order
 * button turns those fields into intent extras and into values on the AssembleReqManager
 * singleton, then either starts the next screen or returns a result.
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
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.GroupParamBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.ui.view.FNRadioGroup;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneChooseProductActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.event_detail)
    TextView detailView;
    @BindView(R.id.select_combo)
    TextView select_combo;
    @BindView(R.id.search_text)
    SearchView search_text;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    private ComboViewPagerAdapter viewPagerAdapter;
    private List<View> viewPagerList;
    private GoodsAdapter gridAdapter;
    private ArrayList<GoodsAdapter> gridAdapters;
    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;
    /**
     * Items per grid page; initUI divides dataSource.size() by this to get totalPage.
     */
    private int mPageSize = 9;
    private int totalPage;
    /**
     * One dot per page, rebuilt by initUI and indexed by position in onPageSelected, so its length
     * must always equal totalPage.
     */
    private ImageView[] ivPoints;
    /**
     * Shared by every page's GoodsAdapter and by the click listener; click positions index into
     * this list, and getGoodsList replaces it.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    String orderId = "";
    String serviceId = "";
    String title = "";
    String name;
    String addr;
    String phone;

    String outOrderId = "";
    String order_id = "";
    String fee = "";
    String flag = "";
    String prodOfferDesc = "";
    String firstMonthType = "";

    String proName = "";
    String proCode = "";
    String scheme_id = "";
    String prodOfferPrice = "";
    String user_num = "";
    String entrance = "";
    String bus_type = "";
    /**
     * Read from the "flag" extra, defaulting to 1. A value of 1 makes order_btn start
     * PhoneChoiceComboActivity; any other value returns the pick to the caller with setResult.
     */
    public int nextStepFlag;
    GroupParamBean groupParamBean;

    String mainNumber = "";
    String productid = "";
    String userId = "";
    String custId = "";
    String accId = "";
    String sub_product = "";
    /**
     * Only the title "主副卡" BSS check in onItemClick sets this; a false value blocks recording the
     * clicked item.
     */
    boolean goOn = true;//判断能否继续
    String bssCode = "";

    private Intent intent;
    /**
     * 0 means nothing is picked, 1 means an item passed the click checks; getGoodsList resets it
     * to 0, and order_btn refuses to proceed until it is 1.
     */
    int hasSelection = 0;//是否已经选择商品


    @BindView(R.id.rl_firmoneypay_type)
    RelativeLayout rl_firmoneypay_type;
    @BindView(R.id.tv_firmoney_type)
    TextView tv_firmoney_type;
    /**
     * Fee-type labels built by getFirmoneyDate for the last clicked item, kept so tapping
     * rl_firmoneypay_type can reopen the same choices.
     */
    private String[] stringArray;
    /**
     * Position of the last clicked item, set even when goOn later rejects it; only the "智慧到家"
     * order path reads it.
     */
    int posint;
    /**
     * Copied from the selected item; it is only forwarded in the setResult branch of order_btn.
     */
    String isResources;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_choose_product;
    }


    @Override
    protected void initView() {
        // Only for the title "主副卡" are extra intent values read: on BSS the product id and a
        // dot-separated list of allowed sub-product codes, otherwise user, customer and account
        // ids.
        if (title.equals("主副卡")) {
            mainNumber = getIntent().getStringExtra("mainNumber");

            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                productid = getIntent().getStringExtra("productid");
                sub_product = getIntent().getStringExtra("sub_product_list");
                // onItemClick uses this list to accept only offers whose BssCode appears in it.
                sub_product_list = stringToList(sub_product);
            } else {
                userId = getIntent().getStringExtra("userId");
                custId = getIntent().getStringExtra("custId");
                accId = getIntent().getStringExtra("accId");
            }

        }

        nextStepFlag = getIntent().getIntExtra("flag", 1);
        // Locking closed stops the user from swiping the drawer open; it still opens
        // programmatically through the select_combo button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        typeGroup.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                // Every checked id falls to the default case, so changing the type selection has
                // no effect here; reset_btn only clears the check.
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
        search_text.setSubmitButtonEnabled(true);
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a query reloads the list with the query as proName, which also clears
                // the current selection. Returning false lets SearchView carry out its default
                // submit handling.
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
        // New order ids are generated each time this screen loads its data.
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        serviceId = getIntent().getStringExtra("serviceId");
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        phone = getIntent().getStringExtra("ship_phone");
        user_num = AssembleReqManager.getInstance().getUser_num();
        entrance = AssembleReqManager.getInstance().getEntrance();
        bus_type = AssembleReqManager.getInstance().getBussiness_type();
        // For the "group" entrance the caller's GroupParamBean is reused, and onItemClick later
        // sets its certify flag; other entrances get a fresh bean.
        if (entrance.equals("group")) {
            groupParamBean = (GroupParamBean) getIntent().getSerializableExtra("groupParamBean");
        } else {
            groupParamBean = new GroupParamBean();
        }


        // In this flow the search box is hidden and no request or category filtering happens; the
        // list arrives whole under the "listData" extra.
        if (title.equals("cbss融合"))  //如果是cbss融合流程过来，商品列表从上个界面获取
        {
            search_text.setVisibility(View.INVISIBLE);
            dataSource = new ArrayList<>();
            List<GoodsListRespBean.GoodsOfferListBean> mPList = (List<GoodsListRespBean.GoodsOfferListBean>) getIntent().getSerializableExtra("listData");
            // The items are copied into a new list, so later calls to getGoodsList can replace
            // dataSource without touching the caller's list.
            dataSource.addAll(mPList);
            initUI();
        } else {
            getGoodsList("");
        }
        // The selected page's dot turns orange and all others gray. totalPage and ivPoints must
        // come from the same initUI run, or the loop would index past the array.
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


    /**
     * One handler for all bound buttons; each case matches the view id.
     */
    @OnClick({R.id.back, R.id.select_combo, R.id.reset_btn, R.id.order_btn, R.id.complete_btn, R.id.rl_firmoneypay_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_btn:
                typeGroup.clearCheck();
                break;
            case R.id.order_btn:
                // Ordering needs a valid pick (hasSelection is 1); otherwise only a toast is
                // shown.
                if (hasSelection == 1) {
                    // The "智慧到家" path reads the item at posint directly instead of the cached
                    // proCode fields. It stores the goods info on AssembleReqManager and builds a
                    // fee query from the item's BssCode and LowRate, with fixed service and access
                    // type values. It then opens NewNetPayActivity and closes this screen.
                    if (title.equals("智慧到家"))//智慧到家业务
                    {

                        AssembleReqManager.getInstance().setGoodsInfo(dataSource.get(posint).getProdOfferCode()
                                ,dataSource.get(posint).getProdOfferName()
                                ,dataSource.get(posint).getProdOfferDesc(),"KD","1","","","","11","","","","");

                        String priceCode = dataSource.get(posint).getBssCode();
                        FeeInfoQry feeInfoQry = AssembleReqManager.getInstance().getNetFeeReq("251723379126562816","", priceCode, dataSource.get(posint).getLowRate());
                        feeInfoQry.setService_type("9217");
                        intent = new Intent(this, NewNetPayActivity.class);
                        intent.putExtra("feeInfoQry", feeInfoQry);
                        intent.putExtra("schemeId", priceCode);
                        intent.putExtra("woTvProductId","");
                        intent.putExtra("busiMode", "15");
                        intent.putExtra("serviceType","");
                        intent.putExtra("KDandNR","");
                        intent.putExtra("bind_rela_type","");
                        intent.putExtra("accessType", "9217");
                        intent.putExtra("cb", "");
                        intent.putExtra("service_number", "");

                        startActivity(intent);
                        finish();
                    }
                    else {

                        // With nextStepFlag 1 the pick is forwarded to PhoneChoiceComboActivity
                        // and also saved on the OrderGoOnBean.
                        if(nextStepFlag == 1) {
                            Intent intent = new Intent(this, PhoneChoiceComboActivity.class);
                            intent.putExtra("code", proCode);
                            intent.putExtra("name", proName);
                            intent.putExtra("prodOfferDesc", prodOfferDesc);
                            intent.putExtra("firstMonthType", tv_firmoney_type.getText().toString());
                            intent.putExtra("scheme_id", scheme_id);
                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                            intent.putExtra("groupParamBean", groupParamBean);
                            intent.putExtra("title", title);

                            // Maps the chosen fee-type label to offer_eff_type, using the same
                            // 01–04 codes that getFirmoneyDate reads. For example, the label
                            // "首月半价" gives "03" in both the extra and the OrderGoOnBean. Empty
                            // text adds no offer_eff_type.
                            if (tv_firmoney_type.getText().toString() != "") {
                                if (tv_firmoney_type.getText().toString().equals("首月按量")) {
                                    intent.putExtra("offer_eff_type", "01");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("01");
                                }
                                if (tv_firmoney_type.getText().toString().equals("全月全量")) {
                                    intent.putExtra("offer_eff_type", "02");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("02");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月半价")) {
                                    intent.putExtra("offer_eff_type", "03");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("03");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月按天")) {
                                    intent.putExtra("offer_eff_type", "04");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("04");
                                }
                            }


                            // For "主副卡" the main number is passed on. On BSS this also sends the
                            // bssCode accepted by the sub-product check, otherwise the three ids
                            // read in initView.
                            if (title.equals("主副卡")) {
                                intent.putExtra("mainNumber", mainNumber);

                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                    intent.putExtra("productid", bssCode);
                                } else {
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("custId", custId);
                                    intent.putExtra("accId", accId);
                                }

                            }

                            // Stores the pick on the shared OrderGoOnBean and sets its flag to "5"
                            // before it is written out.
                            AssembleReqManager.getInstance().getOrderGoOnBean().setCode(proCode);
                            AssembleReqManager.getInstance().getOrderGoOnBean().setName(proName);
                            AssembleReqManager.getInstance().getOrderGoOnBean().setScheme_id(scheme_id);
                            AssembleReqManager.getInstance().getOrderGoOnBean().setProdOfferPrice(prodOfferPrice);
                            AssembleReqManager.getInstance().getOrderGoOnBean().setGroupParamBean(groupParamBean);
                            AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("5");

                            // A write failure is only printed; navigation to the next screen still
                            // happens.
                            try {
                                writeToFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            startActivity(intent);
                            finish();
                        }
                        else{
                            // The result branch sends the same pick data plus isResources but no
                            // title. Apart from offer_eff_type, it does not update the
                            // OrderGoOnBean or call writeToFile.
                            Intent intent = new Intent();

                            intent.putExtra("isResources",isResources);
                            intent.putExtra("code", proCode);
                            intent.putExtra("name", proName);
                            intent.putExtra("prodOfferDesc", prodOfferDesc);
                            intent.putExtra("firstMonthType", tv_firmoney_type.getText().toString());
                            intent.putExtra("scheme_id", scheme_id);
                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                            intent.putExtra("groupParamBean", groupParamBean);

                            if (tv_firmoney_type.getText().toString() != "") {
                                if (tv_firmoney_type.getText().toString().equals("首月按量")) {
                                    intent.putExtra("offer_eff_type", "01");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("01");
                                }
                                if (tv_firmoney_type.getText().toString().equals("全月全量")) {
                                    intent.putExtra("offer_eff_type", "02");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("02");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月半价")) {
                                    intent.putExtra("offer_eff_type", "03");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("03");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月按天")) {
                                    intent.putExtra("offer_eff_type", "04");
                                    AssembleReqManager.getInstance().getOrderGoOnBean().setOffer_eff_type("04");
                                }
                            }


                            if (title.equals("主副卡")) {
                                intent.putExtra("mainNumber", mainNumber);

                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                    intent.putExtra("productid", bssCode);
                                } else {
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("custId", custId);
                                    intent.putExtra("accId", accId);
                                }

                            }
                            // The caller receives result code 200 with these extras in its
                            // activity-result callback.
                            setResult(200,intent);
                            finish();
                        }

                    }


                } else {
                    ToastUtil.showToast(this, "请先选择商品");
                }
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;

            case R.id.rl_firmoneypay_type:
                // Reopens the picker with the options saved by the last getFirmoneyDate call.
                showBussinessDialog(stringArray);
                break;
        }


    }
    /**
     * One listener serves every page's adapter and treats position as an index into the full
     * dataSource. It validates the item, caches its fields for order_btn and keeps exactly one
     * item marked selected.
     */
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            posint = position;
            // The fee-type row appears only for these two titles on CBSS when the item has a
            // FirmonPayType. Otherwise it is hidden and its text cleared, so order_btn then sends
            // no offer_eff_type.
            if(title.equals("手机开户") || title.equals("携号入网"))
            {
                if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")
                        && !TextUtils.isEmpty(dataSource.get(position).getFirmonPayType())) {
                    rl_firmoneypay_type.setVisibility(View.VISIBLE);
                    getFirmoneyDate(dataSource.get(position).getFirmonPayType());
                } else {
                    rl_firmoneypay_type.setVisibility(View.GONE);
                    tv_firmoney_type.setText("");
                }
            }

            // goOn ends true only if some allowed code matches the item's BssCode. Example: with
            // list [A, B] and code B, i=0 sets false and i=1 sets true and stores bssCode B. With
            // code C every pass sets false and a toast is shown.
            if(title.equals("主副卡")  && AssembleReqManager.getInstance().getBussiness_type().equals("BSS"))
            {
                //需要判断附加产品是否允许主副卡办理
                for(int i = 0; i < sub_product_list.size(); i++)
                {
                    if(sub_product_list.get(i).equals(dataSource.get(position).getBssCode()))
                    {
                        goOn = true;
                        bssCode = dataSource.get(position).getBssCode();
                        break;
                    }
                    else
                    {
                        goOn = false;
                    }
                }
                if(!goOn)
                {
                    ToastUtil.showToast(mContext,"当前主卡不可办理此业务");
                }
            }

            // When rejected, hasSelection and the cached fields keep the previous accepted pick,
            // although posint already points at the new item.
            if(goOn) {

                hasSelection = 1;
                proCode = dataSource.get(position).getProdOfferCode();
                proName = dataSource.get(position).getProdOfferName();
                prodOfferDesc = dataSource.get(position).getProdOfferDesc();
                scheme_id = dataSource.get(position).getBssCode();
                prodOfferPrice = dataSource.get(position).getProdOfferPrice();
                isResources = dataSource.get(position).getIsResources();


                // Group orders get certify flag "0" for items with person type "2" and "1" for all
                // others.
                if (entrance.equals("group")) {
                    if (dataSource.get(position).getPersonType().equals("2"))
                    {
                        groupParamBean.setCertify_flag("0");
                    } else {
                        groupParamBean.setCertify_flag("1");
                    }

                }

                // Logs the cached code, name and scheme id of the accepted pick.
                Log.e("param=====>>>", proCode + "/" + proName + "/" + scheme_id);

                // The detail view shows the name alone, or the name and description on separate
                // lines when a description exists.
                if (TextUtils.isEmpty(dataSource.get(position).getProdOfferDesc())) {
                    detailView.setText(dataSource.get(position).getProdOfferName());
                } else {
                    detailView.setText(dataSource.get(position).getProdOfferName() + "\n" +
                            dataSource.get(position).getProdOfferDesc());
                }

                // Marks only the clicked item selected. Every page adapter is refreshed because
                // they all share dataSource, so a highlight on another page must clear too.
                for (int i = 0; i < dataSource.size(); i++) {
                    if (i == position) {
                        dataSource.get(i).setSelected(true);
                    } else {
                        dataSource.get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < gridAdapters.size(); i++) {
                    gridAdapters.get(i).notifyDataSetChanged();
                }


            }

        }
    };


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Clears the list and selection, and calls initUI with the empty list so stale pages and dots
     * disappear before the request. The proNme argument is sent as the proName filter; an empty
     * string is passed on first load.
     */
    public void getGoodsList(String proNme) {
        dataSource = new ArrayList<>();
        hasSelection = 0;
        initUI();
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> map = new HashMap<>();
        map.put("method", "commodityCenter/getGoodsOfferInfo");
        map.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        // serviceType depends on title, then on business type and entrance. accessType is "9217"
        // only for "智慧到家".
        if (title.equals("智慧到家")) {
            map.put("accessType", "9217");
            map.put("serviceType", "251723379126562816");
        } else {
            map.put("accessType", "");
            if (bus_type.equals("BSS")) {
                if (entrance.equals("group")) {
                    map.put("serviceType", "171261137411616561");
                } else {
                    map.put("serviceType", "170801435262003016");
                }

            } else {
                map.put("serviceType", "170801434582003010");
            }
        }


        // The request also carries the logged-in user's name as workNo.
        map.put("workNo", DataManager.getInstance().getUserInfo().userName);
        map.put("proName", proNme);
        // is_other_network is "1" when user_num is "0" or getIs36 is not "36"; otherwise the key
        // is left out.
        if (user_num.equals("0")) {
            map.put("is_other_network", "1");
        } else {
            if (!AssembleReqManager.getInstance().getIs36().equals("36")) {
                map.put("is_other_network", "1");
            }
        }
        OkHttpUtils.getInstance(this);
        // The Handler is created on the thread that calls getGoodsList, so the response is handled
        // there. The progress dialog is hidden first on every outcome.
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChooseProductActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:

                        GoodsListRespBean goodsListRespBean;
                        // If parsing fails, the method just returns and the list stays empty.
                        try {
                            goodsListRespBean = new Gson().fromJson(msg.obj.toString(),
                                    GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only code "0000" counts as success; any other code shows the server's
                        // detail text.
                        if (goodsListRespBean.getCode().equals("0000")) {

                            dataSource = goodsListRespBean.getGoodsOfferList();

                            // For "手机开户" and "携号入网", two fixed categories are always dropped. BSS
                            // keeps only category 170251112292000068 and CBSS keeps only
                            // 170151439562000274. For other titles, BSS keeps only
                            // 181051432062000223 and every other business type keeps only
                            // 181251437482000193.
                            if(!title.equals("智慧到家")) {
                                // 按业务类型过滤商品分类
                                if (title.equals("手机开户") || title.equals("携号入网") ) {
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (dataSource.get(i).getOfferCat().equals("181251437482000193") || dataSource.get(i).getOfferCat().equals("181051432062000223") || (!dataSource.get(i).getOfferCat().equals("170251112292000068") && AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) || (!dataSource.get(i).getOfferCat().equals("170151439562000274") && AssembleReqManager.getInstance().getBussiness_type().equals("CBSS"))) {
                                            // The i-- after remove makes the next pass check the
                                            // element that shifted into slot i. Example: for [X,
                                            // Y] with X removed at i=0, i becomes 0 again and Y is
                                            // checked.
                                            dataSource.remove(i);
                                            i--;
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                            if (!dataSource.get(i).getOfferCat().equals("181051432062000223")) {
                                                dataSource.remove(i);
                                                i--;
                                            }
                                        } else {
                                            if (!dataSource.get(i).getOfferCat().equals("181251437482000193")) {
                                                dataSource.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }


                            // Rebuilds the pages from the filtered list.
                            initUI();
                        } else {
                            ToastUtil.showToast(PhoneChooseProductActivity.this, goodsListRespBean.getDetail());
                        }
                        break;

                }
            }
        });

    }

    /**
     * Builds one GridView page per mPageSize items. Each GoodsAdapter gets the whole dataSource
     * plus its page index, and all of them share onItemClickListener. Example: 20 items give
     * ceil(20/9) = 3 pages and 3 dots. An empty list gives 0 pages and no dots.
     */
    public void initUI() {
        gridAdapters = new ArrayList<>();
        totalPage = (int) Math.ceil(dataSource.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // gridAdapter keeps only the last page's adapter; gridAdapters holds all of them for
            // the refresh done in onItemClick.
            gridAdapter = new GoodsAdapter(this, dataSource, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        comboViewPager.setAdapter(viewPagerAdapter);
        ivPoints = new ImageView[totalPage];
        Log.e("conut", "" + ivPoints.length);
        // Old dots are cleared so repeated initUI calls do not stack them.
        pointsLayout.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            // Page 0 starts highlighted, because the new adapter shows the first page.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            ivPoints[i].setPadding(8, 8, 8, 8);
            pointsLayout.addView(ivPoints[i]);
        }
    }


    List<String> sub_product_list;

    /**
     * Splits on a literal dot, since the regex escapes it. Example: "A.B" gives [A, B].
     * Arrays.asList returns a fixed-size list backed by the array.
     */
    private List<String> stringToList(String sub_product) {

        String[] strArr = sub_product.split("\\.");
        return Arrays.asList(strArr);
    }


    /**
     * Adds a label for each code the type string contains, in 01–04 order. Example: "01,03" gives
     * [首月按量, 首月半价]. The first label is preselected, then the picker opens.
     */
    private void getFirmoneyDate(String type) {
        List<String> data = new ArrayList<String>();
        if (type.contains("01")) {
            data.add("首月按量");
        }
        if (type.contains("02")) {
            data.add("全月全量");
        }
        if (type.contains("03")) {
            data.add("首月半价");
        }
        if (type.contains("04")) {
            data.add("首月按天");
        }
        stringArray = data.toArray(new String[data.size()]);
        tv_firmoney_type.setText(stringArray[0]);
        showBussinessDialog(stringArray);
    }
    /**
     * Shows a bottom-anchored dialog that is full screen width and half screen height and lists
     * data. The content view and size are applied after show(). The local TextView named title
     * hides the activity's title field inside this method.
     */
    public void showBussinessDialog(final String[] data) {
        BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(this);
        bussinessTypeAdapter.setData(data);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.alert_dev_channel, null);
        ListView dev_list = layout.findViewById(R.id.lv_alert_dev);
        dev_list.setAdapter(bussinessTypeAdapter);
        Button btn = layout.findViewById(R.id.bt_alert_dev);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText(getText(R.string.bussiness_type));
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        alert.getWindow().setContentView(layout);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        alert.getWindow().setAttributes(lp);
        alert.getWindow().setGravity(Gravity.BOTTOM);
        dev_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row replaces the fee-type text. The close button dismisses without a
                // change, keeping the preselected label.
                tv_firmoney_type.setText(data[position]);
                alert.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }
}
