/*
 * Wraps a list of resource entries, each a flat record of a device's codes, names, brand, model,
 * colour, state, type and prices, all held as strings. ResourcesRspEntity is a non-static inner
 * class, so each entry belongs to an enclosing DeviceActivityBean, and code outside must build one
 * as outer.new ResourcesRspEntity(). Neither class implements Serializable, unlike the cooperative
 * acceptance beans, and neither checks or converts its values.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class DeviceActivityBean {
    /**
     * No default list is created, so getResourcesRsp returns null until setResourcesRsp runs. The
     * list passed in is stored as the same reference, so later changes to it by the caller show
     * through the getter.
     */
    private List<ResourcesRspEntity> resourcesRsp;

    public void setResourcesRsp(List<ResourcesRspEntity> resourcesRsp) {
        this.resourcesRsp = resourcesRsp;
    }

    public List<ResourcesRspEntity> getResourcesRsp() {
        return resourcesRsp;
    }

    /**
     * Every setter assigns without checks and every getter returns the stored value, so null
     * passes through unchanged.
     */
    public class ResourcesRspEntity {
        private String resourcesSrcCode;
        /**
         * cost and salePrice are text, so comparing or adding them needs parsing; a plain string
         * comparison would order "100" before "20".
         */
        private String cost;
        private String machineTypeCode;
        private String resourcesBrandName;
        private String salePrice;
        private String resourcesModelCode;
        /**
         * rscStateCode and rscStateDesc are set separately, and nothing here keeps the two in
         * step, so a caller may set one without the other.
         */
        private String rscStateCode;
        private String termialTSubType;
        private String resourcesBrandCode;
        /**
         * This is the only field whose name starts with a capital letter, while its accessors are
         * setMachineTypeName and getMachineTypeName. A mapping that binds by field name, as Gson
         * does by default, expects the key MachineTypeName, while bean-property tools see
         * machineTypeName.
         */
        private String MachineTypeName;
        private String terminalType;
        private String resourcesType;
        private String orgDeviceBrandCode;
        private String resourcesModelName;
        private String resourcesSupplyCorp;
        private String resourcesCode;
        private String rscStateDesc;
        private String resRele;
        private String resourcesSrcName;
        private String distributionTag;
        private String resourcesColor;

        public void setResourcesSrcCode(String resourcesSrcCode) {
            this.resourcesSrcCode = resourcesSrcCode;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setMachineTypeCode(String machineTypeCode) {
            this.machineTypeCode = machineTypeCode;
        }

        public void setResourcesBrandName(String resourcesBrandName) {
            this.resourcesBrandName = resourcesBrandName;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setResourcesModelCode(String resourcesModelCode) {
            this.resourcesModelCode = resourcesModelCode;
        }

        public void setRscStateCode(String rscStateCode) {
            this.rscStateCode = rscStateCode;
        }

        /**
         * termialTSubType is spelled the same way in the field and both accessors, so a key bound
         * by field name must use that exact spelling.
         */
        public void setTermialTSubType(String termialTSubType) {
            this.termialTSubType = termialTSubType;
        }

        public void setResourcesBrandCode(String resourcesBrandCode) {
            this.resourcesBrandCode = resourcesBrandCode;
        }

        public void setMachineTypeName(String MachineTypeName) {
            this.MachineTypeName = MachineTypeName;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public void setResourcesType(String resourcesType) {
            this.resourcesType = resourcesType;
        }

        public void setOrgDeviceBrandCode(String orgDeviceBrandCode) {
            this.orgDeviceBrandCode = orgDeviceBrandCode;
        }

        public void setResourcesModelName(String resourcesModelName) {
            this.resourcesModelName = resourcesModelName;
        }

        public void setResourcesSupplyCorp(String resourcesSupplyCorp) {
            this.resourcesSupplyCorp = resourcesSupplyCorp;
        }

        public void setResourcesCode(String resourcesCode) {
            this.resourcesCode = resourcesCode;
        }

        public void setRscStateDesc(String rscStateDesc) {
            this.rscStateDesc = rscStateDesc;
        }

        public void setResRele(String resRele) {
            this.resRele = resRele;
        }

        public void setResourcesSrcName(String resourcesSrcName) {
            this.resourcesSrcName = resourcesSrcName;
        }

        public void setDistributionTag(String distributionTag) {
            this.distributionTag = distributionTag;
        }

        public void setResourcesColor(String resourcesColor) {
            this.resourcesColor = resourcesColor;
        }

        public String getResourcesSrcCode() {
            return resourcesSrcCode;
        }

        public String getCost() {
            return cost;
        }

        public String getMachineTypeCode() {
            return machineTypeCode;
        }

        public String getResourcesBrandName() {
            return resourcesBrandName;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getResourcesModelCode() {
            return resourcesModelCode;
        }

        public String getRscStateCode() {
            return rscStateCode;
        }

        public String getTermialTSubType() {
            return termialTSubType;
        }

        public String getResourcesBrandCode() {
            return resourcesBrandCode;
        }

        public String getMachineTypeName() {
            return MachineTypeName;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public String getResourcesType() {
            return resourcesType;
        }

        public String getOrgDeviceBrandCode() {
            return orgDeviceBrandCode;
        }

        public String getResourcesModelName() {
            return resourcesModelName;
        }

        public String getResourcesSupplyCorp() {
            return resourcesSupplyCorp;
        }

        public String getResourcesCode() {
            return resourcesCode;
        }

        public String getRscStateDesc() {
            return rscStateDesc;
        }

        public String getResRele() {
            return resRele;
        }

        public String getResourcesSrcName() {
            return resourcesSrcName;
        }

        public String getDistributionTag() {
            return distributionTag;
        }

        public String getResourcesColor() {
            return resourcesColor;
        }
    }
}
