/*
 * Payment-cancel message body: target number, new and original order ids, original accept date,
 * trade fee, bank id and original amount, all as strings.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.bean.BaseMsgBean;

public class PayCancelMsg extends BaseMsgBean {
    public String serialNumber;
    public String ordersId;
    public String oldOrderId;
    public String oldAcceptDate;
    public String tradeFee;
    public String orgPayBankId;
    public String oldPayFee;
}
