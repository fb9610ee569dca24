/*
 * Shows the goods passed in by the calling screen as swipeable pages, each a two-column GridView
 * with up to six items, and a row of dots marks the current page. initData creates the lists, then
 * initGoodsData reads the "CBAddGoodsList" extra and turns each entry into a GoodsOfferListBean,
 * copying only name and code, before initGridViews builds the pages. All page adapters share
 * listDatas, and position holds the chosen item's index into it. Tapping an item marks only that
 * item selected and refreshes every page. Confirm returns the chosen item to the caller with
 * RESULT_OK.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.model.cbss.CBGoodsInfoBean;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdditionalGoodsChoiceActivity extends BaseActivity {

    @BindView(R.id.activity_viewpager)
    ViewPager viewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    private ComboViewPagerAdapter viewPagerAdapter;
    /**
     * Every GoodsAdapter gets this size and its page index, so each page shows its own slice of
     * the shared list.
     */
    private int mPageSize = 6;  //每页显示的条目数
    private int totalPage;      //总的页数
    private List<View> viewPagerList;   //GridView作为一个View对象添加到ViewPager集合中
    private List<GoodsAdapter> gridAdapterList;

    private List<GoodsListRespBean.GoodsOfferListBean> listDatas;


    /**
     * -1 means nothing has been chosen yet; btn_confirm refuses to finish while it stays -1.
     */
    private int position = -1;  // 选中的条目

    @BindView(R.id.combo_details)
    TextView detailView;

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
    @BindView(R.id.search_text)
    SearchView search_text;

    @BindView(R.id.rl_service_type_layout)
    RelativeLayout rl_service_type_layout;
    @BindView(R.id.rl_service_bindtype_layout)
    RelativeLayout rl_service_bindtype_layout;
    /**
     * One dot per page, rebuilt by initGridViews and toggled by the page change listener.
     */
    private View[] ivPoints;
    /**
     * The empty list made in initData is replaced by the intent extra in initGoodsData.
     */
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBAddList;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_goods_choice;
    }

    @Override
    protected void initView() {
        // Locked closed, so the drawer cannot be opened by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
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
        // GONE removes the two service rows from the layout. INVISIBLE hides the search box but
        // keeps its space.
        rl_service_type_layout.setVisibility(View.GONE);
        rl_service_bindtype_layout.setVisibility(View.GONE);
        search_text.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {
        // Both lists must exist before initGoodsData, which appends to listDatas; initGridViews
        // then reads it.
        listDatas = new ArrayList<>();
        CBAddList=new ArrayList<>();

        initGoodsData();
    }

    //初始化商品列表
    private void initGridViews() {

        //定义适配器监听接口
        GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The index is used directly on listDatas, so it must be the item's position in
                // the whole list, not within its page.
                AdditionalGoodsChoiceActivity.this.position = position; //记录position
                // Falls back to the item name when the description is null or empty.
                if(TextUtils.isEmpty(listDatas.get(position).getProdOfferDesc()))
                    detailView.setText(listDatas.get(position).getProdOfferName());
                else detailView.setText(listDatas.get(position).getProdOfferDesc());
                // Clears every other flag, so only one item is ever marked selected.
                for (int i = 0; i < listDatas.size(); i++) {
                    if (i == position) {
                        listDatas.get(i).setSelected(true);
                    } else {
                        listDatas.get(i).setSelected(false);
                    }
                }
                // Every page's adapter is refreshed, because the item losing its selection may sit
                // on another page.
                for (GoodsAdapter adapter : gridAdapterList) {
                    adapter.notifyDataSetChanged();
                }
            }
        };

        // Rounds up so a partial last page still counts. For example, 13 items / 6 = 2.17 gives 3
        // pages, while an empty list gives 0 pages, no grids and no dots.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);

        viewPagerList = new ArrayList<View>();
        gridAdapterList = new ArrayList<>();

        //用for循环创建多个GridView作为一个个View对象添加到ViewPager集合中
        for (int i = 0; i < totalPage; i++) {
            //创建View对象，即ViewPager的子View
            GridView view = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null);
            //给GridView填充数据
            GoodsAdapter gridAdapter = new GoodsAdapter(this, listDatas, i, mPageSize);
            // Each page's adapter is also kept in gridAdapterList so a tap on any page can refresh
            // all of them.
            view.setAdapter(gridAdapter);
            gridAdapterList.add(gridAdapter);
            view.setNumColumns(2);
            //将view添加到ViewPager适配器的数据源中
            viewPagerList.add(view);
            //为每个存放至viewPager的gridView设置监听方法，控制单条目的选中状态
            gridAdapter.setOnItemClickListener(onItemClickListener);
        }

        //为viewPager设置适配器
        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(viewPagerAdapter);

        //给底部小点赋值，有多少页就有多少个小点
        ivPoints = new View[totalPage];
        // LinearLayout.LayoutParams takes pixels, so each dot is 10x10 pixels with a 10 pixel gap
        // before it. All dots share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.leftMargin = 10;
        // Clears old dots so that building the pages again does not pile up extra dots.
        pointsLayout.removeAllViews();
        for (int i = 0; i < ivPoints.length; i++) {
            ivPoints[i] = new View(this);
            ivPoints[i].setBackgroundResource(R.drawable.point);
            // The enabled flag picks the drawable's state; the first page is shown first, so its
            // dot starts enabled.
            if (i == 0) {
                //只有第一个点为选中状态
                ivPoints[i].setEnabled(true);
            } else {
                ivPoints[i].setEnabled(false);
            }
            ivPoints[i].setLayoutParams(params);
            pointsLayout.addView(ivPoints[i]);
        }

        //viewPager的页面滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            //selectedPage 表示当前所在页面
            @Override
            public void onPageSelected(int selectedPage) {
                // Enables only the dot whose index equals the newly selected page.
                for (int i = 0; i < totalPage; i++) {
                    if (i == selectedPage) {
                        ivPoints[i].setEnabled(true);
                    } else {
                        ivPoints[i].setEnabled(false);
                    }
                }
            }
        });
    }


    //初始化商品列表数据
    private void initGoodsData() {
         // The extra is cast unchecked to the list type, and the loop below reads its size
         // straight away.
         final Intent intent=getIntent();
        CBAddList = (List<CBGoodsInfoBean.OptionalChargeListBean>) intent.getSerializableExtra("CBAddGoodsList");
        // Only name and code are copied, so other fields of the converted beans keep their
        // defaults.
        for(int i=0;i<CBAddList.size();i++){
            GoodsListRespBean.GoodsOfferListBean listBean=new GoodsListRespBean.GoodsOfferListBean();
            listBean.setProdOfferName(CBAddList.get(i).getProdOfferName());
            listBean.setProdOfferCode(CBAddList.get(i).getProdOfferCode());
            listDatas.add(listBean);
        }
        // Runs after listDatas is filled, because the page count and adapters are derived from it.
        initGridViews();
        }


    @OnClick({R.id.reset_btn, R.id.complete_btn, R.id.btn_confirm, R.id.back,R.id.rl_installation_address,
            R.id.rl_service_type_layout,R.id.rl_service_bindtype_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_btn:
                // Casts every child of both groups to RadioButton, so each group may hold only
                // RadioButtons. Unchecking them one by one clears the choice in each group.
                for(int i=0;i<areaGroup.getChildCount();i++){
                    RadioButton button = (RadioButton) areaGroup.getChildAt(i);
                    button.setChecked(false);
                }
                for(int i=0;i<priceGroup.getChildCount();i++){
                    RadioButton button = (RadioButton) priceGroup.getChildAt(i);
                    button.setChecked(false);
                }
                // Empty text clears both ends of the price range.
                lowestText.setText("");
                highestText.setText("");
                break;
            case R.id.complete_btn:
                // Closes whatever drawer is open; the drawer's lock mode does not stop a close
                // made in code.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.btn_confirm:
                // Shows a hint and stays on the screen; nothing is returned until an item is
                // tapped.
                if (position == -1) {
                    ToastUtil.showToast(this, R.string.tips_select_product);
                    return;
                }
                Intent intent = new Intent();
                // The selected bean goes back under the key "goods", read by index from the same
                // listDatas the adapters show.
                intent.putExtra("goods",listDatas.get(position));
                // RESULT_OK is set before finish so the caller gets it together with the intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back:
                // Finishes without setting a result, so the caller gets the default
                // RESULT_CANCELED.
                this.finish();
                break;
        }
    }
}
