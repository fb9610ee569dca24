/*
 * A mutable cell value: the constructor fixes the three strings, while section is assigned later
 * through its setter.
 */
package com.neu.preaccept.bean;

/** One cell of the traffic packet grid; items of the same type share a section number. */
public class GridItemBean {
    private String name;
    /**
     * price is text, so it must be parsed before any arithmetic.
     */
    private String price;
    private String type;
    /**
     * Left at 0 by the constructor, so a cell whose section is never assigned reads as section 0.
     */
    private int section;

    public GridItemBean(String name, String price, String type) {
        this.name = name;
        this.price = price;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
