/*
 * Order query request built as three nested levels: OrderInfoQry holds an OrderInfoQryReqBean,
 * which holds routing strings (time, template id, receiving and source systems, serial number) and
 * a QueryInfoBean carrying the outer order id. To send an order id, create the innermost bean
 * first, set it on the request bean, then set that on OrderInfoQry; reading back with chained
 * getters throws NullPointerException at whichever level was never set.
 */
package com.neu.preaccept.model.newnet;

import com.neu.preaccept.bean.BaseBean;

public class OrderInfoQry extends BaseBean {

    /**
     * Null until setOrder_info_qry_req is called.
     */
    private OrderInfoQryReqBean order_info_qry_req;

    public OrderInfoQryReqBean getOrder_info_qry_req() {
        return order_info_qry_req;
    }

    public void setOrder_info_qry_req(OrderInfoQryReqBean order_info_qry_req) {
        this.order_info_qry_req = order_info_qry_req;
    }

    public static class OrderInfoQryReqBean {

        private QueryInfoBean query_info;
        private String time;
        private String templet_id;
        private String receive_system;
        private String serial_no;
        private String source_system;

        public QueryInfoBean getQuery_info() {
            return query_info;
        }

        public void setQuery_info(QueryInfoBean query_info) {
            this.query_info = query_info;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTemplet_id() {
            return templet_id;
        }

        /**
         * The parameter is named templetID but is stored into templet_id.
         */
        public void setTemplet_id(String templetID) {
            this.templet_id = templetID;
        }

        public String getReceive_system() {
            return receive_system;
        }

        public void setReceive_system(String receive_system) {
            this.receive_system = receive_system;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getSource_system() {
            return source_system;
        }

        public void setSource_system(String source_system) {
            this.source_system = source_system;
        }

        /**
         * Holds only out_order_id, the single query key this request carries.
         */
        public static class QueryInfoBean {

            private String out_order_id;

            public String getOut_order_id() {
                return out_order_id;
            }

            public void setOut_order_id(String out_order_id) {
                this.out_order_id = out_order_id;
            }
        }
    }
}
