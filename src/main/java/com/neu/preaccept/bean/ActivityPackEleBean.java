/*
 * Holds a code and a msg whose packageElement list describes packages, each with an id, name, min
 * and max counts, default and force tags, and its own list of ElementArrayBean items. Callers walk
 * the tree through getMsg, then getPackageElement, then getElementArray for each entry; every
 * getter returns whatever was last set, so any level can be null.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityPackEleBean {

    private MsgEntity msg;
    private String code;

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * MsgEntity is a non-static inner class, so code that instantiates it directly needs an
     * enclosing ActivityPackEleBean, as in outer.new MsgEntity().
     */
    public class MsgEntity {

        private List<PackageElementEntity> packageElement;


        public void setPackageElement(List<PackageElementEntity> packageElement) {
            this.packageElement = packageElement;
        }


        public List<PackageElementEntity> getPackageElement() {
            return packageElement;
        }

        public class PackageElementEntity implements Serializable {
            private List<ElementArrayBean> elementArray;
            private String default_tag;
            /**
             * min_number and max_number are strings, so a caller comparing a selection count
             * against them must parse them and handle null or non-numeric values itself.
             */
            private String min_number;
            private String packageId;
            private String packageName;
            private String max_number;
            private String force_tag;


            public Boolean getSelected() {
                return selected;
            }

            public void setSelected(Boolean selected) {
                this.selected = selected;
            }

            /**
             * selected is a Boolean wrapper that stays null until setSelected is called; unboxing
             * getSelected() straight into a boolean while it is null throws NullPointerException.
             */
            private Boolean selected;

            public void setElementArray(List<ElementArrayBean> elementArray) {
                this.elementArray = elementArray;
            }

            public void setDefault_tag(String default_tag) {
                this.default_tag = default_tag;
            }

            public void setMin_number(String min_number) {
                this.min_number = min_number;
            }

            public void setPackageId(String packageId) {
                this.packageId = packageId;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setMax_number(String max_number) {
                this.max_number = max_number;
            }

            public void setForce_tag(String force_tag) {
                this.force_tag = force_tag;
            }

            public List<ElementArrayBean> getElementArray() {
                return elementArray;
            }

            public String getDefault_tag() {
                return default_tag;
            }

            public String getMin_number() {
                return min_number;
            }

            public String getPackageId() {
                return packageId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getMax_number() {
                return max_number;
            }

            public String getForce_tag() {
                return force_tag;
            }
        }
    }
}
