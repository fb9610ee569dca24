/*
 * Mutable bean holding nine private String values, each read and written through its own getter
 * and setter with no checks, so every value stays null until it is set.
 */
package com.neu.preaccept.model.orderState;

/**
 * Implements neither Parcelable nor Serializable, unlike OrderState and ReqOrderState beside it.
 */
public class OrderTest {

    /**
     * method is declared first, but its accessors sit at the end of the class. Each setter simply
     * replaces the stored reference, so passing null clears a value.
     */
    private String method;
    private String sessionID;
    private String order_no;
    private String city_code;
    private String service_kind;
    private String apply_event;
    private String service_id;
    private String accept_person;
    private String step_flag;

    /**
     * Getters hand back the stored String as is; because String is immutable, callers cannot
     * change the bean through the returned value.
     */
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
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

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
