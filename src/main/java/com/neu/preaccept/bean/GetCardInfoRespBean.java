/*
 * Holds a reply nested four deep: outer res_code/res_message, then result, then card_info_get_rsp
 * with its own resp_code/resp_msg, then card_info carrying imsi and scriptseq. Each level keeps
 * its own code and message fields and none is derived from another, so a value at one level says
 * nothing here about the other.
 */
package com.neu.preaccept.bean;

public class GetCardInfoRespBean extends BaseBean {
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
     * result holds no code of its own, only the inner reply; any unset level makes
     * getResult().getCard_info_get_rsp().getCard_info() throw NullPointerException.
     */
    public static class ResultBean {
        private CardInfoGetRspBean card_info_get_rsp;

        public CardInfoGetRspBean getCard_info_get_rsp() {
            return card_info_get_rsp;
        }

        public void setCard_info_get_rsp(CardInfoGetRspBean card_info_get_rsp) {
            this.card_info_get_rsp = card_info_get_rsp;
        }

        /**
         * card_info may be null even when this object is present, since the two are set
         * separately.
         */
        public static class CardInfoGetRspBean {
            private String resp_code;
            private String resp_msg;
            private CardInfoBean card_info;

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

            public CardInfoBean getCard_info() {
                return card_info;
            }

            public void setCard_info(CardInfoBean card_info) {
                this.card_info = card_info;
            }

            public static class CardInfoBean {
                /**
                 * imsi and scriptseq are kept as text exactly as set; no length or digit check is
                 * made here, so leading zeros survive.
                 */
                private String imsi;
                private String scriptseq;

                public String getImsi() {
                    return imsi;
                }

                public void setImsi(String imsi) {
                    this.imsi = imsi;
                }

                public String getScriptseq() {
                    return scriptseq;
                }

                public void setScriptseq(String scriptseq) {
                    this.scriptseq = scriptseq;
                }
            }
        }
    }
}
