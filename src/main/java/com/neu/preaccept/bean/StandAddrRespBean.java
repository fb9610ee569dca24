/*
 * Holds an address lookup reply: an outer res_code and res_message, a result with code and msg,
 * and a resp whose addr_infos list has one entry per address with an id, a name and a post code.
 * The shape matches StandardAddrBean, except that each entry here also has post_code and the
 * result's code field keeps its plain name. Nothing is defaulted, so a missing list stays null
 * rather than empty.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class StandAddrRespBean extends BaseBean {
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

        public static class RespBean {
            /**
             * setAddr_infos stores the caller's list reference itself, so later changes to that
             * list show through getAddr_infos. Callers must check for null before looping, because
             * an absent list is null, not empty.
             */
            private List<AddrInfosBean> addr_infos;

            public List<AddrInfosBean> getAddr_infos() {
                return addr_infos;
            }

            public void setAddr_infos(List<AddrInfosBean> addr_infos) {
                this.addr_infos = addr_infos;
            }

            public static class AddrInfosBean {
                private String standard_addr_id;
                private String standard_addr_name;
                /**
                 * post_code is text, so leading zeros survive and no numeric range is enforced.
                 */
                private String post_code;

                public String getStandard_addr_id() {
                    return standard_addr_id;
                }

                public void setStandard_addr_id(String standard_addr_id) {
                    this.standard_addr_id = standard_addr_id;
                }

                public String getStandard_addr_name() {
                    return standard_addr_name;
                }

                public void setStandard_addr_name(String standard_addr_name) {
                    this.standard_addr_name = standard_addr_name;
                }

                public String getPost_code() {
                    return post_code;
                }

                public void setPost_code(String post_code) {
                    this.post_code = post_code;
                }
            }
        }
    }
}
