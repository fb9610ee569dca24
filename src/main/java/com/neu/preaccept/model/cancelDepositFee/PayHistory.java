/*
 * One past payment entry in a ResCancelDepositFee list: order ids, accept date, operator and
 * amount, all as strings.
 */
package com.neu.preaccept.model.cancelDepositFee;

public class PayHistory {
    public String oldOrderId;
    public String acceptDate;

    public String operatorId;
    public String payFee;
    public String orderId;

}
