/*
 * Models a response whose result carries code, msg and resp. resp holds two blocks: cust_cert_info
 * with customer_name, cert_type and cert_num, and cust_contact_info with contact_man,
 * contact_phone and contact_addr. The classes from RespBean downward implement Serializable, so
 * that subtree can go through Java serialization on its own. Accessors only store values, and each
 * level may be null.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

public class PaymentCustInfoRes extends BaseBean {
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

    public static class ResultBean {
        private String code;
        private String msg;
        private RespBean resp;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        /**
         * ResultBean does not implement Serializable, so among the classes declared here only
         * RespBean and its two nested types qualify by their own declarations. No serialVersionUID
         * is declared, so the JVM computes one from the class shape; adding or removing fields
         * makes previously serialized data incompatible.
         */
        public static class RespBean implements Serializable {
            /**
             * The two blocks are independent, and either may be null while the other is set.
             */
            private CustCertInfoBean cust_cert_info;
            private CustContactInfoBean cust_contact_info;

            public CustCertInfoBean getCust_cert_info() {
                return cust_cert_info;
            }

            public void setCust_cert_info(CustCertInfoBean cust_cert_info) {
                this.cust_cert_info = cust_cert_info;
            }

            public CustContactInfoBean getCust_contact_info() {
                return cust_contact_info;
            }

            public void setCust_contact_info(CustContactInfoBean cust_contact_info) {
                this.cust_contact_info = cust_contact_info;
            }

            /**
             * Static nested, so serializing it needs no enclosing instance; all three fields are
             * Strings and serialize directly.
             */
            public static class CustCertInfoBean implements Serializable {
                private String customer_name;
                private String cert_type;
                private String cert_num;

                public String getCustomer_name() {
                    return customer_name;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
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
            }

            /**
             * Follows the same pattern as the cert block: three String fields, no validation, each
             * possibly null.
             */
            public static class CustContactInfoBean implements Serializable {
                private String contact_man;
                private String contact_phone;
                private String contact_addr;

                public String getContact_man() {
                    return contact_man;
                }

                public void setContact_man(String contact_man) {
                    this.contact_man = contact_man;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public void setContact_phone(String contact_phone) {
                    this.contact_phone = contact_phone;
                }

                public String getContact_addr() {
                    return contact_addr;
                }

                public void setContact_addr(String contact_addr) {
                    this.contact_addr = contact_addr;
                }
            }
        }
    }
}
