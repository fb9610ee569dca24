/*
 * Plain holder for one product entry: a name, an icon resource id given at construction, and a
 * selected flag that starts false.
 */
package com.neu.preaccept.ui.bean;

public class ProdctBean {
    private boolean selected;
    private String name;
    private int iconRes;

    public ProdctBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
