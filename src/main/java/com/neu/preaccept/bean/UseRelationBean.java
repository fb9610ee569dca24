/*
 * Maps a lookup reply into three nested levels: an outer res_code and res_message, a ResultBean
 * with msg and code, and a RespBean holding customer, certificate, product and contact details.
 * Callers reach the details through getResult().getResp(), and each level stays null until its
 * setter runs, so every step needs a null check. The layout mirrors QueryCertNumRespBean, but
 * these are separate types, so a value of one cannot be passed where the other is expected.
 */
package com.neu.preaccept.bean;

public class UseRelationBean {
    
    /**
     * Outer status pair. ResultBean below carries its own code and msg, so there are two status
     * levels to look at.
     */
    private String res_code;
    private String res_message;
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
     * A static nested class, built without an outer instance; resp holds the details and is null
     * until setResp is called.
     */
    public static class ResultBean {
        
        private String msg;
        private String code;
        private RespBean resp;
        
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
        
        public String getCode() {
            return code;
        }
        
        public void setCode(String code) {
            this.code = code;
        }
        
        /**
         * Every attribute is a String with no parsing, including dates, fees and flags. Callers
         * parse values such as cert_active_date and product_fee themselves and must handle null
         * for any field that was never set.
         */
        public static class RespBean {
            
            private String birthday;
            private String sex;
            private String cust_type;
            private String product_fee;
            private String cust_lvl;
            private String product_name;
            private String cust_type_name;
            /**
             * The certificate validity dates are plain strings, so comparing them needs parsing in
             * whatever format the text uses. Plain string comparison orders them correctly only if
             * the format is fixed-width with the largest unit first.
             */
            private String cert_active_date;
            private String cert_inactive_date;
            /**
             * customer_adress and cert_adress are separate fields with their own accessors, so one
             * may be filled while the other is not.
             */
            private String customer_adress;
            private String cert_adress;
            private String service_sub_num;
            private String cert_type;
            private String nation;
            private String cust_name;
            /**
             * sub_product_list is a single String rather than a List, so any list structure inside
             * it is left to the caller to split or parse.
             */
            private String sub_product_list;
            private String contact_man;
            private String product_id;
            /**
             * service_num and service_sub_num are independent fields with separate accessors;
             * nothing here links one to the other.
             */
            private String service_num;
            private String cert_num;
            private String contact_phone;
            /**
             * cert_verified is a string flag like the other flags, so a check on it compares text.
             */
            private String cert_verified;
            
            
            
            /**
             * The accessors appear in a different order from the fields. Each pair reads or writes
             * only its own field, with no checks.
             */
            public String getCert_verified() {
                return cert_verified;
            }
            
            public void setCert_verified(String cert_verified) {
                this.cert_verified = cert_verified;
            }
            
            public String getCust_type_name() {
                return cust_type_name;
            }
            
            public void setCust_type_name(String cust_type_name) {
                this.cust_type_name = cust_type_name;
            }
            
            public String getNation() {
                return nation;
            }
            
            public void setNation(String nation) {
                this.nation = nation;
            }
            
            public String getSub_product_list() {
                return sub_product_list;
            }
            
            public void setSub_product_list(String sub_product_list) {
                this.sub_product_list = sub_product_list;
            }
            
            public String getContact_phone() {
                return contact_phone;
            }
            
            public void setContact_phone(String contact_phone) {
                this.contact_phone = contact_phone;
            }
            
            
            public String getProduct_name() {
                return product_name;
            }
            
            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }
            
            public String getCust_type() {
                return cust_type;
            }
            
            public void setCust_type(String cust_type) {
                this.cust_type = cust_type;
            }
            
            public String getSex() {
                return sex;
            }
            
            public void setSex(String sex) {
                this.sex = sex;
            }
            
            public String getCert_inactive_date() {
                return cert_inactive_date;
            }
            
            public void setCert_inactive_date(String cert_inactive_date) {
                this.cert_inactive_date = cert_inactive_date;
            }
            
            public String getCert_num() {
                return cert_num;
            }
            
            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
            }
            
            public String getProduct_id() {
                return product_id;
            }
            
            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
            
            public String getCert_active_date() {
                return cert_active_date;
            }
            
            public void setCert_active_date(String cert_active_date) {
                this.cert_active_date = cert_active_date;
            }
            
            public String getCert_adress() {
                return cert_adress;
            }
            
            public void setCert_adress(String cert_adress) {
                this.cert_adress = cert_adress;
            }
            
            public String getCert_type() {
                return cert_type;
            }
            
            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }
            
            public String getCust_lvl() {
                return cust_lvl;
            }
            
            public void setCust_lvl(String cust_lvl) {
                this.cust_lvl = cust_lvl;
            }
            
            public String getProduct_fee() {
                return product_fee;
            }
            
            public void setProduct_fee(String product_fee) {
                this.product_fee = product_fee;
            }
            
            public String getCust_name() {
                return cust_name;
            }
            
            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }
            
            public String getCustomer_adress() {
                return customer_adress;
            }
            
            public void setCustomer_adress(String customer_adress) {
                this.customer_adress = customer_adress;
            }
            
            public String getContact_man() {
                return contact_man;
            }
            
            public void setContact_man(String contact_man) {
                this.contact_man = contact_man;
            }
            
            public String getService_num() {
                return service_num;
            }
            
            public void setService_num(String service_num) {
                this.service_num = service_num;
            }
            
            public String getBirthday() {
                return birthday;
            }
            
            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
            
            public String getService_sub_num() {
                return service_sub_num;
            }
            
            public void setService_sub_num(String service_sub_num) {
                this.service_sub_num = service_sub_num;
            }
        }
    }
}
