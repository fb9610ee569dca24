/*
 * Feeds a ViewPager from a Fragment list that can be swapped later through setFragments. Before
 * that call the list is empty and the pager shows nothing.
 */
package com.neu.preaccept.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新装宽带页：CBSS、BSS 两个 Fragment。
 * Page order is the order of the list given to setFragments.
 */
public class NewNetworkVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public NewNetworkVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // A null argument is replaced with an empty list, and any other list is used as given.
        // notifyDataSetChanged then makes the pager pick up the new page count.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
