/*
 * Builds a two-page tabbed screen. The ViewPager's adapter creates a Maintenance_4g_add page at
 * position 0 and a Maintenance_4g_query page otherwise, and the TabLayout takes its labels from
 * titles. All setup happens in initView, and initData is left empty.
 */
package com.neu.preaccept.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.fragment.Maintenance_4g_add;
import com.neu.preaccept.ui.fragment.Maintenance_4g_query;
import com.neu.preaccept.utils.KeyboardUtils;

/**
 * 4G终端维系：登记（Maintenance_4g_add）和查询（Maintenance_4g_query）两个标签页
 */
public class Maintenance4GNewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tab_maintenance)
    TabLayout tabMaintenance;
    @BindView(R.id.vp_maintenance)
    ViewPager vpMaintenance;

    /**
     * Its length is the page count; getItem returns the query page for every position except 0, so
     * a third title would add a second query page, not a new kind.
     */
    private final String[] titles = {"登记", "查询"};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_maintenance4_gnew;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("4G终端维系");
        vpMaintenance.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Maintenance_4g_add() : new Maintenance_4g_query();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabMaintenance.setupWithViewPager(vpMaintenance);
    }

    @Override
    protected void initData() {
    }

    /**
     * 收起软键盘
     */
    public void closeKey() {
        KeyboardUtils.hideSoftInput(this);
    }
}
