package com.neu.preaccept.bean;

import java.io.Serializable;

/** One row of the bottom choice lists: the value sent (id), the label shown (name), and whether it is ticked. */
public class BottomChooseBean implements Serializable {
    private String id;
    private String name;
    private boolean check;

    public BottomChooseBean() {
    }

    public BottomChooseBean(String id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
