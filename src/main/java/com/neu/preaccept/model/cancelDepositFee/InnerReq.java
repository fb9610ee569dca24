/*
 * Envelope whose single msg field holds the BaseMsgBean body, such as a PayCancelMsg or
 * ReqCancelDepositFeeMsg.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.bean.BaseMsgBean;

/**
 <p>功   能:请求消息内层</p>
 */
public class InnerReq {
    public BaseMsgBean msg;
}
