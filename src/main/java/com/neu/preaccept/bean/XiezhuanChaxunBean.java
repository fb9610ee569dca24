/*
 * Models a response whose result holds a command_list. Each CommandListBean entry stores
 * command_time, command_state, command_result and command_remark as strings. Entries stay in the
 * order the list is given, and nothing here sorts or parses them.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class XiezhuanChaxunBean extends BaseBean {
    private String respCode;
    private String res_message;
    private ResultBean result;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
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
             * The getter returns the stored list, null until set. Callers that loop over it must
             * allow for that.
             */
            private List<CommandListBean> command_list;

            public List<CommandListBean> getCommand_list() {
                return command_list;
            }

            public void setCommand_list(List<CommandListBean> command_list) {
                this.command_list = command_list;
            }

            public static class CommandListBean {
                /**
                 * command_time is raw text. Any ordering or date handling needs a caller to parse
                 * it.
                 */
                private String command_time;
                private String command_state;
                private String command_result;
                private String command_remark;

                public String getCommand_time() {
                    return command_time;
                }

                public void setCommand_time(String command_time) {
                    this.command_time = command_time;
                }

                public String getCommand_state() {
                    return command_state;
                }

                public void setCommand_state(String command_state) {
                    this.command_state = command_state;
                }

                public String getCommand_result() {
                    return command_result;
                }

                public void setCommand_result(String command_result) {
                    this.command_result = command_result;
                }

                public String getCommand_remark() {
                    return command_remark;
                }

                public void setCommand_remark(String command_remark) {
                    this.command_remark = command_remark;
                }
            }
        }
    }
}
