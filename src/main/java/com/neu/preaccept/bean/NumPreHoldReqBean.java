/*
 * Builds a request from a bizkey, a service type, province, city and district, a channel id and
 * type, an operator id, and a list of resources to act on. Callers fill it only through setters.
 * Nothing checks that values are present, so any field left unset stays null. Each resource entry
 * gives its type and code plus an occupied flag and time, all held as strings.
 */
package com.neu.preaccept.bean;

import java.util.List;

/** Number pre-occupation request (bizkey CS-022). */
public class NumPreHoldReqBean {
    /**
     * Not preset by the class; the caller assigns it with setBizkey, and it stays null otherwise.
     */
    private String bizkey;
    private String serType;
    private String province;
    private String city;
    private String district;
    private String channelId;
    private String channelType;
    private String operatorId;
    /**
     * One entry per resource. The list is stored as passed, so the caller keeps ownership, and
     * later edits to it change this request.
     */
    private List<ResourcesInfoBean> resourcesInfo;

    public String getBizkey() {
        return bizkey;
    }

    public void setBizkey(String bizkey) {
        this.bizkey = bizkey;
    }

    public String getSerType() {
        return serType;
    }

    public void setSerType(String serType) {
        this.serType = serType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public List<ResourcesInfoBean> getResourcesInfo() {
        return resourcesInfo;
    }

    public void setResourcesInfo(List<ResourcesInfoBean> resourcesInfo) {
        this.resourcesInfo = resourcesInfo;
    }

    /**
     * Static nested, so entries can be built without a request instance and then added to the list
     * given to setResourcesInfo.
     */
    public static class ResourcesInfoBean {
        private String resourcesType;
        private String resourcesCode;
        /**
         * occupiedFlag and occupiedTime are passed through untouched. No format or range is
         * checked, so the caller must supply values already in the form the receiver expects.
         */
        private String occupiedFlag;
        private String occupiedTime;

        public String getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public String getResourcesCode() {
            return resourcesCode;
        }

        public void setResourcesCode(String resourcesCode) {
            this.resourcesCode = resourcesCode;
        }

        public String getOccupiedFlag() {
            return occupiedFlag;
        }

        public void setOccupiedFlag(String occupiedFlag) {
            this.occupiedFlag = occupiedFlag;
        }

        public String getOccupiedTime() {
            return occupiedTime;
        }

        public void setOccupiedTime(String occupiedTime) {
            this.occupiedTime = occupiedTime;
        }
    }
}
