/*
 * A flat set of six strings for one order's state change: three separate order ids, a status, a
 * remark and an error message. Nothing links the ids to one another or limits status to known
 * values, and every field is null until set.
 */
package com.neu.preaccept.model.newnet;

public class CoopertiveAcceptanceUpdateOrderState {
    private String order_id;
    private String status;
    private String bss_order_id;
    private String ordercenter_order_id;
    private String order_remark;
    /**
     * error_msg and order_remark are independent; setting one does not clear or fill the other.
     */
    private String error_msg;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBss_order_id() {
        return bss_order_id;
    }

    public void setBss_order_id(String bss_order_id) {
        this.bss_order_id = bss_order_id;
    }

    public String getOrdercenter_order_id() {
        return ordercenter_order_id;
    }

    public void setOrdercenter_order_id(String ordercenter_order_id) {
        this.ordercenter_order_id = ordercenter_order_id;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
