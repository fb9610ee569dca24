/*
 * Holds a reply as one serializable graph: flat text fields for code, session, operator, region
 * and channel, and six lists of nested records for developers, counties, cities, grids, roles and
 * menus, where each menu in turn holds its own button list. Every type only stores and returns
 * values; nothing here parses, validates or links one field to another. All nested types implement
 * Serializable, so the whole graph can go through Java serialization as long as each stored list
 * is itself serializable, as ArrayList is.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The login reply: the session, the agent's account and channel data, and the menus the agent
 * may use (menuColl).
 */
public class LoginBean implements Serializable {
    /**
     * code and detail are text and never interpreted here. No serialVersionUID is declared in this
     * class or its nested classes, so the JVM derives one from each class's shape; adding or
     * removing a field makes earlier serialized instances fail to read back with
     * InvalidClassException.
     */
    private String code;
    private String detail;
    private String sessionID;
    /**
     * locAuthority is stored as text; nothing here interprets it.
     */
    private String locAuthority;
    private String operatorId;
    private String employeeName;
    private String mobilePhone;
    private String province;
    /**
     * city, cityLocal and cityHq are three independent fields; setting one leaves the others
     * unchanged, so code that needs a particular one must read it by name.
     */
    private String city;
    private String cityLocal;
    private String cityHq;
    private String district;
    /**
     * areaCode, like mobilePhone, is text rather than a number, so leading zeros are kept as set.
     */
    private String areaCode;
    /**
     * channelId/channelIdHq and channelType/channelTypeHq form pairs of independent fields with
     * their own accessors; nothing here copies one into the other.
     */
    private String channelId;
    private String channelIdHq;
    private String channelName;
    private String channelType;
    private String channelTypeHq;
    private String organName;
    /**
     * ifagent, ifSell, cbSystem and bindingCode are stored as text and never converted to another
     * type here.
     */
    private String ifagent;
    private String ifSell;
    private String cbSystem;
    private String bindingCode;
    /**
     * Each list below starts null, is stored by reference in its setter and returned as the same
     * object by its getter, so edits made through a getter change this bean.
     */
    private List<DeveloperBean> defDeveloper;
    private List<CountyListBean> countyList;
    private List<CitylistBean> citylist;
    private List<GridListBean> gridList;
    private List<RoleListBean> roleList;
    /**
     * The order of menuColl and of each menu's button_list is whatever the setter received;
     * nothing here sorts or deduplicates entries.
     */
    private List<MenuCollBean> menuColl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getLocAuthority() {
        return locAuthority;
    }

