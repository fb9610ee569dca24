/*
 * Holds an activity's id and name as two strings with plain accessors. Nothing validates them, and
 * each stays null until set.
 */
package com.neu.preaccept.model;

public class Activity4GInfo {
    private String activityId;
    private String activityName;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
