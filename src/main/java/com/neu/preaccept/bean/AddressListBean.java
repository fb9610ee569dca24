/*
 * Holds a result code and description plus a list of addresses. Each address carries its code and
 * name, a list of exec entries with a code and name, and a list of resource types. The tree is
 * read top-down through getADDRESS_LIST, then getEXEC_LIST or getRES_TYPE_LIST for each address,
 * and every list is null until its setter runs.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地市、局向列表
 */

public class AddressListBean implements Serializable{

    private String RESP_CODE;
    private String RESP_DESC;
    /**
     * Every type in this tree implements Serializable, so a whole AddressListBean can go through
     * Java serialization as long as the List implementations assigned are serializable too.
     */
    private List<ADDRESSLISTBean> ADDRESS_LIST;

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getRESP_DESC() {
        return RESP_DESC;
    }

    public void setRESP_DESC(String RESP_DESC) {
        this.RESP_DESC = RESP_DESC;
    }

    public List<ADDRESSLISTBean> getADDRESS_LIST() {
        return ADDRESS_LIST;
    }

    public void setADDRESS_LIST(List<ADDRESSLISTBean> ADDRESS_LIST) {
        this.ADDRESS_LIST = ADDRESS_LIST;
    }

    /**
     * The nested types here are static, so they can be created without an enclosing instance,
     * unlike the inner classes in the other beans.
     */
    public static class ADDRESSLISTBean implements Serializable{

        private String ADDRESS_CODE;
        private String ADDRESS_NAME;
        private List<EXECLISTBean> EXEC_LIST;
        /**
         * Each RESTYPELISTBean wraps a single RES_TYPE string, so the resource types form a list
         * of one-field objects rather than a list of strings.
         */
        private List<RESTYPELISTBean> RES_TYPE_LIST;

        public String getADDRESS_CODE() {
            return ADDRESS_CODE;
        }

        public void setADDRESS_CODE(String ADDRESS_CODE) {
            this.ADDRESS_CODE = ADDRESS_CODE;
        }

        public String getADDRESS_NAME() {
            return ADDRESS_NAME;
        }

        public void setADDRESS_NAME(String ADDRESS_NAME) {
            this.ADDRESS_NAME = ADDRESS_NAME;
        }

        public List<EXECLISTBean> getEXEC_LIST() {
            return EXEC_LIST;
        }

        public void setEXEC_LIST(List<EXECLISTBean> EXEC_LIST) {
            this.EXEC_LIST = EXEC_LIST;
        }

        public List<RESTYPELISTBean> getRES_TYPE_LIST() {
            return RES_TYPE_LIST;
        }

        public void setRES_TYPE_LIST(List<RESTYPELISTBean> RES_TYPE_LIST) {
            this.RES_TYPE_LIST = RES_TYPE_LIST;
        }

        public static class EXECLISTBean implements Serializable{

            private String EXEC_CODE;
            private String EXEC_NAME;

            public String getEXEC_CODE() {
                return EXEC_CODE;
            }

            public void setEXEC_CODE(String EXEC_CODE) {
                this.EXEC_CODE = EXEC_CODE;
            }

            public String getEXEC_NAME() {
                return EXEC_NAME;
            }

            public void setEXEC_NAME(String EXEC_NAME) {
                this.EXEC_NAME = EXEC_NAME;
            }
        }

        public static class RESTYPELISTBean implements Serializable{

            private String RES_TYPE;

            public String getRES_TYPE() {
                return RES_TYPE;
            }

            public void setRES_TYPE(String RES_TYPE) {
                this.RES_TYPE = RES_TYPE;
            }
        }
    }
}
