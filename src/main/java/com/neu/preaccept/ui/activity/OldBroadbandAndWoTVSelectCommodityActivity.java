/*
 * Lets the user pick one broadband-plus-TV goods offer from a server-supplied list and pass it on
 * to the gift-selection screen. initData copies order and shipping extras from the launching
 * intent and calls getGoodsData. Its handler refills the shared list, resets selectedIndex and
 * calls myInitData, which rebuilds the paged grid and its dot indicator. A grid item click sets
 * selectedIndex and flags that offer as selected. The order button forwards the extras and the
 * chosen offer to the next activity, and a result code of 99 coming back closes this screen with
 * 99 too.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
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
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.MyEventGoodAdapter;
import com.neu.preaccept.ui.view.FNRadioGroup;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class description:选择商品（宽带+沃TV）
 */

public class OldBroadbandAndWoTVSelectCommodityActivity extends BaseActivity {

    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.event_detail)
    TextView detailView;

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.activity_type_group)
    FNRadioGroup typeGroup;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.search_text)
    SearchView search_text;

    private ComboViewPagerAdapter viewPagerAdapter;

    //ViewPager每页GridView Adapter
    private MyEventGoodAdapter gridAdapter;
    /**
     * Holds one adapter per ViewPager page, all built over the same list, so a selection change
     * must notify every one of them.
     */
    private ArrayList<MyEventGoodAdapter> gridAdapters;
    //总页数
    private int totalPage;
    //每页个数
    private int mPageSize = 9;

    //点
    private ImageView[] ivPoints;
    //网格装载集合
    private List<View> viewPagerList;

    /**
     * The same instance is handed to every page adapter and is cleared and refilled in place on
     * each successful query.
     */
    private List<GoodsListRespBean.GoodsOfferListBean> list;

    String SERIAL_NUMBER = "";
    String serviceId = "";
    String out_orderId = "";
    String standard_addr_id = "";
    String prod_offer_code = "";//商品id
    String prod_offer_name = "";//商品名称
    String ship_name;//收货人姓名
    String ship_addr;//收货人详细地址
    String ship_phone;//收货人手机号
    String serviceType = "";

    /**
     * Index into list of the chosen offer, or -1 when none is chosen; reset to -1 after every
     * successful reload so an old index cannot point into a new list.
     */
    int selectedIndex = -1;

    boolean isDebug = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_old_broadband_and_wotv_select_commodity;
    }

    @Override
    protected void initView() {

        // Locked closed so the filter drawer cannot be swiped open; openDrawer from the
        // select_combo button still opens it.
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
        //SearchView
        search_text.setSubmitButtonEnabled(true);

        // Submitting reruns the goods query with the typed text as proName and the same fixed
        // service type code used in initData; returning false leaves the SearchView's default
        // submit handling in place.
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getGoodsData("170502123552000755", "", query);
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
        // Extras are read as they come; any that are absent stay null and are forwarded as null by
        // the order button.
        SERIAL_NUMBER = getIntent().getStringExtra("SERIAL_NUMBER");
        serviceId = getIntent().getStringExtra("serviceId");
        out_orderId = getIntent().getStringExtra("out_orderId");
        standard_addr_id = getIntent().getStringExtra("standard_addr_id");
        ship_name = getIntent().getStringExtra("ship_name");
        ship_addr = getIntent().getStringExtra("ship_addr");
        ship_phone = getIntent().getStringExtra("ship_phone");
        serviceType = getIntent().getStringExtra("serviceType");
        list = new ArrayList<>();
        // The first load passes empty accessType and proName.
        getGoodsData("170502123552000755", "", "");
    }

    //数据处理
    private void myInitData() {
        gridAdapters = new ArrayList<>();
        //确定总页数
        totalPage = (int) Math.ceil(list.size() * 1.0 / mPageSize);
        //每个ViewPager的视图是一个GridView
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            // 为viewpager添加view
            GridView view = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            // Each adapter gets the whole list plus its page index and page size; the slicing into
            // pages happens inside MyEventGoodAdapter.
            gridAdapter = new MyEventGoodAdapter(this, list, i, mPageSize);
            view.setAdapter(gridAdapter);
            viewPagerList.add(view);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);

        }
        // 每个页面的GridView集合
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        //设置适配器
        comboViewPager.setAdapter(viewPagerAdapter);
        //第一个停留加橙色
        ivPoints = new ImageView[totalPage];
        // Cleared first because myInitData runs after every successful query and would otherwise
        // append a further set of dots.
        pointsLayout.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }
            //设置小点四周内边距
            ivPoints[i].setPadding(8, 8, 8, 8);
            //添加小球到页面
            pointsLayout.addView(ivPoints[i]);
        }
        // Recolours every dot on each page change so only the current page's dot is orange.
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
                //调出侧滑筛选页
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_btn:
                //清空选择
                typeGroup.clearCheck();
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:
                //跳转
                if (selectedIndex != -1) {
                    Intent intent = new Intent(this, OldBroadbandAndWoTVSelectGiftActivity.class);
                    intent.putExtra("SERIAL_NUMBER", SERIAL_NUMBER);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("out_orderId", out_orderId);
                    intent.putExtra("standard_addr_id", standard_addr_id);
                    intent.putExtra("ship_name", ship_name);
                    intent.putExtra("ship_addr", ship_addr);
                    intent.putExtra("ship_phone", ship_phone);
                    intent.putExtra("serviceType", serviceType);

                    Bundle bundle = new Bundle();
                    // The chosen offer is passed as a Serializable under the key
                    // "GoodsOfferEleBean".
                    bundle.putSerializable("GoodsOfferEleBean",list.get(selectedIndex));

                    intent.putExtras(bundle);

                    // Request code 99; onActivityResult checks only the result code, not this
                    // request code.
                    startActivityForResult(intent, 99);
                } else {
                    ToastUtil.showToast(this, "请先选择商品");
                }
                break;
        }
    }


    /**
     *商品查询
     * @param serviceTypeCode
     * @param accessType
     * @param proName
     */
    public void getGoodsData(String serviceTypeCode, String accessType, String proName) {
        // The progress shown here is hidden at the start of handleMessage, whatever message
        // arrives.
        showProgress(getString(R.string.app_tips_loading));

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        params.put("accessType", accessType);
        params.put("serviceType", serviceTypeCode);
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        params.put("proName", proName);

        OkHttpUtils.getInstance(this);
        // The Handler is bound to the looper of the calling thread, which here is the UI thread,
        // so handleMessage can update views directly.
        OkHttpUtils.post(Const.URL_GOODS_QRY, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean goodsListRespBean;
                        try {
                            // A response that fails to parse is logged and dropped, leaving the
                            // current list and pages as they were.
                            goodsListRespBean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only code "0000" replaces the data; any code that isTimeout flags, or
                        // any other code, leaves the list and pages untouched.
                        if (goodsListRespBean != null && !isTimeout(goodsListRespBean.getCode())) {
                            if (TextUtils.equals("0000", goodsListRespBean.getCode())) {
                                List<GoodsListRespBean.GoodsOfferListBean> beanList = goodsListRespBean.getGoodsOfferList();
                                list.clear();
                                list.addAll(beanList);
                                selectedIndex = -1;
                                myInitData();
                            }
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVSelectCommodityActivity.this, R.string.app_connnect_failure);
                        break;
                }
            }
        });
    }

    MyEventGoodAdapter.OnItemClickListener onItemClickListener = new MyEventGoodAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int positon) {
            // positon is used as an index into the whole list, not into one page.
            selectedIndex = positon;
            detailView.setText(list.get(positon).getProdOfferName());
            prod_offer_code = list.get(positon).getProdOfferCode();
            prod_offer_name = list.get(positon).getProdOfferName();
            // Exactly one offer ends up selected; every page adapter is then refreshed because the
            // previous selection may sit on another page.
            for (int k = 0; k < list.size(); k++) {
                if (k == positon) {
                    list.get(k).setSelected(true);
                } else {
                    list.get(k).setSelected(false);
                }

            }
            for (int j = 0; j < gridAdapters.size(); j++) {
                gridAdapters.get(j).notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 99 from the gift screen is passed on: this activity returns 99 to its own
        // caller and finishes, so the chain of screens closes together.
        if (resultCode == 99) {
            setResult(99);
            finish();
        }

    }
}
