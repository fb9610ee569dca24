/*
 * Response model extending BaseBean: one int, one fee string and a list of OrderState.
 */
package com.neu.preaccept.model.orderState;

import com.neu.preaccept.bean.BaseBean;

import java.util.ArrayList;

public class ResOrderSatate extends BaseBean {

    public int maxpage;
    public String allFee;

    public ArrayList<OrderState> orderStates;
}
