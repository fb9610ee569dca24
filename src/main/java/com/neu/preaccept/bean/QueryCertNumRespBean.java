/*
 * Groups a lookup reply into three nested levels: an outer res_code and res_message, a ResultBean
 * with its own msg and code, and a RespBean with the returned details. Callers walk down through
 * getResult and getResp. Each level is null until its setter is called, so every step needs a null
 * check. All detail values, including fees, averages and flags, are kept as strings, and the class
 * adds no logic beyond accessors.
 */
package com.neu.preaccept.bean;

/**
 * 证件号码查询返回实体类
 */
public class QueryCertNumRespBean extends BaseBean{
    
    /**
     * Top-level status pair. ResultBean carries a second code and msg, so a caller has two levels
     * of status to look at before reading resp.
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
     * A static nested class, so it is built without an outer instance; resp stays null until
     * setResp is called.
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
         * Every field is a String with no parsing or default value. Amounts such as real_fee,
         * sum_owe and account_balance must be parsed by the caller, and flags such as is_4g,
         * usim_flag and real_flag are compared as text.
         */
        public static class RespBean {
            
            private String real_fee;
            private String is_seccard;
            private String product_name;
            private String fu_product_id;
            private String cust_name;
            private String is_heyue_user;
            private String usim_flag;
            private String real_flag;
            private String sum_owe;
            private String is_4g;
            private String cert_num;
            private String cert_type;
            private String region_id;
            //--------新扩展字段------------
            private String average_gprs_flow;//平均GPRS流量
            private String average_call_dura;//平均通话时长
            private String average_bill_fee_3;//近三个月平均账单费
            private String flow_percent; //GPRS流量超越全省流量百分比
            private String call_percent; // 通话时长超越全省通话时长百分比
            //--------新扩展字段------------
            private String account_balance;
            
            /**
             * The accessors appear in a different order from the fields and keep the underscores
             * of the field names, so getCall_percent pairs with call_percent. Each pair only reads
             * or writes its own field.
             */
            public String getCall_percent() {
                return call_percent;
            }
            
            public void setCall_percent(String call_percent) {
                this.call_percent = call_percent;
            }
            
            public String getFlow_percent() {
                return flow_percent;
            }
            
            public void setFlow_percent(String flow_percent) {
                this.flow_percent = flow_percent;
            }
            
            public String getFu_product_id() {
                return fu_product_id;
            }
            
            public void setFu_product_id(String fu_product_id) {
                this.fu_product_id = fu_product_id;
            }
            
            public String getCert_type() {
                return cert_type;
            }
            
            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }
            
            public String getProduct_name() {
                return product_name;
            }
            
            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }
            
            public String getRegion_id() {
                return region_id;
            }
            
            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }
            
            
            /**
             * The averages and percentages are strings like the rest, so they have to be parsed
             * before any numeric comparison. Their unit and format are whatever the stored text
             * holds.
             */
            public String getAverage_gprs_flow() {
                return average_gprs_flow;
            }
            
            public void setAverage_gprs_flow(String average_gprs_flow) {
                this.average_gprs_flow = average_gprs_flow;
            }
            
            public String getIs_4g() {
                return is_4g;
            }
            
            public void setIs_4g(String is_4g) {
                this.is_4g = is_4g;
            }
            
            public String getCust_name() {
                return cust_name;
            }
            
            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }
            
            public String getAverage_bill_fee_3() {
                return average_bill_fee_3;
            }
            
            public void setAverage_bill_fee_3(String average_bill_fee_3) {
                this.average_bill_fee_3 = average_bill_fee_3;
            }
            
            public String getIs_heyue_user() {
                return is_heyue_user;
            }
            
            public void setIs_heyue_user(String is_heyue_user) {
                this.is_heyue_user = is_heyue_user;
            }
            
            public String getCert_num() {
                return cert_num;
            }
            
            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
            }
            
            public String getSum_owe() {
                return sum_owe;
            }
            
            public void setSum_owe(String sum_owe) {
                this.sum_owe = sum_owe;
            }
            
            public String getReal_fee() {
                return real_fee;
            }
            
            public void setReal_fee(String real_fee) {
                this.real_fee = real_fee;
            }
            
            public String getUsim_flag() {
                return usim_flag;
            }
            
            public void setUsim_flag(String usim_flag) {
                this.usim_flag = usim_flag;
            }
            
            public String getIs_seccard() {
                return is_seccard;
            }
            
            public void setIs_seccard(String is_seccard) {
                this.is_seccard = is_seccard;
            }
            
            public String getAverage_call_dura() {
                return average_call_dura;
            }
            
            public void setAverage_call_dura(String average_call_dura) {
                this.average_call_dura = average_call_dura;
            }
            
            public String getAccount_balance() {
                return account_balance;
            }
            
            public void setAccount_balance(String account_balance) {
                this.account_balance = account_balance;
            }
            
            public String getReal_flag() {
                return real_flag;
            }
            
            public void setReal_flag(String real_flag) {
                this.real_flag = real_flag;
            }
        }
    }
}
