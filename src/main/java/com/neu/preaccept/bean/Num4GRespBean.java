/*
 * Carries a list of numbers under result, beside an outer res_code and res_message. Each number
 * has numId, classId, advancePay, lowCostPro and timeDurPro. Every field is a string, including
 * advancePay, so any arithmetic on amounts needs parsing by the caller.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class Num4GRespBean extends BaseBean {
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
        /**
         * Reached by getResult().getNumInfo(). It is null when result or the list was never set,
         * and the entries keep the order the list was built in.
         */
        private List<NumInfoBean> numInfo;

        public List<NumInfoBean> getNumInfo() {
            return numInfo;
        }

        public void setNumInfo(List<NumInfoBean> numInfo) {
            this.numInfo = numInfo;
        }

        public static class NumInfoBean {
            private String numId;
            private String classId;
            /**
             * Stored as text. A value of "100" must be parsed, for example with Integer.parseInt,
             * before it can be compared or added, and a null or non-numeric value makes that parse
             * throw NumberFormatException.
             */
            private String advancePay;
            /**
             * lowCostPro and timeDurPro are passed through as opaque strings. This class neither
             * checks nor combines them.
             */
            private String lowCostPro;
            private String timeDurPro;

            public String getNumId() {
                return numId;
            }

            public void setNumId(String numId) {
                this.numId = numId;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getAdvancePay() {
                return advancePay;
            }

            public void setAdvancePay(String advancePay) {
                this.advancePay = advancePay;
            }

            public String getLowCostPro() {
                return lowCostPro;
            }

            public void setLowCostPro(String lowCostPro) {
                this.lowCostPro = lowCostPro;
            }

            public String getTimeDurPro() {
                return timeDurPro;
            }

            public void setTimeDurPro(String timeDurPro) {
                this.timeDurPro = timeDurPro;
            }
        }
    }
}
