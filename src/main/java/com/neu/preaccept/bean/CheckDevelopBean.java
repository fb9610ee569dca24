/*
 * Models a develop check reply in three levels: an outer res_code and res_message, an inner result
 * with code and msg, and a resp carrying two pairs of channel id and developer. All values are
 * strings stored as given; nothing here validates, trims or links them. Any level is null until
 * its setter is called.
 */
package com.neu.preaccept.bean;

public class CheckDevelopBean extends BaseBean {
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
     * Same shape as the inner result of the charge fee reply, but a distinct nested type, so the
     * two cannot be swapped.
     */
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
         * Holds two separate channel id and developer pairs, one under the zb_ prefix and one
         * under sf_. The getters return each field as stored, so one pair being set says nothing
         * about the other.
         */
        public static class RespBean {
            private String zb_channel_id;
            private String zb_developer;
            private String sf_channel_id;
            private String sf_developer;

            public String getZb_channel_id() {
                return zb_channel_id;
            }

            public void setZb_channel_id(String zb_channel_id) {
                this.zb_channel_id = zb_channel_id;
            }

            public String getZb_developer() {
                return zb_developer;
            }

            public void setZb_developer(String zb_developer) {
                this.zb_developer = zb_developer;
            }

            public String getSf_channel_id() {
                return sf_channel_id;
            }

            public void setSf_channel_id(String sf_channel_id) {
                this.sf_channel_id = sf_channel_id;
            }

            public String getSf_developer() {
                return sf_developer;
            }

            public void setSf_developer(String sf_developer) {
                this.sf_developer = sf_developer;
            }
        }
    }
}
