/*
 * Holds a public, directly assignable list of DevelopChannelBean.DealerBean entries, null until
 * set.
 */
package com.neu.preaccept.model;

import com.neu.preaccept.bean.DevelopChannelBean;

import java.util.ArrayList;

public class ResDevelop {

    public ArrayList<DevelopChannelBean.DealerBean> queryInfo;
}
