/*
 * Pairs a title with a click flag, and unlike the response beans in this package it does not
 * extend BaseBean.
 */
package com.neu.preaccept.bean;

/** One row of the phone product list. */
public class PhoneProductBean {
    private String title;
    /**
     * A primitive boolean, so it starts false and can never be null.
     */
    private boolean click;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
