/*
 * Holds a user-data response in three layers. The top has a result code and message, then a
 * ResultBean with its own code and message, then a RespBean carrying the user's account, service,
 * status and location attributes as strings. Gson's @SerializedName on codeX shows how the tree
 * maps under Gson: a JSON key goes to the field of the same name unless the annotation names
 * another key. Reading a user attribute means walking getResult().getResp(), and either step
 * returns null when that layer was never set. Nothing is validated or converted.
 */
package com.neu.preaccept.bean;

import com.google.gson.annotations.SerializedName;

public class MyUserDataRespBean extends BaseBean{

    /**
     * Top-level status, kept apart from ResultBean's codeX and msg. The two levels are independent
     * fields that can hold different values, so callers choose which one decides success.
     */
    private String res_code;
    private String res_message;
    /**
     * Null until set, so getResult().getResp() throws NullPointerException when no result is
     * present.
     */
    private ResultBean result;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public String getRes_message() {
        return res_message;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so Gson or any other code can build it without an enclosing
     * MyUserDataRespBean instance.
     */
    public static class ResultBean {
        private RespBean resp;
        /**
         * Gson reads and writes this field under the JSON key "code". The Java name codeX and the
         * methods getCodeX and setCodeX can be renamed without changing that key, while removing
         * the annotation would make Gson use "codeX" instead.
         */
        @SerializedName("code")
        private String codeX;
        /**
         * Pairs with codeX at this level. Under Gson both stay null when their keys are absent
         * from the input, since neither has an initial value.
         */
        private String msg;

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        /**
         * Every attribute is a string, including join_date, normalize_date, broadband_rate and
         * broadband_inactive_time. No format or range is enforced, and any date or number
         * comparison must parse the text first, handling null and malformed values.
         */
        public static class RespBean {
            private String access_type;
            private String broadband_inactive_time;
            private String broadband_rate;
            private String join_date;
            private String net_account;
            private String normalize_date;
            private String service_num;
            private String service_type;
            private String service_type_desc;
            private String std_addr_id;
            private String user_county;
            private String user_county_desc;
            private String user_kind;
            private String user_kind_desc;
            private String user_kind_type;
            private String user_name;
            /**
             * Each code field that has a _desc partner (user_status, user_kind, user_county,
             * user_xcounty, user_zone, service_type) is stored independently. Setting one does not
             * fill in or check the other.
             */
            private String user_status;
            private String user_status_desc;
            private String user_xcounty;
            private String user_xcounty_desc;
            private String user_zone;
            private String user_zone_desc;

            public String getBroadband_inactive_time() {
                return broadband_inactive_time;
            }

            public void setBroadband_inactive_time(String broadband_inactive_time) {
                this.broadband_inactive_time = broadband_inactive_time;
            }

            public String getUser_zone() {
                return user_zone;
            }

            public void setUser_zone(String user_zone) {
                this.user_zone = user_zone;
            }

            public String getUser_xcounty_desc() {
                return user_xcounty_desc;
            }

            public void setUser_xcounty_desc(String user_xcounty_desc) {
                this.user_xcounty_desc = user_xcounty_desc;
            }

            public String getNet_account() {
                return net_account;
            }

            public void setNet_account(String net_account) {
                this.net_account = net_account;
            }

            public String getNormalize_date() {
                return normalize_date;
            }

            public void setNormalize_date(String normalize_date) {
                this.normalize_date = normalize_date;
            }

            public String getUser_status_desc() {
                return user_status_desc;
            }

            public void setUser_status_desc(String user_status_desc) {
                this.user_status_desc = user_status_desc;
            }

            public String getJoin_date() {
                return join_date;
            }

            public void setJoin_date(String join_date) {
                this.join_date = join_date;
            }

            public String getService_type() {
                return service_type;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public String getUser_county() {
                return user_county;
            }

            public void setUser_county(String user_county) {
                this.user_county = user_county;
            }

            public String getUser_county_desc() {
                return user_county_desc;
            }

            public void setUser_county_desc(String user_county_desc) {
                this.user_county_desc = user_county_desc;
            }

            public String getUser_kind_desc() {
                return user_kind_desc;
            }

            public void setUser_kind_desc(String user_kind_desc) {
                this.user_kind_desc = user_kind_desc;
            }

            public String getBroadband_rate() {
                return broadband_rate;
            }

            public void setBroadband_rate(String broadband_rate) {
                this.broadband_rate = broadband_rate;
            }

            public String getStd_addr_id() {
                return std_addr_id;
            }

            public void setStd_addr_id(String std_addr_id) {
                this.std_addr_id = std_addr_id;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }

            public String getUser_zone_desc() {
                return user_zone_desc;
            }

            public void setUser_zone_desc(String user_zone_desc) {
                this.user_zone_desc = user_zone_desc;
            }

            public String getUser_kind() {
                return user_kind;
            }

            public void setUser_kind(String user_kind) {
                this.user_kind = user_kind;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAccess_type() {
                return access_type;
            }

            public void setAccess_type(String access_type) {
                this.access_type = access_type;
            }

            public String getService_type_desc() {
                return service_type_desc;
            }

            public void setService_type_desc(String service_type_desc) {
                this.service_type_desc = service_type_desc;
            }

            public String getService_num() {
                return service_num;
            }

            public void setService_num(String service_num) {
                this.service_num = service_num;
            }

            public String getUser_xcounty() {
                return user_xcounty;
            }

            public void setUser_xcounty(String user_xcounty) {
                this.user_xcounty = user_xcounty;
            }

            public String getUser_kind_type() {
                return user_kind_type;
            }

            public void setUser_kind_type(String user_kind_type) {
                this.user_kind_type = user_kind_type;
            }
        }
    }
}
