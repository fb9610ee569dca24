/*
 * Shows a package-list screen. initData builds ten placeholder products and splits them into
 * ViewPager pages of up to nine grid cells each. It adds one indicator dot per page and hands the
 * same products to a second grid. Tapping a grid cell marks that product selected and refreshes
 * every page adapter. The page listener keeps only the current page's dot orange. A right-hand
 * filter drawer, locked against swipe gestures, is opened and closed by buttons. initView also
 * posts a package query, showing a progress indicator until the reply comes back.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BroadBandFeeGoodsBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.PackageListModel;
import com.neu.preaccept.ui.adapter.ComboGridAdapter;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.PhoneEventAdapter;
import com.neu.preaccept.ui.bean.ProdctBean;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐列表
 */
public class PhoneComboListActivity extends BaseActivity {
    @BindView(R.id.combo_viewpager)
    ViewPager comboViewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.combo_details)
    TextView detailView;
    @BindView(R.id.event_gridview)
    GridView evenGridView;
    @BindView(R.id.event_details)
    TextView eventView;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.area_group)
    RadioGroup areaGroup;
    @BindView(R.id.price_group)
    RadioGroup priceGroup;
    @BindView(R.id.lowest_price_edit)
    EditText lowestText;
    @BindView(R.id.highest_price_edit)
    EditText highestText;
    /**
     * Number of cells per ViewPager page. Together with the list size it sets totalPage, and it is
     * also passed to every page adapter.
     */
    private int mPageSize = 9;
    private int totalPage;    //定义一个全局变量的总页数
    /**
     * One adapter per page, kept so a selection change can refresh all pages and not only the
     * visible one.
     */
    private ArrayList<ComboGridAdapter> gridAdapters;
    private ComboGridAdapter gridAdapter;    //定义一个适配器的对象
    private ComboViewPagerAdapter viewPagerAdapter;
    private PhoneEventAdapter eventAdapter;
    private List<View> viewPagerList;    //定义一个viewpager显示的list容器
    private List<ProdctBean> listDatas;    //定义显示数据的ListArrays
    private Intent intent;
    /**
     * Has one entry per page, so index k is the dot for page k.
     */
    private ImageView[] ivPoints;    //定长为数据空间大小，用于显示底部的点个数

    @Override
    protected void initView() {
        //不允许使用手势打开
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        detailView.setText("8个套餐档位400MB到11GB任您挑选。\n流量超出不用担心，超出套餐外流量每GB仅需60元（0-200MB，按照0.3元/MB计费，超过200MB以后按60元/GB计费)。\n当套餐外流量计费达到600元以后，国内流量不再计费，直至15GB后系统自动关闭数据网络，次月自动打开。\n数据总流量达到40GB以后系统自动关闭数据网络，当月不再开放，次月自动打开");
        eventView.setText("8个套餐档位400MB到11GB任您挑选。\n流量超出不用担心，超出套餐外流量每GB仅需60元（0-200MB，按照0.3元/MB计费，超过200MB以后按60元/GB计费)。\n当套餐外流量计费达到600元以后，国内流量不再计费，直至15GB后系统自动关闭数据网络，次月自动打开。\n数据总流量达到40GB以后系统自动关闭数据网络，当月不再开放，次月自动打开");

        areaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        //获取套餐列表
        packageList();
    }

    @Override
    protected void initData() {
        //先初始化数据
        listDatas = new ArrayList<ProdctBean>();
        // Ten identical placeholder products. With mPageSize 9 the page count is ceil(10 / 9.0) =
        // 2, and the second page holds the one leftover item. Multiplying by 1.0 forces
        // floating-point division: int division 10 / 9 would give 1 and lose that page.
        for (int i = 0; i < 10; i++) {
            listDatas.add(new ProdctBean("16元套餐", 1));
        }
        //计算总页码
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);

        viewPagerList = new ArrayList<>();
        gridAdapters = new ArrayList<>();
        // ComboGridAdapter shows goods beans: one per entry of listDatas, by its name.
        List<BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> combos = new ArrayList<>();
        for (ProdctBean prodct : listDatas) {
            BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean combo = new BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean();
            combo.setProd_offer_name(prodct.getName());
            combos.add(combo);
        }

        // Each page gets the whole combos list plus its own page index i and mPageSize, and all
        // pages share the same item-click listener.
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            gridAdapter = new ComboGridAdapter(this, combos, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            //每一个GrideView作为一个View对象添加到ViewPager集合中
            viewPagerList.add(gridView);
            gridAdapters.add(gridAdapter);
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }

        //设置ViewPager适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        comboViewPager.setAdapter(viewPagerAdapter);

        // One dot per page. Page 0 starts orange to match the ViewPager's initial page.
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            //循环加入底部的点小点
            ivPoints[i] = new ImageView(this);

            //默认值第一页显示
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.roundness_point_orange);
            } else {
                ivPoints[i].setImageResource(R.drawable.roundness_point_gray);
            }

            ivPoints[i].setPadding(8, 8, 8, 8);
            //ivPoints小点
            pointsLayout.addView(ivPoints[i]);
        }

        // On each page change every dot is recolored, so only the one at position stays orange.
        // This relies on ivPoints having exactly totalPage entries.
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

        // The event grid is given listDatas itself, the same ProdctBean objects whose selected
        // flag onItemClick changes.
        eventAdapter = new PhoneEventAdapter(listDatas, this);
        evenGridView.setAdapter(eventAdapter);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_combo_list;
    }

    /**
     * One handler serves the four ids bound by the view binding and branches on the clicked view's
     * id.
     */
    @OnClick({R.id.select_combo, R.id.reset_btn, R.id.complete_btn, R.id.order_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.reset_btn:// 重置
                // clearCheck leaves no button checked in either group, and the two price bounds
                // are emptied as well.
                areaGroup.clearCheck();
                priceGroup.clearCheck();

                lowestText.setText("");
                highestText.setText("");

                break;
            case R.id.complete_btn:// 完成
                // drawerLayout becomes null once the view binding is unbound, hence the check
                // before closing.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.order_btn:// 下单
                intent = new Intent(this, PhoneChoiceComboActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * i is used as an index into listDatas. For example, i = 3 selects product 3 and clears the
     * other nine, so at most one product is ever selected, and an i outside 0 to size - 1 clears
     * them all. Every page adapter is then notified, because the previous selection may sit on
     * another page.
     */
    ComboGridAdapter.OnItemClickListener onItemClickListener = new ComboGridAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int i) {
            int j;
            for (j = 0; j < listDatas.size(); j++) {
                if (j == i) {
                    listDatas.get(j).setSelected(true);
                } else {
                    listDatas.get(j).setSelected(false);
                }
            }
            for (j = 0; j < gridAdapters.size(); j++) {
                gridAdapters.get(j).notifyDataSetChanged();
            }
        }
    };

    /**
     * 获取套餐列表
     */
    private void packageList() {
        // Progress is shown before the request and hidden in the reply handler, whether or not the
        // request succeeds.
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
        // Names the remote query operation carried in the common section of the request envelope.
        baseCommonModel.setMethod("ecaop.trades.query.num.package.qry");

        PackageListModel packageListModel = new PackageListModel();
        packageListModel.setOp_type("01");
        // The number to query is read from the checkType preferences under the key number. When
        // none is saved, op_value is an empty string.
        SharedPreferences preference = getSharedPreferences("checkType", MODE_PRIVATE);
        String opValue = preference.getString("number", "");
        packageListModel.setOp_value(opValue);
        packageListModel.setOperator_id("01");

        // Wraps the common section and the package-query content into one envelope posted to
        // Const.URL_BUSINESS.
        BaseRequestModel<PackageListModel> model = new BaseRequestModel();
        model.setCommon(baseCommonModel);
        model.setContent(packageListModel);
        // The Handler is created on the thread running packageList, so handleMessage runs on that
        // thread's looper.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // msg.what carries the outcome. Any value other than Const.REQUEST_SERVER_SUCCESS
                // shows a connection-failure toast.
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                } else {
                    ToastUtil.showToast(PhoneComboListActivity.this, "连接失败");
                }
            }
        });
    }

}
