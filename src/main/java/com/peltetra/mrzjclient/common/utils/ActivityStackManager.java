/*
 * Keeps a process-wide list of registered activities so that callers can finish activities of
 * chosen classes, or all of them, at once. Activities enter the list through addActivity and leave
 * it through removeActivity or finishAll.
 */
package com.peltetra.mrzjclient.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity栈
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Creates the single instance lazily; synchronized so that concurrent first calls still share
     * one object.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭列表中这些类的Activity
     */
    public void finishActivities(List<? extends Class<?>> classes) {
        // Loops over a snapshot so the list may change while finish() runs, for example through
        // removeActivity. Matching uses exact class equality, so subclasses of a listed class are
        // not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (classes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
