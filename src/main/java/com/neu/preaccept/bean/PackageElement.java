/*
 * Data holder for a package-and-element reply: a code, plus msg holding a list of packages, each
 * with its own list of elements and their property info. There is no logic or call order. Every
 * field stays null until set, and list getters return the stored reference directly. Unlike the
 * inquiry beans, it does not extend BaseBean.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class PackageElement implements Serializable{

    /**
     * Stored as given with no check. msg may be null even when code is set, so callers test both.
     */
    private String code;
    private MsgBean msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean implements Serializable{
        private List<PackageElementBean> packageElement;

        public List<PackageElementBean> getPackageElement() {
            return packageElement;
        }

        public void setPackageElement(List<PackageElementBean> packageElement) {
            this.packageElement = packageElement;
        }

        public static class PackageElementBean implements Serializable{

            /**
             * defaulttag and forcetag appear on both packages and elements as separate Strings.
             * Nothing here keeps a package's tags consistent with its elements' tags.
             */
            private String defaulttag;
            private String packagename;
            private String packageId;
            private String forcetag;
            /**
             * Same List reference in and out, so edits through getElementInfo() change this
             * package.
             */
            private List<ElementInfoBean> elementInfo;

            public String getDefaulttag() {
                return defaulttag;
            }

            public void setDefaulttag(String defaulttag) {
                this.defaulttag = defaulttag;
            }

            public String getPackagename() {
                return packagename;
            }

            public void setPackagename(String packagename) {
                this.packagename = packagename;
            }

            public String getPackageId() {
                return packageId;
            }

            public void setPackageId(String packageId) {
                this.packageId = packageId;
            }

            public String getForcetag() {
                return forcetag;
            }

            public void setForcetag(String forcetag) {
                this.forcetag = forcetag;
            }

            public List<ElementInfoBean> getElementInfo() {
                return elementInfo;
            }

            public void setElementInfo(List<ElementInfoBean> elementInfo) {
                this.elementInfo = elementInfo;
            }

            public static class ElementInfoBean implements Serializable{

                private String elementId;
                private String elementName;
                private String defaulttag;
                private String forcetag;
                private String elementType;
                /**
                 * Declared as List<?>, so elements read back are typed Object and need a cast. The
                 * setter accepts a list of any element type, and the getter's result cannot take
                 * new elements other than null.
                 */
                private List<?> propertyInfo;

                public String getElementId() {
                    return elementId;
                }

                public void setElementId(String elementId) {
                    this.elementId = elementId;
                }

                public String getElementName() {
                    return elementName;
                }

                public void setElementName(String elementName) {
                    this.elementName = elementName;
                }

                public String getDefaulttag() {
                    return defaulttag;
                }

                public void setDefaulttag(String defaulttag) {
                    this.defaulttag = defaulttag;
                }

                public String getForcetag() {
                    return forcetag;
                }

                public void setForcetag(String forcetag) {
                    this.forcetag = forcetag;
                }

                public String getElementType() {
                    return elementType;
                }

                public void setElementType(String elementType) {
                    this.elementType = elementType;
                }

                public List<?> getPropertyInfo() {
                    return propertyInfo;
                }

                public void setPropertyInfo(List<?> propertyInfo) {
                    this.propertyInfo = propertyInfo;
                }
            }
        }
    }
}
