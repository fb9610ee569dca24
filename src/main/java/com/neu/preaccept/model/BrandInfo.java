/*
 * Plain holder that pairs a handset brand with one of its models: brand code and name, model code
 * and name, and an option id and value. Each is a string with its own getter and setter.
 */
package com.neu.preaccept.model;

/**
 * Fields start null, and setters store any value as given, null included, with no checks.
 */
public class BrandInfo {
    private String brand_code;//品牌编码
    private String brand_name;//品牌名称
    private String option_value;//首字母
    private String model_code;//机型编码
    private String option_id;
    private String model_name;//机型名称

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getOption_value() {
        return option_value;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }

    public String getModel_code() {
        return model_code;
    }

    public void setModel_code(String model_code) {
        this.model_code = model_code;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }
}
