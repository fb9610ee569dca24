/*
 * Supplies CustomerInfoItemView rows for a list of CustomerInfo items, building each row from the
 * inherited context; getMoreData ignores its arguments and loads nothing.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.neu.preaccept.model.CustomerInfo;
import com.neu.preaccept.ui.customview.CustomerInfoItemView;

public class CustomerInfoAdapter extends BaseRecyclerViewAdapter<CustomerInfo, CustomerInfoItemView> {
    public CustomerInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected CustomerInfoItemView onCreateItemView(ViewGroup parent, int viewType) {
        return CustomerInfoItemView.build(context);
    }

    @Override
    public void getMoreData(Object... args) {

    }
}
