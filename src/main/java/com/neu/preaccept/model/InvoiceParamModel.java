package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Groups the values for an invoice: a total fee, a serial number, the invoice type and item, and
 * an order id. It is Serializable with only primitive and String fields, so it can be written
 * whole by Java serialisation.
 */
public class InvoiceParamModel implements Serializable {
    /**
     * totalFee is the only numeric field and, as a double, defaults to 0.0 instead of null. An
     * unset fee therefore reads the same as a zero fee.
     */
    private double totalFee;
    private String serialNumber;
    private String invoiceType;
    private String invoiceItem;
    private String orderId;

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceItem() {
        return invoiceItem;
    }

    public void setInvoiceItem(String invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
