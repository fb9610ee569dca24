/*
 * Keeps one process-wide list of screens that registered themselves so that exit can finish them
 * all in one call. The instance is created lazily inside a synchronized method. The list itself
 * has no locking of its own.
 */
package com.neu.preaccept;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the screens that registered themselves, so that one call closes them all.
 */
public class ExitApplication {

    private static ExitApplication instance;
    private final List<Activity> activityList = new LinkedList<>();

    private ExitApplication() {
    }

    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Screens that are already finishing are dropped before the new one is added, so the list
        // does not keep screens that are closing.
        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // Registering the same screen twice keeps a single entry.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Finishes every registered screen and forgets them.
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than trimmed inside it, so it is never changed
        // while being iterated.
        activityList.clear();
    }
}
