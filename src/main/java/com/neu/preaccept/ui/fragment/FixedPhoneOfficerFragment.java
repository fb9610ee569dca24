/*
 * Supplies only the fragment_newnet_officer layout; its view and data setup hooks do nothing.
 */
package com.neu.preaccept.ui.fragment;

import com.neu.preaccept.R;

public class FixedPhoneOfficerFragment extends BaseFragment {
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
