/*
 * Request model that adds an InnerReq envelope, whose msg holds the body, to BaseReqDataModel.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.model.message.BaseReqDataModel;

public class ReqCancelDepositFee extends BaseReqDataModel {
    public InnerReq req;
}
