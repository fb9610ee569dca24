/*
 * Holds a response nesting result, then resp, then a B00001 block with accountBalanceAble and
 * accountBalanceReal. result adds its own code and msg under the top-level res_code and
 * res_message. All levels are plain holders, so a caller checks getResult(), getResp() and
 * getB00001() for null before reading the two balances.
 */
package com.neu.preaccept.bean;

public class PaymentAccountInfoRes extends BaseBean {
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
             * The field name starts with a capital letter, and the accessors are getB00001 and
             * setB00001. A mapper that binds by field name, as Gson does by default, reads the key
             * B00001 into it, so renaming the field changes which key is read.
             */
            private B00001Bean B00001;

            public B00001Bean getB00001() {
                return B00001;
            }

            public void setB00001(B00001Bean B00001) {
                this.B00001 = B00001;
            }

            public static class B00001Bean {
                /**
                 * Both balances are Strings, so arithmetic or comparison needs parsing first, and
                 * the caller must handle a null or non-numeric value.
                 */
                private String accountBalanceAble;
                private String accountBalanceReal;

                public String getAccountBalanceAble() {
                    return accountBalanceAble;
                }

                public void setAccountBalanceAble(String accountBalanceAble) {
                    this.accountBalanceAble = accountBalanceAble;
                }

                public String getAccountBalanceReal() {
                    return accountBalanceReal;
                }

                public void setAccountBalanceReal(String accountBalanceReal) {
                    this.accountBalanceReal = accountBalanceReal;
                }
            }
        }
    }
}
