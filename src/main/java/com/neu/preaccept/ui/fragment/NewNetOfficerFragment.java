/*
 * Fragment that only supplies its layout resource; its view and data setup hooks do nothing.
 */
package com.neu.preaccept.ui.fragment;

import com.neu.preaccept.R;

public class NewNetOfficerFragment extends BaseFragment {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_newnet_officer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
