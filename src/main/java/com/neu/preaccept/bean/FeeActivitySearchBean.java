/*
 * Holds one search result as a three-level tree: a top-level code and maxpage, a MsgEntity, and
 * inside it a list of FavourInfoEntity records whose five fields are all strings. Each level only
 * stores and returns what its setters are given, with no checks or conversion, so callers walk
 * getMsg, then getFavourInfo, then each entry's getters.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class FeeActivitySearchBean {

    private MsgEntity msg;
    private String code;
    /**
     * Primitive int, so it reads 0 until setMaxpage is called, never null.
     */
    private int maxpage;

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getMaxpage() {
        return maxpage;
    }


    /**
     * Non-static inner class, so each MsgEntity keeps a reference to its enclosing bean and can
     * only be created through an existing instance, as in outer.new MsgEntity().
     */
    public class MsgEntity {
        private List<FavourInfoEntity> favourInfo;

        public void setFavourInfo(List<FavourInfoEntity> favourInfo) {
            this.favourInfo = favourInfo;
        }

        public List<FavourInfoEntity> getFavourInfo() {
            return favourInfo;
        }


        /**
         * Also non-static, so creating one needs a MsgEntity instance, which in turn needs a
         * FeeActivitySearchBean.
         */
        public class FavourInfoEntity {

            private String resourcesFee;
            private String kind;
            private String name;
            private String favourobjtype;
            private String favourid;

            public void setResourcesFee(String resourcesFee) {
                this.resourcesFee = resourcesFee;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setFavourobjtype(String favourobjtype) {
                this.favourobjtype = favourobjtype;
            }

            public void setFavourid(String favourid) {
                this.favourid = favourid;
            }

            public String getResourcesFee() {
                return resourcesFee;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getFavourobjtype() {
                return favourobjtype;
            }

            public String getFavourid() {
                return favourid;
            }
        }
    }


}
