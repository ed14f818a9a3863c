/*
 * Keeps a process-wide list of activities in an enum singleton. BaseActivity pushes each activity
 * in onCreate and pops it in onDestroy.
 */
package com.it.video.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public enum ActivityStack {
    INSTANCE;

    private List<Activity> activities;

    private ActivityStack() {
        activities = new LinkedList<Activity>();
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }
}
