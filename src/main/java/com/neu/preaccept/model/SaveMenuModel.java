/*
 * Adds a work number and a list of MenuInfoBean to the method and session id inherited from
 * ReqModel.
 */
package com.neu.preaccept.model;

import com.neu.preaccept.bean.MenuInfoBean;
import java.util.List;

public class SaveMenuModel extends ReqModel {
    private String workNo;
    /**
     * The list is stored by reference, not copied.
     */
    private List<MenuInfoBean> menuInfo;

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public List<MenuInfoBean> getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(List<MenuInfoBean> menuInfo) {
        this.menuInfo = menuInfo;
    }
}
