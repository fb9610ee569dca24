/*
 * Keeps login state in public fields, all null or false until assigned.
 */
package com.neu.preaccept.model;

import com.neu.preaccept.bean.LoginBean;

public class UserInfo {
    public String userName = null;
    public String password = null;
    public LoginBean loginData = null;
    public boolean isMemoryPwd;//是否记住密码

}
