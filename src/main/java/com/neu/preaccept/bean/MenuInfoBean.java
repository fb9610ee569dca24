/*
 * Pairs a menu id with its display name as two strings, with no checks; both stay null until set.
 */
package com.neu.preaccept.bean;

public class MenuInfoBean {
    private String menuId;
    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
