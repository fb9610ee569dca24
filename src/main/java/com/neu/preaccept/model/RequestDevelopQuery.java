/*
 * Holds channel id, channel name and city Strings for a query, stored unchanged through plain
 * accessors; nothing checks that the id and name agree.
 */
package com.neu.preaccept.model;

public class RequestDevelopQuery {
    private String channelId;
    private String channelName;
    private String city;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
