/*
 * Hands a fixed list of Fragments to a FragmentPagerAdapter, one page for each element, and takes
 * the page count from the list size.
 */
package com.neu.preaccept.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 录入信息页适配器：每页一个 Fragment，顺序即列表顺序。
 */
public class EnterInformationAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public EnterInformationAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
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
