/*
 * Holds a list of user entries on top of whatever BaseBean carries. Each entry pairs a channel id
 * and name with a user code, a user name and a mobile phone. Every value is a plain string, stored
 * and returned as given, with no checks or conversion.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class ManagerBindQryResp extends BaseBean {
    /**
     * Null until setUserInfo is called. The getter hands back this same list object, so a change a
     * caller makes to it shows up here too.
     */
    private List<UserInfoBean> userInfo;

    public List<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<UserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {
        private String channelId;
        private String channelName;
        private String userCode;
        private String userName;
        private String mobilePhone;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
