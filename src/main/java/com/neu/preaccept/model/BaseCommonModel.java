/*
 * Holds the common fields of an order-acceptance request on top of ReqModel, all as strings with
 * plain getters and setters. The constructor reads latitude and longitude from stored preferences
 * through SharePrefUtil once, so a Context must be at hand whenever an instance is built. The
 * acceptance time can either be taken from a caller's string or stamped from the device clock.
 */
package com.neu.preaccept.model;

import android.content.Context;

import com.neu.preaccept.utils.SharePrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * No no-argument constructor is declared, so every instance, subclasses included, must pass a
 * Context to the constructor below.
 */
public class BaseCommonModel extends ReqModel{
    /**
     * Written only in the constructor, so a later change to the stored value is not seen by an
     * instance that already exists.
     */
    private String latitude;//纬度
    private String longitude;//经度

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * Stores the caller's string unchanged with no format check; the no-argument overload further
     * down writes the same field, so whichever is called last wins.
     */
    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    private String system_id;//渠道ID
    private String dealer_id;//渠道编码
    private String order_center_no;//订单流水号
    private String order_bsCbs_no;//CBSID
    private String role_id;//用户角色
    private String order_no;//营业员编码
    private String city_code;//业务发展点城市
    private String service_kind;//受理业务类型
    private String apply_event;//受理动作
    private String service_id;//受理业务号码
    private String accept_person;//受理客户姓名
    private String step_flag;//是否提速包标识  1：非提速包流程 2：移动端副卡提速包普通流程 3：非移动端副卡提速包流程
    private String accept_time;//受理时间
    private String order_amount;//订单金额 需渠道用户收钱填写
    private String payment_method;//支付方式 渠道用户收钱时选取

    public String getSystem_id() {
        return system_id;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    /**
     * Looks up the stored latitude and longitude by key, passing an empty string as the fallback
     * argument; what comes back when a key is absent is decided by SharePrefUtil.
     */
    public BaseCommonModel(Context context){
        latitude = SharePrefUtil.getString(context,"latitude","");
        longitude = SharePrefUtil.getString(context, "longitude", "");
    }
    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getOrder_center_no() {
        return order_center_no;
    }

    public void setOrder_center_no(String order_center_no) {
        this.order_center_no = order_center_no;
    }

    public String getOrder_bsCbs_no() {
        return order_bsCbs_no;
    }

    public void setOrder_bsCbs_no(String order_bsCbs_no) {
        this.order_bsCbs_no = order_bsCbs_no;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getService_kind() {
        return service_kind;
    }

    public void setService_kind(String service_kind) {
        this.service_kind = service_kind;
    }

    public String getApply_event() {
        return apply_event;
    }

    public void setApply_event(String apply_event) {
        this.apply_event = apply_event;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getAccept_person() {
        return accept_person;
    }

    public void setAccept_person(String accept_person) {
        this.accept_person = accept_person;
    }

    public String getStep_flag() {
        return step_flag;
    }

    public void setStep_flag(String step_flag) {
        this.step_flag = step_flag;
    }

    public String getAccept_time() {
        return accept_time;
    }

    /**
     * Stamps the current device time as a 14-digit string of year, month, day, 24-hour hour,
     * minute and second; for example, a call at 14:05:09 gives a value ending in 140509. A new
     * SimpleDateFormat is built on each call, so the formatter, which is not thread-safe, is never
     * shared between threads. It uses the device's default time zone.
     */
    public void setAccept_time() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        accept_time = simpleDateFormat.format(new Date());
    }
}
