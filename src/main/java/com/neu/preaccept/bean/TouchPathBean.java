/*
 * Stores a path as three parallel float lists, all created empty in the constructor, so callers
 * can append points through the getters without a null check.
 */
package com.neu.preaccept.bean;

import java.util.ArrayList;
import java.util.List;

/** One stroke of the signature: its point coordinates (z is always 0). */
public class TouchPathBean {
    private List<Float> x;
    private List<Float> y;
    private List<Float> z;

    public TouchPathBean() {
        x = new ArrayList<>();
        y = new ArrayList<>();
        z = new ArrayList<>();
    }

    public List<Float> getX() {
        return x;
    }

    /**
     * The setters replace a list outright and accept null, which undoes the constructor's
     * guarantee. Nothing keeps the three lists the same length.
     */
    public void setX(List<Float> x) {
        this.x = x;
    }

    public List<Float> getY() {
        return y;
    }

    public void setY(List<Float> y) {
        this.y = y;
    }

    public List<Float> getZ() {
        return z;
    }

    public void setZ(List<Float> z) {
        this.z = z;
    }
}
