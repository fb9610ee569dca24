/*
 * Fields are public, null by default, and written directly by callers; there are no accessors or
 * checks.
 */
package com.neu.preaccept.bean;

/**
 * 入参基础信息
 */

public class BaseMsgBean {
    public String operatorId=null;
    public String province=null;
    public String city=null;
    public String district=null;
    public String channelId=null;
    public String channelType=null;
}
