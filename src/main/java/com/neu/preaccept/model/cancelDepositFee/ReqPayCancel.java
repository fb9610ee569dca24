/*
 * Like ReqCancelDepositFee it wraps an InnerReq, and it adds the if34g string alongside it.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.model.message.BaseReqDataModel;

public class ReqPayCancel extends BaseReqDataModel {
    public String if34g;
    public InnerReq req;
}
