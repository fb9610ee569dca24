/*
 * Holds a reply listing user kinds: an outer res_code and res_message, a result with code and msg,
 * and a resp whose user_kind_list pairs each user_kind with its user_kind_name. No ordering or
 * uniqueness is enforced on the entries, so duplicate kinds are kept as given.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class UserKindRes extends BaseBean {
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
             * The setter keeps the caller's list reference. An absent list stays null rather than
             * empty, so code that loops over it must check for null first.
             */
            private List<UserKindListBean> user_kind_list;

            public List<UserKindListBean> getUser_kind_list() {
                return user_kind_list;
            }

            public void setUser_kind_list(List<UserKindListBean> user_kind_list) {
                this.user_kind_list = user_kind_list;
            }

            public static class UserKindListBean {
                /**
                 * user_kind and user_kind_name travel together in one entry, so sorting or
                 * filtering the list keeps each pair intact.
                 */
                private String user_kind;
                private String user_kind_name;

                public String getUser_kind() {
                    return user_kind;
                }

                public void setUser_kind(String user_kind) {
                    this.user_kind = user_kind;
                }

                public String getUser_kind_name() {
                    return user_kind_name;
                }

                public void setUser_kind_name(String user_kind_name) {
                    this.user_kind_name = user_kind_name;
                }
            }
        }
    }
}
