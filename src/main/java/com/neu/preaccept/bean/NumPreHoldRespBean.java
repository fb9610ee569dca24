/*
 * A reply that holds, under result, a list of per-resource outcomes, beside an outer res_code and
 * res_message. Each outcome has a resource code, a state code and a state description. Because
 * each outcome carries resourcesCode, a caller can match it to the ResourcesInfoBean it sent in
 * NumPreHoldReqBean by code. Nothing here ties list position to the request list.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class NumPreHoldRespBean extends BaseBean {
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
        /**
         * Null if never set and possibly empty, so a caller checks both before iterating.
         */
        private List<ResourcesRspBean> resourcesRsp;

        public List<ResourcesRspBean> getResourcesRsp() {
            return resourcesRsp;
        }

        public void setResourcesRsp(List<ResourcesRspBean> resourcesRsp) {
            this.resourcesRsp = resourcesRsp;
        }

        public static class ResourcesRspBean {
            private String resourcesCode;
            /**
             * rscStateCode is a raw string whose values are not interpreted in this class;
             * rscStateDesc carries the matching text, and either may be null.
             */
            private String rscStateCode;
            private String rscStateDesc;

            public String getResourcesCode() {
                return resourcesCode;
            }

            public void setResourcesCode(String resourcesCode) {
                this.resourcesCode = resourcesCode;
            }

            public String getRscStateCode() {
                return rscStateCode;
            }

            public void setRscStateCode(String rscStateCode) {
                this.rscStateCode = rscStateCode;
            }

            public String getRscStateDesc() {
                return rscStateDesc;
            }

            public void setRscStateDesc(String rscStateDesc) {
                this.rscStateDesc = rscStateDesc;
            }
        }
    }
}
