/*
 * Serves a fixed list of ready-made page views to a ViewPager. When the pager asks for a page, the
 * adapter adds that same View instance to the container and returns it as the page key. It removes
 * the view again when the page is destroyed.
 */
package com.neu.preaccept.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器：每页是列表中的一个 View（通常是一页 GridView）。
 */
public class ComboViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public ComboViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
