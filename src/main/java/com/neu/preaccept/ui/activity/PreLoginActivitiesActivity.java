/*
 * Shows pre-login offers as a paged grid with a page indicator, plus a filter drawer. initData
 * fills a list with 19 placeholder ProdctBean entries and splits them into pages of mPageSize, one
 * GridView per page, inside a ViewPager. A row of small dot views below the pager follows the
 * selected page. The right-hand drawer holds area and price radio groups and a price range. The
 * drawer is locked closed, so only the select_combo button opens it, and reset_btn clears its
 * inputs. onClick also handles going back and moving on to PreLoginPayCostActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.PreLoginActivitiesAdapter;
import com.neu.preaccept.ui.bean.ProdctBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述</p>
 * 预登陆活动选择界面
 */

public class PreLoginActivitiesActivity extends BaseActivity {

    /**
     * Reassigned for every page in initData, so after the loop it holds only the last page's
     * adapter.
     */
    private PreLoginActivitiesAdapter gridAdapter;
    /**
     * The full item list. Each page's adapter receives the whole list together with its page index
     * and mPageSize.
     */
    private List<ProdctBean> listDatas;
    @BindView(R.id.combo_details)
    TextView detailView;
    @BindView(R.id.activity_viewpager)
    ViewPager viewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.highest_price_edit)
    EditText highestText;
    @BindView(R.id.lowest_price_edit)
    EditText lowestText;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.price_group)
    RadioGroup priceGroup;
    @BindView(R.id.area_group)
    RadioGroup areaGroup;

    /**每页显示的条目数*/
    private int mPageSize = 9;
    /**总的页数*/
    private int totalPage;
    /**
     * One inflated GridView per page, in page order, handed to ComboViewPagerAdapter.
     */
    private List<View> viewPagerList;
    private ComboViewPagerAdapter viewPagerAdapter;
    /**
     * Dot indicators; the index of a dot matches the pager position of its page.
     */
    private View[] ivPoints;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pre_login_activities;
    }
    @Override
    protected void initView() {
        // Locked closed, the user cannot swipe the drawer open, but openDrawer from onClick still
        // opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        detailView.setText("存120得360元：360元次月开始分12个月结转，每月结转20元");

        areaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });
    }

    @Override
    protected void initData() {
        listDatas = new ArrayList<>();
        // Builds 19 identical sample entries.
        for (int i = 0; i < 19; i++) {
            listDatas.add(new ProdctBean("存120元",1));
        }
        //获得总页数
        totalPage = (int) Math.ceil(listDatas.size()*1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++){
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(this,R.layout.item_combo_viewpager, null);
            gridAdapter = new PreLoginActivitiesAdapter(this,  listDatas, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            viewPagerList.add(gridView);
        }

        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(viewPagerAdapter);
        //初始化页面底部的小圆点
        ivPoints = new View[totalPage];
        // The 10 by 10 size and the 10 left margin are in pixels; one params object is shared by
        // all dots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
        params.leftMargin = 10;
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new View(this);
            ivPoints[i].setBackgroundResource(R.drawable.point);
            //默认选中第一项
            if (i == 0){
                ivPoints[i].setEnabled(true);
            }else {
                ivPoints[i].setEnabled(false);
            }
            ivPoints[i].setLayoutParams(params);
            pointsLayout.addView(ivPoints[i]);
        }
        // onPageSelected enables the dot at position and disables all the others, so exactly one
        // dot is enabled at a time.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position){
                        ivPoints[i].setEnabled(true);
                    }else {
                        ivPoints[i].setEnabled(false);
                    }
                }
            }
        });

    }


    /**
     * Butter Knife routes clicks on these five ids to this method.
     */
    @OnClick({R.id.btn_back, R.id.btn_next, R.id.select_combo, R.id.complete_btn, R.id.reset_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                startActivity(new Intent(this,PreLoginPayCostActivity.class));
                break;
            case R.id.select_combo:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.complete_btn:
                // Guard on drawerLayout before closing the drawer.
                if (drawerLayout != null){
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.reset_btn:
                // Casts each child to RadioButton, so any other kind of child in the group would
                // throw ClassCastException.
                for (int i = 0; i < areaGroup.getChildCount(); i++) {
                    ((RadioButton)areaGroup.getChildAt(i)).setChecked(false);
                }
                for (int i = 0; i < priceGroup.getChildCount(); i++) {
                    ((RadioButton)priceGroup.getChildAt(i)).setChecked(false);
                }
                // Empties both price range fields as part of the reset.
                lowestText.setText("");
                highestText.setText("");
                break;
        }
    }
}
