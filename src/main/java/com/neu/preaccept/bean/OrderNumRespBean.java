/*
 * Holds a response whose payload is a list: result leads to order_info_qry_rsp, which carries
 * resp_code, resp_msg and query_resp. Each query_resp entry holds one order_id. The beans only
 * store values, so missing levels remain null. To collect order ids, a caller walks getResult(),
 * getOrder_info_qry_rsp(), getQuery_resp() and each entry's getOrder_id(), testing for null at
 * each step.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class OrderNumRespBean extends BaseBean {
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
        private OrderInfoQryRspBean order_info_qry_rsp;

        public OrderInfoQryRspBean getOrder_info_qry_rsp() {
            return order_info_qry_rsp;
        }

        public void setOrder_info_qry_rsp(OrderInfoQryRspBean order_info_qry_rsp) {
            this.order_info_qry_rsp = order_info_qry_rsp;
        }

        public static class OrderInfoQryRspBean {
            private String resp_code;
            private String resp_msg;
            /**
             * May be null or empty. Each element wraps a single order_id rather than the list
             * holding strings directly, so reading ids takes one more getter per entry.
             */
            private List<QueryRespBean> query_resp;

            public String getResp_code() {
                return resp_code;
            }

            public void setResp_code(String resp_code) {
                this.resp_code = resp_code;
            }

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
            }

            public List<QueryRespBean> getQuery_resp() {
                return query_resp;
            }

            public void setQuery_resp(List<QueryRespBean> query_resp) {
                this.query_resp = query_resp;
            }

            /**
             * A one-field wrapper per list element; order_id is kept as a String, so no numeric
             * range or format is enforced.
             */
            public static class QueryRespBean {
                private String order_id;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }
            }
        }
    }
}
