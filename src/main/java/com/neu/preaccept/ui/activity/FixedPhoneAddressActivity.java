/*
 * Hosts two address-lookup fragments in a ViewPager, with a radio group and two indicator bars
 * acting as tabs. Page 0 is the standard address and page 1 the temporary address. Paging
 * recolours the bars and checks the matching radio button, and checking a button moves the pager,
 * so both controls stay on the same page.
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
import com.neu.preaccept.ui.adapter.NewNetAdressVpAdapter;
import com.neu.preaccept.ui.fragment.FPStandardAddressFragment;
import com.neu.preaccept.ui.fragment.FPTemporaryAddressFragment;

import java.util.ArrayList;

/**
 * 固话归属查询
 */
public class FixedPhoneAddressActivity extends BaseActivity {
    @BindView(R.id.rb_temporary_address)
    RadioButton rb_temporary_address;
    @BindView(R.id.rb_standard_address)
    RadioButton rb_standard_address;
    @BindView(R.id.rg_address)
    RadioGroup rg_address;
    @BindView(R.id.vp_address)
    ViewPager vp_address;
    @BindView(R.id.v_standard_address_left)
    View left;
    @BindView(R.id.v_temporary_address_right)
    View right;

    private NewNetAdressVpAdapter vpAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fixed_phone_address_query;
    }

    @Override
    protected void initView() {
        // These colours assume the pager starts on page 0, the standard address, before any page
        // change has fired.
        left.setBackgroundColor(getResources().getColor(R.color.theme_orange));
        right.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {
        vpAdapter = new NewNetAdressVpAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        // List order fixes the page indexes that both listeners below rely on.
        fragments.add(new FPStandardAddressFragment());
        fragments.add(new FPTemporaryAddressFragment());
        vpAdapter.setFragments(fragments);
        vp_address.setAdapter(vpAdapter);
        vp_address.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only one bar is orange: page 0 colours the left bar and page 1 the right one.
                left.setBackgroundColor(getResources().getColor(position == 0 ? R.color.theme_orange : R.color.white));
                right.setBackgroundColor(getResources().getColor(position == 1 ? R.color.theme_orange : R.color.white));
                if (position == 0) {
                    rb_standard_address.setChecked(true);
                } else {
                    rb_temporary_address.setChecked(true);
                }
            }
        });
        // When onPageSelected checks a button, this listener sets the pager to the page it already
        // shows, so the pager stays where it is.
        rg_address.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_standard_address) {
                    vp_address.setCurrentItem(0);
                } else if (checkedId == R.id.rb_temporary_address) {
                    vp_address.setCurrentItem(1);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
