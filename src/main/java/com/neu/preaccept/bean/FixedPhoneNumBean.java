/*
 * Wraps a list of fixed-line number records, each a LANDLINENUMLISTBean of string codes, int
 * amounts and an untyped PARA_LIST. Field and accessor names keep the upper-case, underscore
 * spelling, as in getLAND_LINE_NUM_LIST, so any name-based binding sees those exact names. Nothing
 * is checked or computed; each setter stores the reference it is given, so a list passed in is
 * shared with the caller rather than copied.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class FixedPhoneNumBean {

        /**
         * Starts null, not empty, so readers must check it before iterating.
         */
        private List<LANDLINENUMLISTBean> LAND_LINE_NUM_LIST;

        public List<LANDLINENUMLISTBean> getLAND_LINE_NUM_LIST() {
            return LAND_LINE_NUM_LIST;
        }

        public void setLAND_LINE_NUM_LIST(List<LANDLINENUMLISTBean> LAND_LINE_NUM_LIST) {
            this.LAND_LINE_NUM_LIST = LAND_LINE_NUM_LIST;
        }

        /**
         * Static nested class, so instances need no FixedPhoneNumBean and can be created and used
         * on their own.
         */
        public static class LANDLINENUMLISTBean {

            private String AREA_CODE;
            /**
             * ADVANCE_PAY, LEASE_LENGTH, LEASE_PROPERTY_TAG and MIN_CONSUME are primitive ints, so
             * an unset value reads 0 and cannot be told apart from a real 0.
             */
            private int ADVANCE_PAY;
            private String CITY_CODE;
            private String LEVEL_CODE;
            private String EPARCHY_CODE;
            private int LEASE_LENGTH;
            private String EXCH_CODE;
            private String PRODUCT_ID;
            private int LEASE_PROPERTY_TAG;
            /**
             * The number itself is kept as a String, so leading zeros and any non-digit characters
             * survive unchanged.
             */
            private String NUMBER;
            private int MIN_CONSUME;
            /**
             * The element type is a wildcard, so code reading this list only gets Object values
             * and must cast them itself.
             */
            private List<?> PARA_LIST;

            public int getADVANCE_PAY() {
                return ADVANCE_PAY;
            }

            public void setADVANCE_PAY(int ADVANCE_PAY) {
                this.ADVANCE_PAY = ADVANCE_PAY;
            }

            public String getAREA_CODE() {
                return AREA_CODE;
            }

            public void setAREA_CODE(String AREA_CODE) {
                this.AREA_CODE = AREA_CODE;
            }

            public String getCITY_CODE() {
                return CITY_CODE;
            }

            public void setCITY_CODE(String CITY_CODE) {
                this.CITY_CODE = CITY_CODE;
            }

            public String getEPARCHY_CODE() {
                return EPARCHY_CODE;
            }

            public void setEPARCHY_CODE(String EPARCHY_CODE) {
                this.EPARCHY_CODE = EPARCHY_CODE;
            }

            public String getEXCH_CODE() {
                return EXCH_CODE;
            }

            public void setEXCH_CODE(String EXCH_CODE) {
                this.EXCH_CODE = EXCH_CODE;
            }

            public int getLEASE_LENGTH() {
                return LEASE_LENGTH;
            }

            public void setLEASE_LENGTH(int LEASE_LENGTH) {
                this.LEASE_LENGTH = LEASE_LENGTH;
            }

            public int getLEASE_PROPERTY_TAG() {
                return LEASE_PROPERTY_TAG;
            }

            public void setLEASE_PROPERTY_TAG(int LEASE_PROPERTY_TAG) {
                this.LEASE_PROPERTY_TAG = LEASE_PROPERTY_TAG;
            }

            public String getLEVEL_CODE() {
                return LEVEL_CODE;
            }

            public void setLEVEL_CODE(String LEVEL_CODE) {
                this.LEVEL_CODE = LEVEL_CODE;
            }

            public int getMIN_CONSUME() {
                return MIN_CONSUME;
            }

            public void setMIN_CONSUME(int MIN_CONSUME) {
                this.MIN_CONSUME = MIN_CONSUME;
            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getPRODUCT_ID() {
                return PRODUCT_ID;
            }

            public void setPRODUCT_ID(String PRODUCT_ID) {
                this.PRODUCT_ID = PRODUCT_ID;
            }

            public List<?> getPARA_LIST() {
                return PARA_LIST;
            }

            public void setPARA_LIST(List<?> PARA_LIST) {
                this.PARA_LIST = PARA_LIST;
            }
        }
    }
