/*
 * Response type that adds nothing to BaseBean, so this call has its own class with exactly the
 * base fields.
 */
package com.neu.preaccept.model.cancelDepositFee;

import com.neu.preaccept.bean.BaseBean;

public class ResPayCancel extends BaseBean {
    //同BaseBean
}
