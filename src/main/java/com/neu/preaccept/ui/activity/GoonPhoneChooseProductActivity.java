/*
 * Lets the user pick one goods offer from a paged grid and passes the choice on to the next step
 * of the order. initData reads the saved order title from a "go on" file, the intent extras and
 * the shared AssembleReqManager values, then calls getGoodsList. getGoodsList filters the server
 * reply by offer category, using the title and business type, and hands it to initUI, which builds
 * one GridView page per nine offers plus matching indicator dots. Tapping an offer runs
 * onItemClickListener, which checks it, records its code, name, scheme and price, and marks it as
 * the only selected entry. The order button then either starts the next screen or returns the
 * choice with result code 200, depending on the "flag" extra.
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
import android.view.Window;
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
import com.neu.preaccept.bean.OrderGoOnBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品
 */

public class GoonPhoneChooseProductActivity extends BaseActivity {

    /**
     * Locked closed in initView, so it cannot be swiped open; only select_combo opens it and
     * complete_btn closes it.
     */
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.search_text)
    SearchView search_text;
    /**
     * Its listener ignores every position, so the only effect in this class is reset_btn clearing
     * the check.
     */
    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;
    @BindView(R.id.back)
    ImageButton back; //返回按钮
    @BindView(R.id.points)
    LinearLayout pointsLayout;//viewpager点
    @BindView(R.id.select_combo)
    TextView select_combo; // 产品描述
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.event_detail)
    TextView detailView; //事件描述
    @BindView(R.id.rl_firmoneypay_type)
    RelativeLayout rl_firmoneypay_type;// 月租按量类型（全月全量,首月按量,首月半价,首月按天）
    /**
     * Its text is the chosen pay type: order_btn maps it to an offer_eff_type code from 01 to 04,
     * and an empty text sends no code.
     */
    @BindView(R.id.tv_firmoney_type)
    TextView tv_firmoney_type;

    private ComboViewPagerAdapter viewPagerAdapter;
    private List<View> viewPagerList;
    private GoodsAdapter gridAdapter;
    /**
     * Equals ceil(offers / mPageSize); for example 20 offers give 3 pages.
     */
    private int totalPage; //总的页数
    private int mPageSize = 9; //每页显示的最大的数量
    /**
     * Sized to totalPage and rebuilt by initUI; the page-change listener indexes it by page
     * number.
     */
    private ImageView[] ivPoints;  //页码指示点
    private Intent intent;

    GroupParamBean groupParamBean;
    /**
     * When present, the saved OrderGoOnBean read from this file supplies title.
     */
    String goonfileName;// 继续走文件名
    String orderId = "";
    String serviceId = "";
    String name;
    String addr;
    String outOrderId = "";
    String order_id = "";
    String phone;
    String fee = "";
    String flag = "";
    String proName = "";
    String proCode = "";
    String scheme_id = "";
    String prodOfferPrice = "";
    String user_num = "";
    String entrance = "";
    String bus_type = "";
    /**
     * Drives most branches here; while it stays "" none of the 手机开户, 主副卡 or 智慧到家 paths are taken.
     */
    String title = "";
    // bss
    String mainNumber = "";
    String productid = "";
    String userId = "";
    String custId = "";
    String accId = "";
    String sub_product = "";
    /**
     * Starts true and is cleared only by the BSS 主副卡 membership check, so for other titles every
     * tapped offer is accepted.
     */
    boolean goOn = true;
    /**
     * Defaults to 1 when the "flag" extra is missing; 1 starts PhoneChoiceComboActivity, and any
     * other value returns the choice to the caller.
     */
    public int nextStepFlag;

    /**
     * Built from the dot-separated "sub_product_list" extra; a tapped offer must have its bssCode
     * in this list under BSS 主副卡.
     */
    List<String> sub_product_list;
    /**
     * One adapter per page, all sharing dataSource, so notifying each one redraws the selection
     * marks on every page.
     */
    private ArrayList<GoodsAdapter> gridAdapters;  //GridView的适配器
    /**
     * Replaced wholesale by each successful response and then filtered in place.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;

    /**
     * Set only when the BSS 主副卡 check finds a match; order_btn sends it as "productid".
     */
    String bssCode = "";
    /**
     * Index into dataSource of the last tapped offer; the 智慧到家 order path reads the offer fields
     * through it.
     */
    int posint;
    /**
     * initUI resets this to 0, so a new search result drops any earlier choice.
     */
    int hasSelection = 0;//是否选择商品 0 未选择 1 已选择商品

    OrderGoOnBean orderGoOnBean = new OrderGoOnBean();
    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_choose_product;
    }

    /**
     * Filled by getFirmoneyDate and reused when rl_firmoneypay_type is tapped to reopen the
     * dialog.
     */
    private String[] stringArray; // 月租按量类型（全月全量,首月按量,首月半价,首月按天）


    /**
     * position is used directly as an index into dataSource, across all pages.
     */
    GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Stored before any check, so it changes even when the offer is later rejected.
            posint = position;
             // 判断 手机开户业务   主副卡 只能 BSS
            if (title.equals("手机开户")) {
                // 月租按量类型（全月全量,首月按量,首月半价,首月按天）
                if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")
                        && !TextUtils.isEmpty(dataSource.get(position).getFirmonPayType())) {
                    // getFirmoneyDate puts the first listed type into tv_firmoney_type and opens
                    // the picker at once.
                    rl_firmoneypay_type.setVisibility(View.VISIBLE);
                    getFirmoneyDate(dataSource.get(position).getFirmonPayType()); //活动下的月租按量判断
                } else {
                    rl_firmoneypay_type.setVisibility(View.GONE);
                    // Clearing the text makes order_btn send no offer_eff_type for offers without
                    // a pay type.
                    tv_firmoney_type.setText("");
                }
            }
           // Example: sub_product "a.b" gives [a, b]; tapping an offer with bssCode b sets goOn
           // false at index 0, then true at index 1 and stops. An empty list leaves goOn at its
           // previous value.
           if (title.equals("主副卡") && AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                //  关联商品校验

                for (int i = 0; i < sub_product_list.size(); i++) {
                    if (sub_product_list.get(i).equals(dataSource.get(position).getBssCode())) {
                        goOn = true;
                        bssCode = dataSource.get(position).getBssCode();
                        break;
                    }
                    // Reached only after a mismatch, so goOn ends false only when no entry
                    // matches.
                    goOn = false;
                }
                if (!goOn) {
                    ToastUtil.showToast(mContext, "当前主卡不可办理此业务");
                }
            }
            // A rejected offer leaves the earlier selection, its fields and hasSelection
            // untouched.
            if (goOn) {
                hasSelection = 1;
                proCode = dataSource.get(position).getProdOfferCode();
                proName = dataSource.get(position).getProdOfferName();
                scheme_id = dataSource.get(position).getBssCode();
                prodOfferPrice = dataSource.get(position).getProdOfferPrice();

                if (entrance.equals("group") ) {
                    // 判断是否实名制启停
                    if (dataSource.get(position).getPersonType().equals("2")){
                        groupParamBean.setCertify_flag("0");
                    }else {
                        groupParamBean.setCertify_flag("1");
                    }
                }

                Log.e("param=====>>>", proCode + "/" + proName + "/" + scheme_id);
                // Falls back to the offer name when the description is empty.
                if (TextUtils.isEmpty(dataSource.get(position).getProdOfferDesc())) {
                    detailView.setText(dataSource.get(position).getProdOfferName());
                } else {
                    detailView.setText(dataSource.get(position).getProdOfferDesc());
                }
                // Keeps exactly one offer marked as selected across the whole list.
                for (int j = 0; j < dataSource.size(); j++) {
                    if (j == position) {
                        dataSource.get(j).setSelected(true);
                    } else
                        dataSource.get(j).setSelected(false);
                }
                for (int i = 0; i < gridAdapters.size(); i++) {
                    gridAdapters.get(i).notifyDataSetChanged();//通知GridView的适配器页面发生了改变
                }
            }
        }
    };

    @Override
    protected void initView() {

        // title starts as "", so this branch runs only if initData has already set it from the
        // saved file.
        if (title.equals("主副卡") ) {
            mainNumber = getIntent().getStringExtra("mainNumber");
            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                productid = getIntent().getStringExtra("productid");
                sub_product = getIntent().getStringExtra("sub_product_list");
                // The extra is one dot-separated string, split by stringToList.
                sub_product_list = stringToList( sub_product);
            } else {
                userId = getIntent().getStringExtra("userId");
                custId = getIntent().getStringExtra("custId");
                accId = getIntent().getStringExtra("accId");
            }
        }

        nextStepFlag = getIntent().getIntExtra("flag", 1);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        typeGroup.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int position) {
                // Every position falls into default, so selecting a radio button does nothing
                // here.
                switch (position) {
                    default:
                        break;
                }
            }
        });

        search_text.setSubmitButtonEnabled(true);
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Reruns the query with the text as proName; a "0000" reply rebuilds the pages and
                // clears the selection. Returning false leaves the SearchView's default handling
                // in place.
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
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        goonfileName = getIntent().getStringExtra("fileName");
        if (goonfileName != null && !goonfileName.equals("")) {
            // title comes only from this saved file; without a file name it stays "".
            orderGoOnBean = getBaseFileData(goonfileName);
            title = orderGoOnBean.getTitle();
        }
        serviceId = getIntent().getStringExtra("serviceId");
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        phone = getIntent().getStringExtra("ship_phone");
        // These are read once from the shared manager, though onItemClick and onClick query the
        // business type again each time.
        user_num = AssembleReqManager.getInstance().getUser_num();
        entrance = AssembleReqManager.getInstance().getEntrance();
        bus_type = AssembleReqManager.getInstance().getBussiness_type();
        // Group entry expects the bean in the intent; any other entry gets a new empty bean so
        // later putExtra calls still have one to send.
        if (entrance.equals("group")) {
            groupParamBean = (GroupParamBean) getIntent().getSerializableExtra("groupParamBean");
        } else {
            groupParamBean = new GroupParamBean();
        }

        // The first load uses an empty keyword.
        getGoodsList("");
        comboViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //viewpager滑动页面发生改变时，修改对应的指示点
            @Override
            public void onPageSelected(int position) {
                // Colours the dot of the shown page orange and every other dot gray.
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

    @OnClick({R.id.back, R.id.reset_btn, R.id.order_btn, R.id.select_combo, R.id.complete_btn, R.id.rl_firmoneypay_type})
    public void  onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reset_btn:
                typeGroup.clearCheck();
                break;
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:
                // Without a tapped and accepted offer, nothing is sent and only a toast is shown.
                if (hasSelection==1){
                    if (title.equals("智慧到家")) {
                        // The 智慧到家 path stores the offer in the shared manager, builds a fee query
                        // from its scheme and low rate, and goes straight to NewNetPayActivity
                        // with fixed extras, skipping the combo screen.
                        AssembleReqManager.getInstance().setGoodsInfo(dataSource.get(posint).getProdOfferCode(),dataSource.get(posint).getProdOfferName(),dataSource.get(posint).getProdOfferDesc(),"KD", "1","","","","11","","", "", "");
                        String schemeId = dataSource.get(posint).getBssCode();
                        FeeInfoQry feeInfoQry = AssembleReqManager.getInstance().getNetFeeReq("251723379126562816", "",schemeId, dataSource.get(posint).getLowRate());
                        feeInfoQry.setService_type("9217");
                        intent = new Intent(this, NewNetPayActivity.class);
                        intent.putExtra("feeInfoQry",feeInfoQry);
                        intent.putExtra("schemeId",schemeId);
                        intent.putExtra("woTvProductId","");
                        intent.putExtra("busiMode", "15");
                        intent.putExtra("serviceType", "");
                        intent.putExtra("KDandNR", "");
                        intent.putExtra("bind_rela_type", "");
                        intent.putExtra("accessType", "9217");
                        intent.putExtra("cb", "");
                        intent.putExtra("service_number", "");
                        startActivity(intent);
                        finish();
                    } else {
                        // Here 1 starts the combo screen with title and pay type; any other value
                        // returns only the offer fields and the 主副卡 extras.
                        if (nextStepFlag == 1) {
                            Intent intent = new Intent(this, PhoneChoiceComboActivity.class);
                            intent.putExtra("code", proCode);
                            intent.putExtra("name", proName);
                            intent.putExtra("scheme_id", scheme_id);
                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                            intent.putExtra("groupParamBean", groupParamBean);
                            intent.putExtra("title", title);
                            // The text set by getFirmoneyDate or the dialog maps back to the same
                            // codes, e.g. "首月半价" gives "03".
                            if (!tv_firmoney_type.getText().toString().equals("")) {
                                if (tv_firmoney_type.getText().toString().equals("首月按量")) {
                                    intent.putExtra("offer_eff_type", "01");
                                }
                                if (tv_firmoney_type.getText().toString().equals("全月全量")) {
                                    intent.putExtra("offer_eff_type", "02");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月半价")) {
                                    intent.putExtra("offer_eff_type", "03");
                                }
                                if (tv_firmoney_type.getText().toString().equals("首月按天")) {
                                    intent.putExtra("offer_eff_type", "04");
                                }
                            }

                            if (title.equals("主副卡") ) {
                                intent.putExtra("mainNumber", mainNumber);
                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                    // Under BSS the matched bssCode is sent as productid, not the
                                    // productid extra read in initView.
                                    intent.putExtra("productid", bssCode);
                                } else {
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("custId", custId);
                                    intent.putExtra("accId", accId);
                                }
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("code", proCode);
                            intent.putExtra("name", proName);
                            intent.putExtra("scheme_id", scheme_id);
                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                            intent.putExtra("groupParamBean", groupParamBean);
                            if (title.equals("主副卡") ) {
                                intent.putExtra("mainNumber", mainNumber);
                                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                    intent.putExtra("productid", bssCode);
                                } else {
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("custId", custId);
                                    intent.putExtra("accId", accId);
                                }
                            }
                            // Result code 200 carries the choice back to the activity that started
                            // this one for a result.
                            setResult(200, intent);
                            finish();
                        }

                    }
                }else {
                    ToastUtil.showToast(this,"请先选择商品");
                }
                break;
            case R.id.rl_firmoneypay_type:
                // Reopens the picker with the types from the last offer that had a pay type.
                showBussinessDialog(stringArray);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 获取商品列表
    public void getGoodsList(String keyword) {
        // The list is created before the first request is sent. The visible pages are rebuilt only when
        // a "0000" response arrives.
        if (dataSource == null) {
            dataSource = new ArrayList<>();
        }
        // hideProgress runs first for every message the handler receives, whether it reports
        // success or failure.
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> params = new HashMap<>();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        // 智慧到家
        if (title.equals("智慧到家")) {
            params.put("accessType","9217");
            params.put("serviceType","251723379126562816");
        }else {
            params.put("accessType", "");

            if (bus_type.equals("BSS")) {
                if (entrance.equals("group")){
                    params.put("serviceType", "171261137411616561");
                }else {
                    params.put("serviceType", "170801435262003016");
                }
            } else {
                params.put("serviceType", "170801434582003010");
            }
        }
        // workNo is the logged-in user's name from DataManager.
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        params.put("proName", keyword);
        // is_other_network is sent as "1" when user_num is "0" or the is36 value is not "36";
        // otherwise it is left out.
        if (user_num.equals("0") || !(AssembleReqManager.getInstance().getIs36().equals("36"))) {
            params.put("is_other_network", "1");
        }
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean goodsBean;
                        // A reply that fails to parse is dropped after the progress is hidden, so
                        // the old pages stay.
                        try {
                            goodsBean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only code "0000" replaces dataSource; any other code shows its detail
                        // text and keeps the current pages.
                        if (goodsBean.getCode().equals("0000")) {
                            dataSource = goodsBean.getGoodsOfferList();
                            if (!title.equals("智慧到家")) {
                                if (title.equals("手机开户")) {
                                    // Each removal is followed by i-- so the element shifted into
                                    // slot i is checked next; e.g. removing index 0 of [X, Y]
                                    // steps back to -1, then re-checks index 0, which is now Y.
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        // 按商品类别过滤，BSS 与 CBSS 分别保留对应类别
                                        if (dataSource.get(i).getOfferCat().equals("181051432062000223") || dataSource.get(i).getOfferCat().equals("181251437482000193")){
                                                dataSource.remove(i);
                                                i--;
                                        } else if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS") && !dataSource.get(i).getOfferCat().equals("170251112292000068")) {
                                            dataSource.remove(i);
                                            i--;
                                        } else if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")&& !dataSource.get(i).getOfferCat().equals("170151439562000274")) {
                                            dataSource.remove(i);
                                            i--;
                                        }
                                    }
                                } else { // 其他业务按 BSS / CBSS 各保留一个类别
                                    // Other titles keep a single category: the first category
                                    // dropped above for BSS, and the second for any other business
                                    // type.
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                            if (!dataSource.get(i).getOfferCat().equals("181051432062000223")) {
                                                dataSource.remove(i);
                                                i--;
                                            }
                                        } else{
                                            if (!dataSource.get(i).getOfferCat().equals("181251437482000193")) {
                                                dataSource.remove(i);
                                                i--;
                                            }
                                        }

                                    }
                                }
                            }
                            // Reached for every "0000" reply, including 智慧到家, whose list is not
                            // filtered.
                            initUI();
                        } else {
                            ToastUtil.showToast(GoonPhoneChooseProductActivity.this, goodsBean.getDetail());
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoonPhoneChooseProductActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds all pages, adapters and dots from dataSource, replacing the previous ones.
     */
    public void initUI() {
        /**初始化总页数**/
        gridAdapters = new ArrayList<>();//重新初始化适配器列表
        hasSelection = 0;
        totalPage = 0;
        // Example: 20 offers give ceil(20 / 9.0) = 3 pages; an empty list gives 0 pages and no
        // dots.
        totalPage = (int) Math.ceil(dataSource.size() * 1.0 / mPageSize);

        /**initComboViewPager**/
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            // 每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // Every adapter gets the whole list plus its page index and page size.
            gridAdapter = new GoodsAdapter(this, dataSource, i, mPageSize);//传入页码
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter); //每次新增一个适配器
            // All pages share one listener, so selection logic runs the same on any page.
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        comboViewPager.setAdapter(viewPagerAdapter);

        /**initComboPoints**/
        /**创建imageView数组**/
        ivPoints = new ImageView[totalPage];
        Log.e("conut", "" + ivPoints.length);
        // Old dots are removed first so repeated searches do not pile up extra indicators.
        pointsLayout.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            // Marks the first dot as the active page.
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            ivPoints[i].setPadding(8, 8, 8, 8);//设置指示点的内边距
            pointsLayout.addView(ivPoints[i]); //往LinearLayout里面添加指示点
        }
    }

    // 按点号分隔转List
    private List<String> stringToList(String str) {
        // The dot is escaped because split takes a regular expression; "a.b.c" gives [a, b, c].
        // Arrays.asList returns a fixed-size list.
        String s[] = str.split("\\.");
        return Arrays.asList(s);
    }

    // 月租按量类型（全月全量,首月按量,首月半价,首月按天）
    private void getFirmoneyDate(String str) {
        List<String> list = new ArrayList<>();
        if (str.contains("01")) {
            list.add("首月按量");
        }
        if (str.contains("02")) {
            list.add("全月全量");
        }
        if (str.contains("03")) {
            list.add("首月半价");
        }
        if (str.contains("04")) {
            list.add("首月按天");
        }
        stringArray = list.toArray(new String[list.size()]);
        tv_firmoney_type.setText(stringArray[0]);
        showBussinessDialog(stringArray);
    }


    /**
     * Shows a full-width, half-height dialog at the bottom of the screen; tapping a row writes
     * that type into tv_firmoney_type and closes it, while the button closes it and keeps the
     * current text.
     */
    public void showBussinessDialog(final String[] data) {

        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lv = view.findViewById(R.id.lv_alert_dev);
        lv.setAdapter(adapter);

        Button bt_submit = view.findViewById(R.id.bt_alert_dev);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom view is set on the window after show(), so it replaces the content the dialog
        // installs while showing.
        dialog.show();
        Window w = dialog.getWindow();
        w.setContentView(view);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lps = dialog.getWindow().getAttributes();
        // Sizes come from the default display: full width and half of its height.
        lps.width = (d.getWidth());
        lps.height = (d.getHeight() / 2);
        dialog.getWindow().setAttributes(lps);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_firmoney_type.setText(data[position]);
                dialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
