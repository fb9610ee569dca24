/*
 * Wraps customer details of a caller-chosen type T, together with order, channel, area and
 * service-class strings, for a request built on BaseModel; every value is stored and returned as
 * given.
 */
package com.neu.preaccept.model;

/**
 * T is unbounded, so any object, CustInfo for example, can be carried as the customer payload; the
 * setter keeps the reference and does no checks.
 */
public class ImproveInformation<T> extends BaseModel{
    private T custInfo;//客户信息
    private String opeSysType;//操作系统类型
    private String orderId;//渠道 id号
    private String eModeCode;//渠道类型
    private String serialNumber;
    private String serviceClassCode;//客户类型
    private String operTag;//标识
    private String areaCode;//区域 id

    public T getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(T custInfo) {
        this.custInfo = custInfo;
    }

    public String getOpeSysType() {
        return opeSysType;
    }

    public void setOpeSysType(String opeSysType) {
        this.opeSysType = opeSysType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The accessor names geteModeCode and seteModeCode keep the lower-case e of the field name
     * rather than capitalising it.
     */
    public String geteModeCode() {
        return eModeCode;
    }

    public void seteModeCode(String eModeCode) {
        this.eModeCode = eModeCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getServiceClassCode() {
        return serviceClassCode;
    }

    public void setServiceClassCode(String serviceClassCode) {
        this.serviceClassCode = serviceClassCode;
    }

    public String getOperTag() {
        return operTag;
    }

    public void setOperTag(String operTag) {
        this.operTag = operTag;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
