/*
 * Response that adds customer name, certificate type and code, if34g and a PayHistory list to
 * BaseBean. payHisInfo is null until assigned.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.bean.BaseBean;

import java.util.ArrayList;

public class ResCancelDepositFee extends BaseBean {

    public String custName;
    public String certType;
    public String certCode;
    public String if34g;

    public ArrayList<PayHistory> payHisInfo;

}
