/*
 * Request holder pairing header strings (operator, serial, office) with a MsgBean body that groups
 * numbers by operation type. The body holds a service class code, an area code and a list of
 * MULTINUMBERBean groups; each group has an OPER_TYPE and its own list of NBRINFOBean entries,
 * each carrying one SERIAL_NUMBER.
 */
package com.neu.preaccept.model.newnet;

import java.util.List;

public class TelNumPreSub {
    private String operator_id;
    private String serial_num;
    private String office_id;
    private MsgBean msg;

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private String SERVICE_CLASS_CODE;
        private String AREA_CODE;
        /**
         * Two-level list: e.g. one group with OPER_TYPE set and two NBRINFOBean entries holds two
         * serial numbers under that one operation type.
         */
        private List<MULTINUMBERBean> MULTI_NUMBER;

        public String getAREA_CODE() {
            return AREA_CODE;
        }

        public void setAREA_CODE(String AREA_CODE) {
            this.AREA_CODE = AREA_CODE;
        }

        public String getSERVICE_CLASS_CODE() {
            return SERVICE_CLASS_CODE;
        }

        public void setSERVICE_CLASS_CODE(String SERVICE_CLASS_CODE) {
            this.SERVICE_CLASS_CODE = SERVICE_CLASS_CODE;
        }

        public List<MULTINUMBERBean> getMULTI_NUMBER() {
            return MULTI_NUMBER;
        }

        public void setMULTI_NUMBER(List<MULTINUMBERBean> MULTI_NUMBER) {
            this.MULTI_NUMBER = MULTI_NUMBER;
        }

        /**
         * Carries one OPER_TYPE per group alongside its NBR_INFO list, so numbers with differing
         * types need separate groups.
         */
        public static class MULTINUMBERBean {
            private String OPER_TYPE;
            private List<NBRINFOBean> NBR_INFO;

            public String getOPER_TYPE() {
                return OPER_TYPE;
            }

            public void setOPER_TYPE(String OPER_TYPE) {
                this.OPER_TYPE = OPER_TYPE;
            }

            public List<NBRINFOBean> getNBR_INFO() {
                return NBR_INFO;
            }

            /**
             * Stores the list as given, so later changes by the caller show through; null is
             * accepted.
             */
            public void setNBR_INFO(List<NBRINFOBean> NBR_INFO) {
                this.NBR_INFO = NBR_INFO;
            }

            public static class NBRINFOBean {
                private String SERIAL_NUMBER;

                public String getSERIAL_NUMBER() {
                    return SERIAL_NUMBER;
                }

                public void setSERIAL_NUMBER(String SERIAL_NUMBER) {
                    this.SERIAL_NUMBER = SERIAL_NUMBER;
                }
            }
        }
    }
}
