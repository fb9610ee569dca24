package com.neu.preaccept.bean;

/** EventBus event telling the new-net pages which service type was picked. */
public class MessageEvent {
    private String serviceType;

    public MessageEvent() {
    }

    public MessageEvent(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
