/*
 * Hosts a two-page pager that does not swipe; its pages are a ReadIdCardFragment and an
 * InheritanceFragment, and a radio group chooses between them. The checked button also moves an
 * orange underline between two line views. initData looks the views up into public static fields,
 * builds the adapter and installs the listener. onDestroy resets Const.cardFlag and clears those
 * static fields.
 */
package com.neu.preaccept.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.NoScrollViewPager;
import com.neu.preaccept.ui.adapter.EnterInformationAdapter;
import com.neu.preaccept.ui.fragment.BaseFragment;
import com.neu.preaccept.ui.fragment.InheritanceFragment;
import com.neu.preaccept.ui.fragment.ReadIdCardFragment;

import java.util.ArrayList;

public class EntryMessageActivity extends BaseActivity {
    /**
     * Static fields: a new instance's initData overwrites them, and the instance that set them
     * clears them in onDestroy.
     */
    public static NoScrollViewPager mViewPager;
    public static RadioGroup rGroup;
    public static RadioButton tvReadIdCard, tvExtends;
    private ArrayList<Fragment> mFragments;
    public static View left, right;
    private EnterInformationAdapter mAdapter;
    private MyAdapter myAdapter;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mViewPager = findViewById(R.id.viewpager);
        rGroup = findViewById(R.id.rGroup);
        tvReadIdCard = findViewById(R.id.tvReadIdCard);
        tvExtends = findViewById(R.id.tvExtends);
        left = findViewById(R.id.left_line);
        right = findViewById(R.id.right_line);

        // Starts in the page-0 state, with the left underline orange.
        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));

        // The second button starts disabled, so a tap can't switch to page 1 until tvExtends is
        // enabled.
        tvExtends.setEnabled(false);

        myAdapter = new MyAdapter(getSupportFragmentManager());
        // Swiping is turned off, so in this class pages change only through setCurrentItem in the
        // listener below.
        mViewPager.setNoScroll(true);

        mViewPager.setAdapter(myAdapter);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case moves the pager and swaps the two underline colours; other ids are
                // ignored.
                switch (i) {
                    case R.id.tvReadIdCard:
                        mViewPager.setCurrentItem(0);
                        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        right.setBackgroundColor(getResources().getColor(R.color.white));

                        break;
                    case R.id.tvExtends:
                        mViewPager.setCurrentItem(1);
                        left.setBackgroundColor(getResources().getColor(R.color.white));
                        right.setBackgroundColor(getResources().getColor(R.color.theme_orange));
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home finishes the activity but still passes the item to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a fresh fragment whenever the pager asks for a position. As a state adapter, it may
     * destroy pages the pager releases and restore their saved state later.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Positions other than 0 and 1 return null; getCount of 2 keeps the pager within those
            // two.
            switch (position) {
                case 0:
                    fragment = new ReadIdCardFragment();
                    break;
                case 1:
                    fragment = new InheritanceFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cardFlag is reset on every destroy, whatever the check below decides.
        Const.cardFlag = 0;
        // Compares references, so the statics are cleared only while they still hold this
        // instance's pager. A newer instance that has overwritten them keeps its views.
        if (mViewPager == findViewById(R.id.viewpager)) {
            mViewPager = null;
            rGroup = null;
            tvReadIdCard = null;
            tvExtends = null;
            left = null;
            right = null;
        }

    }

    /**
     * @function 初始化layoutID
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_entry_message;
    }
}
