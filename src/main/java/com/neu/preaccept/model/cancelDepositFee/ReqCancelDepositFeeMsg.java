/*
 * Query body that adds service class, number, start and end dates, trade type and an infoList held
 * as one string to BaseMsgBean.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.bean.BaseMsgBean;

public class ReqCancelDepositFeeMsg extends BaseMsgBean {
    public String serviceClassCode;
    public String serialNumber;
    public String infoList;
    public String startDate;
    public String tradeTypeCode;
    public String endDate;
}
