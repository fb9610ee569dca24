/*
 * Serves both as search criteria, through favourType, resourcesType and resourcesCode, and as a
 * result holder, through code, maxpage and a msg whose favourInfo list holds the matching entries.
 * Each entry carries kind, favourobjtype, resourcesFee, favourid, name and a selected flag that
 * the caller toggles.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessActivitySearchBean implements Serializable {

    /**
     * The three criteria start as empty strings rather than null, so callers can concatenate or
     * compare them before anything is set; code and msg still start as null.
     */
    private String favourType = "";
    private String resourcesType = "";
    private String resourcesCode = "";
    private MsgEntity msg;
    private String code;
    /**
     * maxpage is a primitive int, so an unset value reads as 0, not null.
     */
    private int maxpage;

    public String getFavourType() {
        return favourType;
    }

    public void setFavourType(String favourType) {
        this.favourType = favourType;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getResourcesCode() {
        return resourcesCode;
    }

    public void setResourcesCode(String resourcesCode) {
        this.resourcesCode = resourcesCode;
    }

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
     * MsgEntity and FavourInfoEntity are non-static inner classes; each instance holds a reference
     * to its enclosing object, and direct instantiation needs the outer.new form.
     */
    public class MsgEntity implements Serializable {
        private List<FavourInfoEntity> favourInfo;


        public void setFavourInfo(List<FavourInfoEntity> favourInfo) {
            this.favourInfo = favourInfo;
        }

        public List<FavourInfoEntity> getFavourInfo() {
            return favourInfo;
        }

        public class FavourInfoEntity implements Serializable {

            private String kind;
            private String favourobjtype;
            /**
             * resourcesFee is a string, so any arithmetic on it requires parsing first.
             */
            private String resourcesFee;
            private String favourid;
            private String name;
            /**
             * selected is a primitive boolean, so it defaults to false and isSelected can never
             * return null.
             */
            private boolean selected;


            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setFavourobjtype(String favourobjtype) {
                this.favourobjtype = favourobjtype;
            }

            public void setResourcesFee(String resourcesFee) {
                this.resourcesFee = resourcesFee;
            }

            public void setFavourid(String favourid) {
                this.favourid = favourid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getKind() {
                return kind;
            }

            public String getFavourobjtype() {
                return favourobjtype;
            }

            public String getResourcesFee() {
                return resourcesFee;
            }

            public String getFavourid() {
                return favourid;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }
        }
    }
}