    public void setLocAuthority(String locAuthority) {
        this.locAuthority = locAuthority;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityLocal() {
        return cityLocal;
    }

    public void setCityLocal(String cityLocal) {
        this.cityLocal = cityLocal;
    }

    public String getCityHq() {
        return cityHq;
    }

    public void setCityHq(String cityHq) {
        this.cityHq = cityHq;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelIdHq() {
        return channelIdHq;
    }

    public void setChannelIdHq(String channelIdHq) {
        this.channelIdHq = channelIdHq;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeHq() {
        return channelTypeHq;
    }

    public void setChannelTypeHq(String channelTypeHq) {
        this.channelTypeHq = channelTypeHq;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getIfagent() {
        return ifagent;
    }

    public void setIfagent(String ifagent) {
        this.ifagent = ifagent;
    }

    public String getIfSell() {
        return ifSell;
    }

    public void setIfSell(String ifSell) {
        this.ifSell = ifSell;
    }

    public String getCbSystem() {
        return cbSystem;
    }

    public void setCbSystem(String cbSystem) {
        this.cbSystem = cbSystem;
    }

    public String getBindingCode() {
        return bindingCode;
    }

    public void setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
    }

    public List<DeveloperBean> getDefDeveloper() {
        return defDeveloper;
    }

    public void setDefDeveloper(List<DeveloperBean> defDeveloper) {
        this.defDeveloper = defDeveloper;
    }

    public List<CountyListBean> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyListBean> countyList) {
        this.countyList = countyList;
    }

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    public List<GridListBean> getGridList() {
        return gridList;
    }

    public void setGridList(List<GridListBean> gridList) {
        this.gridList = gridList;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public List<MenuCollBean> getMenuColl() {
        return menuColl;
    }

    public void setMenuColl(List<MenuCollBean> menuColl) {
        this.menuColl = menuColl;
    }

    /**
     * One record of the defDeveloper list; all six fields, if4G included, are independent text
     * values, not booleans.
     */
    public static class DeveloperBean implements Serializable {
        private String dealerId;
        private String dealerName;
        private String developerId;
        private String developerName;
        private String developerPhone;
        private String if4G;

        public String getDealerId() {
            return dealerId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getDeveloperId() {
            return developerId;
        }

        public void setDeveloperId(String developerId) {
            this.developerId = developerId;
        }

        public String getDeveloperName() {
            return developerName;
        }

        public void setDeveloperName(String developerName) {
            this.developerName = developerName;
        }

        public String getDeveloperPhone() {
            return developerPhone;
        }

        public void setDeveloperPhone(String developerPhone) {
            this.developerPhone = developerPhone;
        }

        public String getIf4G() {
            return if4G;
        }

        public void setIf4G(String if4G) {
            this.if4G = if4G;
        }

    }

    /**
     * One county record of three ids and a name, each independent text.
     */
    public static class CountyListBean implements Serializable {
        private String countyId;
        private String hqCountyId;
        /**
         * Under the JavaBeans naming rule getXCountyId and getXCountyName define properties
         * XCountyId and XCountyName, since a name whose first two letters are capitals is not
         * decapitalized, while the fields are xCountyId and xCountyName; tools binding by field
         * and tools binding by accessor therefore see different names.
         */
        private String xCountyId;
        private String xCountyName;

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getHqCountyId() {
            return hqCountyId;
        }

        public void setHqCountyId(String hqCountyId) {
            this.hqCountyId = hqCountyId;
        }

        public String getXCountyId() {
            return xCountyId;
        }

        public void setXCountyId(String xCountyId) {
            this.xCountyId = xCountyId;
        }

        public String getXCountyName() {
            return xCountyName;
        }

        public void setXCountyName(String xCountyName) {
            this.xCountyName = xCountyName;
        }

    }

    /**
     * A city entry of id and name; duplicates in the list are kept as given.
     */
    public static class CitylistBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * A grid entry of gridId and gridName, both text and null until set.
     */
    public static class GridListBean implements Serializable {
        private String gridId;
        private String gridName;

        public String getGridId() {
            return gridId;
        }

        public void setGridId(String gridId) {
            this.gridId = gridId;
        }

        public String getGridName() {
            return gridName;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

    }

    /**
     * A role entry of roleId and roleName; nothing here checks roles against menus or buttons.
     */
    public static class RoleListBean implements Serializable {
        private String roleId;
        private String roleName;

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

    }

    /**
     * A menu entry: menuId and menuName plus its own button_list, which, like the outer lists, is
     * null until set and returned by reference.
     */
    public static class MenuCollBean implements Serializable {
        private String menuId;
        private String menuName;
        /**
         * Snake-case unlike the camel-case fields beside it; the bean property is button_list, so
         * renaming the field and accessors to match changes the property name.
         */
        private List<ButtonListBean> button_list;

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

        public List<ButtonListBean> getButton_list() {
            return button_list;
        }

        public void setButton_list(List<ButtonListBean> button_list) {
            this.button_list = button_list;
        }

        /**
         * A button entry under one menu; the same button_id may appear under several menus since
         * nothing here compares entries across lists.
         */
        public static class ButtonListBean implements Serializable {
            private String button_id;
            private String button_name;

            public String getButton_id() {
                return button_id;
            }

            public void setButton_id(String button_id) {
                this.button_id = button_id;
            }

            public String getButton_name() {
                return button_name;
            }

            public void setButton_name(String button_name) {
                this.button_name = button_name;
            }
        }

    }
}
