/*
 * Hosts a two-page swipe screen for new broadband installs, with the CBSS page first and the BSS
 * page second, switched either by swiping or by a pair of radio buttons. initData builds the pager
 * adapter and installs two listeners that keep the pager, the checked radio button and the two
 * indicator bars in step. A page change updates the buttons and bars, and a button check moves the
 * pager. The positions 0 and 1 in both switches follow the order in which the fragments are added
 * to the list, so reordering that list means changing both switches.
 */
package com.neu.preaccept.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.adapter.NewNetworkVpAdapter;
import com.neu.preaccept.ui.fragment.BssFragment;
import com.neu.preaccept.ui.fragment.CbssFragment;

import java.util.ArrayList;

/**
 * 新装宽带入口界面，CBSS和BSS
 */
public class NewNetworkActivity extends BaseActivity {

    // CBSS和BSS新装宽带入口
    @BindView(R.id.rGroup_new_network)
    RadioGroup radioGroup;

    // 滑动布局
    @BindView(R.id.vp_new_network)
    ViewPager mViewPager;

    // CBSS控件
    @BindView(R.id.rb_cbss)
    RadioButton rbCbss;

    // BSS控件
    @BindView(R.id.rb_bss)
    RadioButton rbBss;

    // 两个指示条，选中的一侧为橙色
    @BindView(R.id.left_line_new_network)
    View left;
    @BindView(R.id.right_line_new_network)
    View right;

    // Fragment列表
    private ArrayList<Fragment> fragments;

    /**
     * Serves the fragments list to the pager; it is built with the support fragment manager so the
     * pages live in this activity's fragment manager.
     */
    private NewNetworkVpAdapter vpAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_network;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {

        // Starts with the left bar orange and the right bar white, matching page 0, which the
        // pager shows first.
        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));
        right.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        vpAdapter = new NewNetworkVpAdapter(getSupportFragmentManager());
        // Positions follow insertion order: index 0 is the CBSS page and index 1 is the BSS page,
        // the same numbers the page listener below switches on.
        fragments = new ArrayList<Fragment>();
        fragments.add(new CbssFragment());
        fragments.add(new BssFragment());
        vpAdapter.setFragments(fragments);
        mViewPager.setAdapter(vpAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        // Checking a button here also fires the group listener below, which asks
                        // the pager for the page it already shows and sets the bars to the same
                        // colours again.
                        rbCbss.setChecked(true);
                        rbBss.setChecked(false);
                        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        right.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        rbCbss.setChecked(false);
                        rbBss.setChecked(true);
                        left.setBackgroundColor(getResources().getColor(R.color.white));
                        right.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        break;
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button; any id other than the two
                // handled cases leaves the pager and the bars unchanged.
                switch (checkedId) {
                    case R.id.rb_cbss:
                        // Moving the pager to a different page also triggers onPageSelected above,
                        // which applies the same button and bar state from the pager's side.
                        mViewPager.setCurrentItem(0);
                        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        right.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case R.id.rb_bss:
                        mViewPager.setCurrentItem(1);
                        left.setBackgroundColor(getResources().getColor(R.color.white));
                        right.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        break;
                }
            }
        });
    }

    /**
     * 监听返回/home键
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the screen when the toolbar's home arrow is pressed, then still passes the item
        // to the superclass and returns that result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
