/*
 * Holds a code and a list a of AEntity items, each pairing an id and a name with a favourtype
 * value; there are plain getters and setters only, and every field is null until set.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityTypeBean implements Serializable {

    private List<AEntity> a;
    private String code;

    public void setA(List<AEntity> a) {
        this.a = a;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AEntity> getA() {
        return a;
    }

    public String getCode() {
        return code;
    }

    public class AEntity implements Serializable {

        private String favourtype;
        private String name;
        private String id;

        /**
         * The property name from this accessor pair is favourtype, all lowercase after the prefix,
         * matching the field even though the parameter is spelled favourType.
         */
        public void setFavourtype(String favourType) {
            this.favourtype = favourType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFavourtype() {
            return favourtype;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
