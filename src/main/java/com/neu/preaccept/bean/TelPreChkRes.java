/*
 * Models a reply as a tree. The top level holds a response code and description, a town flag,
 * extra info and a list of brands; each brand holds access options, and each access option holds
 * exchanges. Data is read top-down through getBRAND_LIST, getACCESS_LIST and getEXCH_LIST, and
 * every list is null until its setter runs. The nested types are Serializable static classes with
 * plain accessors, and their field names match the upper-case keys of the sample in the class
 * comment.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新增电信预联调返回数据的实体类
 */
public class TelPreChkRes implements Serializable{
    /**
     * EXTRA_INFO :
     * RESP_CODE : 0000
     * RESP_DESC :
     * TOWN_FLAG : 0
     * BRAND_LIST : [{"BRAND_CODE":"CDST","ACCESS_LIST":[{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"101","ACCESS_TYPE_NAME":"ADSL-VIP(8M以下)","IP_TYPE":"2","MAX_RATE":"8M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"102","ACCESS_TYPE_NAME":"ADSL-VIP(8M以上)","IP_TYPE":"2","MAX_RATE":"8M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"104","ACCESS_TYPE_NAME":"宽带PON光纤到户","IP_TYPE":"2","MAX_RATE":"20M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"103","ACCESS_TYPE_NAME":"ADSL-家庭(不带IPTV)","IP_TYPE":"2","MAX_RATE":"2M","EXCH_LIST":[{"EXCH_CODE":"01","EXCH_NAME":"东城光纤设备"},{"EXCH_CODE":"02","EXCH_NAME":"西城光纤设备"},{"EXCH_CODE":"03","EXCH_NAME":"六里桥1局"},{"EXCH_CODE":"04","EXCH_NAME":"法华寺局"},{"EXCH_CODE":"05","EXCH_NAME":"长安局"},{"EXCH_CODE":"06","EXCH_NAME":"广渠门局"},{"EXCH_CODE":"07","EXCH_NAME":"宣武局"},{"EXCH_CODE":"08","EXCH_NAME":"和平里局"},{"EXCH_CODE":"09","EXCH_NAME":"北兵马司局"},{"EXCH_CODE":"10","EXCH_NAME":"黑芝麻局"},{"EXCH_CODE":"11","EXCH_NAME":"铁道电信局"},{"EXCH_CODE":"12","EXCH_NAME":"复兴路局"},{"EXCH_CODE":"13","EXCH_NAME":"上地局"},{"EXCH_CODE":"14","EXCH_NAME":"肖村局"},{"EXCH_CODE":"15","EXCH_NAME":"六铺炕局"},{"EXCH_CODE":"16","EXCH_NAME":"蓟门桥局"},{"EXCH_CODE":"17","EXCH_NAME":"北蜂窝局"},{"EXCH_CODE":"18","EXCH_NAME":"左安道局"},{"EXCH_CODE":"19","EXCH_NAME":"草厂局"},{"EXCH_CODE":"20","EXCH_NAME":"豆各庄局"}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"104","ACCESS_TYPE_NAME":"宽带PON光纤到户","IP_TYPE":"2","MAX_RATE":"20M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"106","ACCESS_TYPE_NAME":"全业务普通固话PON上联","IP_TYPE":"2","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"9081","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9080","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9079","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1418","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9063","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1412","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9046","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1408","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1403","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1406","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1455","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1457","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1462","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1663","EXCH_NAME":"北四环数据局"},{"EXCH_CODE":"1661","EXCH_NAME":"北四环数据局"}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"105","ACCESS_TYPE_NAME":"全业务普通固话FTTX上联","IP_TYPE":"3","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"9081","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9080","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9079","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1418","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9063","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1412","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9046","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1408","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1403","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1406","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1455","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1457","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1462","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1663","EXCH_NAME":"北四环数据局"},{"EXCH_CODE":"1661","EXCH_NAME":"北四环数据局"}]},{"ACCESS_LEVEL":"4","BRAND_CODE":"CDST","ACCESS_TYPE":"106","ACCESS_TYPE_NAME":"全业务普通固话PON上联","IP_TYPE":"2","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]}]}]
     * BUILD_RSC_INF : []
     * PARA : []
     */
    
