/*
 * Holds its payload under data, without the res_code and res_message pair that the other response
 * beans in this package carry. data holds resultCode, outTradeNo and a payInfo list. Each payInfo
 * entry has payTypeId, paySerailNo and a para list of paraId and paraValue pairs. Callers walk
 * data, then payInfo, then para, checking each for null or empty. Field names here are camelCase,
 * unlike the snake_case of the sibling beans.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class PayResultDecodeRespBean extends BaseBean {
    /**
     * Top and only field; when it is null, nothing else in the response can be read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String resultCode;
        private String outTradeNo;
        /**
         * May be null or empty; each element is one PayInfoBean.
         */
        private List<PayInfoBean> payInfo;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public List<PayInfoBean> getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(List<PayInfoBean> payInfo) {
            this.payInfo = payInfo;
        }

        public static class PayInfoBean {
            private String payTypeId;
            private String paySerailNo;
            /**
             * A list of id/value pairs rather than a map, so finding a value means scanning for a
             * matching paraId, and the list may hold the same id more than once.
             */
            private List<ParaBean> para;

            public String getPayTypeId() {
                return payTypeId;
            }

            public void setPayTypeId(String payTypeId) {
                this.payTypeId = payTypeId;
            }

            public String getPaySerailNo() {
                return paySerailNo;
            }

            public void setPaySerailNo(String paySerailNo) {
                this.paySerailNo = paySerailNo;
            }

            public List<ParaBean> getPara() {
                return para;
            }

            public void setPara(List<ParaBean> para) {
                this.para = para;
            }

            /**
             * Both members are Strings; no type conversion happens here.
             */
            public static class ParaBean {
                private String paraId;
                private String paraValue;

                public String getParaId() {
                    return paraId;
                }

                public void setParaId(String paraId) {
                    this.paraId = paraId;
                }

                public String getParaValue() {
                    return paraValue;
                }

                public void setParaValue(String paraValue) {
                    this.paraValue = paraValue;
                }
            }
        }
    }
}
