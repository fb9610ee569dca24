/*
 * Wraps a list of GroupBean entries, each a groupid and groupname pair of Strings. The list is
 * held by reference and is null until setGroup is called, so code that iterates it needs a null
 * check first.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class QueryGroupInfoBean extends BaseBean {
    private List<GroupBean> group;

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public static class GroupBean {
        private String groupid;
        private String groupname;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }
    }
}