    private String EXTRA_INFO;
    /**
     * RESP_CODE is text, 0000 in the sample, so any check against it must compare the whole
     * string, leading zeros included, rather than a parsed number.
     */
    private String RESP_CODE;
    private String RESP_DESC;
    /**
     * TOWN_FLAG is a string, 0 in the sample, so it is compared as text rather than as a boolean
     * or integer.
     */
    private String TOWN_FLAG;
    /**
     * Brands in the reply. In the sample there is one brand, CDST, holding eight access options.
     */
    private List<BRANDLISTBean> BRAND_LIST;
    /**
     * BUILD_RSC_INF and PARA are declared as List<?> because the sample shows only empty arrays
     * for them. Their element type is not fixed here, so callers reading elements get Object and
     * must inspect or cast them.
     */
    private List<?> BUILD_RSC_INF;
    private List<?> PARA;
    
    public String getEXTRA_INFO() {
        return EXTRA_INFO;
    }
    
    /**
     * The parameter shares the field's name, so this. is what makes the assignment write the
     * field; without it the parameter would be assigned to itself. The same holds for every setter
     * in this file.
     */
    public void setEXTRA_INFO(String EXTRA_INFO) {
        this.EXTRA_INFO = EXTRA_INFO;
    }
    
    public String getRESP_CODE() {
        return RESP_CODE;
    }
    
    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }
    
    public String getRESP_DESC() {
        return RESP_DESC;
    }
    
    public void setRESP_DESC(String RESP_DESC) {
        this.RESP_DESC = RESP_DESC;
    }
    
    public String getTOWN_FLAG() {
        return TOWN_FLAG;
    }
    
    public void setTOWN_FLAG(String TOWN_FLAG) {
        this.TOWN_FLAG = TOWN_FLAG;
    }
    
    /**
     * Returns the stored list itself, so changes made to it are seen by this object; it is null
     * until setBRAND_LIST is called.
     */
    public List<BRANDLISTBean> getBRAND_LIST() {
        return BRAND_LIST;
    }
    
    public void setBRAND_LIST(List<BRANDLISTBean> BRAND_LIST) {
        this.BRAND_LIST = BRAND_LIST;
    }
    
    public List<?> getBUILD_RSC_INF() {
        return BUILD_RSC_INF;
    }
    
    public void setBUILD_RSC_INF(List<?> BUILD_RSC_INF) {
        this.BUILD_RSC_INF = BUILD_RSC_INF;
    }
    
    public List<?> getPARA() {
        return PARA;
    }
    
    public void setPARA(List<?> PARA) {
        this.PARA = PARA;
    }
    
    /**
     * One brand entry. In the sample its BRAND_CODE is repeated on each of its ACCESS_LIST
     * entries, so an access entry can be read on its own without losing the brand.
     */
    public static class BRANDLISTBean implements Serializable{
        /**
         * BRAND_CODE : CDST
         * ACCESS_LIST : [{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"101","ACCESS_TYPE_NAME":"ADSL-VIP(8M以下)","IP_TYPE":"2","MAX_RATE":"8M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"102","ACCESS_TYPE_NAME":"ADSL-VIP(8M以上)","IP_TYPE":"2","MAX_RATE":"8M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"104","ACCESS_TYPE_NAME":"宽带PON光纤到户","IP_TYPE":"2","MAX_RATE":"20M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"103","ACCESS_TYPE_NAME":"ADSL-家庭(不带IPTV)","IP_TYPE":"2","MAX_RATE":"2M","EXCH_LIST":[{"EXCH_CODE":"01","EXCH_NAME":"东城光纤设备"},{"EXCH_CODE":"02","EXCH_NAME":"西城光纤设备"},{"EXCH_CODE":"03","EXCH_NAME":"六里桥1局"},{"EXCH_CODE":"04","EXCH_NAME":"法华寺局"},{"EXCH_CODE":"05","EXCH_NAME":"长安局"},{"EXCH_CODE":"06","EXCH_NAME":"广渠门局"},{"EXCH_CODE":"07","EXCH_NAME":"宣武局"},{"EXCH_CODE":"08","EXCH_NAME":"和平里局"},{"EXCH_CODE":"09","EXCH_NAME":"北兵马司局"},{"EXCH_CODE":"10","EXCH_NAME":"黑芝麻局"},{"EXCH_CODE":"11","EXCH_NAME":"铁道电信局"},{"EXCH_CODE":"12","EXCH_NAME":"复兴路局"},{"EXCH_CODE":"13","EXCH_NAME":"上地局"},{"EXCH_CODE":"14","EXCH_NAME":"肖村局"},{"EXCH_CODE":"15","EXCH_NAME":"六铺炕局"},{"EXCH_CODE":"16","EXCH_NAME":"蓟门桥局"},{"EXCH_CODE":"17","EXCH_NAME":"北蜂窝局"},{"EXCH_CODE":"18","EXCH_NAME":"左安道局"},{"EXCH_CODE":"19","EXCH_NAME":"草厂局"},{"EXCH_CODE":"20","EXCH_NAME":"豆各庄局"}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"104","ACCESS_TYPE_NAME":"宽带PON光纤到户","IP_TYPE":"2","MAX_RATE":"20M","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]},{"ACCESS_LEVEL":"3","BRAND_CODE":"CDST","ACCESS_TYPE":"106","ACCESS_TYPE_NAME":"全业务普通固话PON上联","IP_TYPE":"2","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"9081","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9080","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9079","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1418","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9063","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1412","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9046","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1408","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1403","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1406","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1455","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1457","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1462","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1663","EXCH_NAME":"北四环数据局"},{"EXCH_CODE":"1661","EXCH_NAME":"北四环数据局"}]},{"ACCESS_LEVEL":"1","BRAND_CODE":"CDST","ACCESS_TYPE":"105","ACCESS_TYPE_NAME":"全业务普通固话FTTX上联","IP_TYPE":"3","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"9081","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9080","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9079","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1418","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9063","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1412","EXCH_NAME":"第一支局"},{"EXCH_CODE":"9046","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1408","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1403","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1406","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1455","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1457","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1462","EXCH_NAME":"第一支局"},{"EXCH_CODE":"1663","EXCH_NAME":"北四环数据局"},{"EXCH_CODE":"1661","EXCH_NAME":"北四环数据局"}]},{"ACCESS_LEVEL":"4","BRAND_CODE":"CDST","ACCESS_TYPE":"106","ACCESS_TYPE_NAME":"全业务普通固话PON上联","IP_TYPE":"2","MAX_RATE":"","EXCH_LIST":[{"EXCH_CODE":"","EXCH_NAME":""}]}]
         */
        
        private String BRAND_CODE;
        /**
         * ACCESS_TYPE does not identify an entry on its own. In the sample, type 104 appears at
         * ACCESS_LEVEL 1 and at level 3, and type 106 at levels 3 and 4, so a lookup has to pair
         * ACCESS_LEVEL with ACCESS_TYPE.
         */
        private List<ACCESSLISTBean> ACCESS_LIST;
        
        public String getBRAND_CODE() {
            return BRAND_CODE;
        }
        
        public void setBRAND_CODE(String BRAND_CODE) {
            this.BRAND_CODE = BRAND_CODE;
        }
        
        public List<ACCESSLISTBean> getACCESS_LIST() {
            return ACCESS_LIST;
        }
        
        public void setACCESS_LIST(List<ACCESSLISTBean> ACCESS_LIST) {
            this.ACCESS_LIST = ACCESS_LIST;
        }
        
        /**
         * One access option under a brand. Every value, including ACCESS_LEVEL and IP_TYPE, is a
         * string, so a level of 10 would sort before 3 unless the caller parses it.
         */
        public static class ACCESSLISTBean implements Serializable{
            /**
             * ACCESS_LEVEL : 1
             * BRAND_CODE : CDST
             * ACCESS_TYPE : 101
             * ACCESS_TYPE_NAME : ADSL-VIP(8M以下)
             * IP_TYPE : 2
             * MAX_RATE : 8M
             * EXCH_LIST : [{"EXCH_CODE":"","EXCH_NAME":""}]
             */
            
            private String ACCESS_LEVEL;
            /**
             * Copy of the parent brand's code as it arrives in the reply; nothing in these classes
             * keeps it in step with BRANDLISTBean's BRAND_CODE.
             */
            private String BRAND_CODE;
            private String ACCESS_TYPE;
            private String ACCESS_TYPE_NAME;
            private String IP_TYPE;
            /**
             * MAX_RATE carries a unit suffix, such as 8M or 20M in the sample, and is empty for
             * types 105 and 106. Turning it into a number means stripping the suffix and handling
             * the empty case.
             */
            private String MAX_RATE;
            /**
             * In the sample, several exchanges share one EXCH_NAME while having different
             * EXCH_CODE values, so the code, not the name, tells entries apart.
             */
            private List<EXCHLISTBean> EXCH_LIST;
            
            public String getACCESS_LEVEL() {
                return ACCESS_LEVEL;
            }
            
            public void setACCESS_LEVEL(String ACCESS_LEVEL) {
                this.ACCESS_LEVEL = ACCESS_LEVEL;
            }
            
            public String getBRAND_CODE() {
                return BRAND_CODE;
            }
            
            public void setBRAND_CODE(String BRAND_CODE) {
                this.BRAND_CODE = BRAND_CODE;
            }
            
            /**
             * ACCESS_TYPE is text such as 101, so it is matched with string equality rather than
             * by numeric value.
             */
            public String getACCESS_TYPE() {
                return ACCESS_TYPE;
            }
            
            public void setACCESS_TYPE(String ACCESS_TYPE) {
                this.ACCESS_TYPE = ACCESS_TYPE;
            }
            
            public String getACCESS_TYPE_NAME() {
                return ACCESS_TYPE_NAME;
            }
            
            public void setACCESS_TYPE_NAME(String ACCESS_TYPE_NAME) {
                this.ACCESS_TYPE_NAME = ACCESS_TYPE_NAME;
            }
            
            public String getIP_TYPE() {
                return IP_TYPE;
            }
            
            public void setIP_TYPE(String IP_TYPE) {
                this.IP_TYPE = IP_TYPE;
            }
            
            public String getMAX_RATE() {
                return MAX_RATE;
            }
            
            public void setMAX_RATE(String MAX_RATE) {
                this.MAX_RATE = MAX_RATE;
            }
            
            /**
             * Returns the stored list, or null if it was never set. For the type 103 option in the
             * sample it holds twenty exchanges coded 01 to 20.
             */
            public List<EXCHLISTBean> getEXCH_LIST() {
                return EXCH_LIST;
            }
            
            public void setEXCH_LIST(List<EXCHLISTBean> EXCH_LIST) {
                this.EXCH_LIST = EXCH_LIST;
            }
            
            /**
             * Some access options in the sample have a one-element EXCH_LIST whose code and name
             * are both empty strings. A non-empty list therefore does not by itself mean an
             * exchange is named, and EXCH_CODE has to be checked for emptiness.
             */
            public static class EXCHLISTBean implements Serializable{
                /**
                 * EXCH_CODE :
                 * EXCH_NAME :
                 */
                
                private String EXCH_CODE;
                private String EXCH_NAME;
                
                public String getEXCH_CODE() {
                    return EXCH_CODE;
                }
                
                public void setEXCH_CODE(String EXCH_CODE) {
                    this.EXCH_CODE = EXCH_CODE;
                }
                
                public String getEXCH_NAME() {
                    return EXCH_NAME;
                }
                
                public void setEXCH_NAME(String EXCH_NAME) {
                    this.EXCH_NAME = EXCH_NAME;
                }
            }
        }
    }
}
