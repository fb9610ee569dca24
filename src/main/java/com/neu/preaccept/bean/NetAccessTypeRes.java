/*
 * Holds a list of access types, each a code string paired with its display name, plus whatever
 * BaseBean carries. The list is null until set and is returned as the same reference that was
 * stored.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class NetAccessTypeRes extends BaseBean {
    private List<AccessListBean> accessList;

    public List<AccessListBean> getAccessList() {
        return accessList;
    }

    public void setAccessList(List<AccessListBean> accessList) {
        this.accessList = accessList;
    }

    public static class AccessListBean {
        private String accessType;
        private String accessTypeName;

        public String getAccessType() {
            return accessType;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public String getAccessTypeName() {
            return accessTypeName;
        }

        public void setAccessTypeName(String accessTypeName) {
            this.accessTypeName = accessTypeName;
        }
    }
}
