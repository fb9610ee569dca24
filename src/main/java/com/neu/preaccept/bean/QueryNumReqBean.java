/*
 * Holds a number query request. It has flat String fields for the business key, service type, area
 * (province, city, district), channel and operator, plus a list of QueryParasBean pairs for the
 * search terms. Every field starts null, and the class neither validates values nor fills
 * defaults, so every value sent comes from the caller.
 */
package com.neu.preaccept.bean;

import java.util.List;

/** Number query request (bizkey QS-012). */
public class QueryNumReqBean {
    private String bizkey;
    private String serType;
    private String province;
    private String city;
    private String district;
    private String channelId;
    private String channelType;
    private String operatorId;
    /**
     * Each QueryParasBean pairs a queryType with its queryPara. Several pairs can be listed, and
     * the list is kept by reference rather than copied.
     */
    private List<QueryParasBean> queryParas;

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

    public List<QueryParasBean> getQueryParas() {
        return queryParas;
    }

    public void setQueryParas(List<QueryParasBean> queryParas) {
        this.queryParas = queryParas;
    }

    /**
     * Static nested, so entries can be created on their own and added to queryParas. Both fields
     * are plain Strings, with no check that a type has a matching value.
     */
    public static class QueryParasBean {
        private String queryType;
        private String queryPara;

        public String getQueryType() {
            return queryType;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

        public String getQueryPara() {
            return queryPara;
        }

        public void setQueryPara(String queryPara) {
            this.queryPara = queryPara;
        }
    }
}
