/*
 * Builds a two-part request: a CommonBean of ten String fields, including its own method and
 * session id, and a ContentBean of five certificate and rule fields. The outer object only holds
 * one of each, both null until set. CommonBean has a no-argument setAccept_time that stamps the
 * current time, so callers can either stamp the time or supply their own string.
 */
package com.neu.preaccept.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectPhotoModel {
    private CommonBean common;
    private ContentBean content;

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created without an outer SelectPhotoModel; it does not extend
     * ReqModel, so method and sessionID are declared here again.
     */
    public static class CommonBean {
        private String accept_person;
        private String apply_event;
        private String city_code;
        private String order_no;
        private String service_id;
        private String service_kind;
        private String step_flag;
        private String method;
        private String sessionID;
        private String accept_time;

        /**
         * Formats the current device clock in the default time zone as a 14-digit string:
         * four-digit year, then two digits each for month, day, 24-hour hour, minute and second. A
         * fresh SimpleDateFormat is made on each call, so no formatter is shared between threads.
         * It overwrites any value set through setAccept_time(String), and whichever of the two
         * runs last wins.
         */
        public void setAccept_time() {
            accept_time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }

        public String getAccept_person() {
            return accept_person;
        }

        public void setAccept_person(String accept_person) {
            this.accept_person = accept_person;
        }

        public String getApply_event() {
            return apply_event;
        }

        public void setApply_event(String apply_event) {
            this.apply_event = apply_event;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getService_kind() {
            return service_kind;
        }

        public void setService_kind(String service_kind) {
            this.service_kind = service_kind;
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

        public String getSessionID() {
            return sessionID;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

        public String getAccept_time() {
            return accept_time;
        }

        /**
         * Stores the given text as it is; nothing checks that it follows the yyyyMMddHHmmss layout
         * of the no-argument overload.
         */
        public void setAccept_time(String accept_time) {
            this.accept_time = accept_time;
        }
    }

    /**
     * Static nested like CommonBean; its fields have no link to the common part, so cert_type and
     * cert_num are set here independently.
     */
    public static class ContentBean {
        private String busi_rule_type;
        private String busi_menu_id;
        private String cert_type;
        private String cert_num;
        /**
         * operator_id is separate from CommonBean's accept_person; setting one does not fill the
         * other.
         */
        private String operator_id;

        public String getBusi_rule_type() {
            return busi_rule_type;
        }

        public void setBusi_rule_type(String busi_rule_type) {
            this.busi_rule_type = busi_rule_type;
        }

        public String getBusi_menu_id() {
            return busi_menu_id;
        }

        public void setBusi_menu_id(String busi_menu_id) {
            this.busi_menu_id = busi_menu_id;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getCert_num() {
            return cert_num;
        }

        public void setCert_num(String cert_num) {
            this.cert_num = cert_num;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }
    }
}
