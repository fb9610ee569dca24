/*
 * A lazily created process-wide instance that keeps the logged-in user's credentials, the login
 * response, the chosen number info and a group flag. Login data is written in steps:
 * memoryLoginRes stores the response bean, and only then can memoryLoginSession set its session
 * id. onDestroy drops both the user and the instance, so later code must call getInstance again.
 */
package com.neu.preaccept.manager;

import android.util.SparseArray;

import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例，保存登录用户信息及选号信息
 */

public class DataManager {
    /**
     * Created in the constructor. onDestroy sets it to null and drops the instance, so the next
     * getInstance starts with a new one.
     */
    private UserInfo mUserInfo = null;
    private SparseArray<String> mServiceTypeList = null;

    private SelectNumInfo selectNumInfo = null;

    private static DataManager instance = null;

    private ArrayList<UserInfo> userInfos;

    private int groupFlag;

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int flag) {
        this.groupFlag = flag;
    }

    private DataManager() {
        mUserInfo = new UserInfo();
    }

    public static DataManager getInstance() {
        if (instance == null)
            instance = new DataManager();
        return instance;
    }


    /**
     * Needs an instance that has not been through onDestroy, since mUserInfo is then null.
     */
    public void memoryLoginData(String userName,String Password){

        mUserInfo.userName=userName;
        mUserInfo.password=Password;
    }

    public void memoryLoginSession(String sessionID){
        // Needs loginData set by memoryLoginRes; after clearLoginData it is null and this throws.
        mUserInfo.loginData.setSessionID(sessionID);
    }


    public void memoryLoginRes(LoginBean loginData) {
        mUserInfo.loginData = loginData;
    }


    public UserInfo getUserInfo() {
        return mUserInfo;
    }


    public List<String> getServerMenu() {
        List<String> serverMenuList = new ArrayList<>();
        // Returns an empty list before login or after clearLoginData.
        if (mUserInfo.loginData == null) {
            return serverMenuList;
        }
        List<LoginBean.MenuCollBean> menuCollBeanList = mUserInfo.loginData.getMenuColl();
        // Names keep the server's menu order; getMenuColl must not return null.
        for (int i = 0; i < menuCollBeanList.size(); i++) {
            serverMenuList.add(menuCollBeanList.get(i).getMenuName());
        }
        return serverMenuList;
    }


    public void memorySelectNumInfo(SelectNumInfo selectNumInfo) {
        this.selectNumInfo = selectNumInfo;

    }

    public SelectNumInfo getSelectNumInfo() {
        return selectNumInfo;
    }

    /**
     * 清除登录数据
     */
    public void clearLoginData() {
        // Keeps the user name and password and drops only the login response, which includes its
        // session id.
        if (mUserInfo != null)
            mUserInfo.loginData = null;
    }

    public void onDestroy() {
        if (mUserInfo != null)
            mUserInfo = null;
        // A caller still holding the old reference keeps a DataManager whose mUserInfo is null.
        instance = null;
    }
}
