/*
 * Holds a reply with a top-level res_code and res_message, plus a result that has its own code and
 * msg beside a list of resp entries, each giving a number, num_lvl and is_spenum as text.
 * ResultEntity and RespEntity are non-static inner classes, so each instance is tied to an
 * enclosing instance, and code outside must create them as outer.new ResultEntity().
 */
package com.neu.preaccept.bean;

import java.util.List;

/*
* 选号bean类
* */
public class ChoiceNumberBean extends BaseBean {
    private ResultEntity result;
    private String res_message;
    private String res_code;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getRes_message() {
        return res_message;
    }

    public String getRes_code() {
        return res_code;
    }

    public class ResultEntity {
        private String code;
        /**
         * Nothing here creates a default list, so getResp returns null until setResp is called,
         * and callers must check for null before iterating.
         */
        private List<RespEntity> resp;
        private String msg;

        public void setCode(String code) {
            this.code = code;
        }

        public void setResp(List<RespEntity> resp) {
            this.resp = resp;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public List<RespEntity> getResp() {
            return resp;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Every value is a String, including number, so leading zeros survive and no numeric
         * parsing happens in this class.
         */
        public class RespEntity {
            private String number;
            private String num_lvl;
            private String is_spenum;

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNum_lvl(String num_lvl) {
                this.num_lvl = num_lvl;
            }

            public void setIs_spenum(String is_spenum) {
                this.is_spenum = is_spenum;
            }

            public String getNumber() {
                return number;
            }

            public String getNum_lvl() {
                return num_lvl;
            }

            public String getIs_spenum() {
                return is_spenum;
            }
        }
    }
}
