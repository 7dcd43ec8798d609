/*
 * Keeps one process-wide stack of activities, created on the first getInstance call, so one screen
 * can close other screens by class.
 */
package com.dalsarix.hospital.activity;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of open activities; the app's base activity adds each one when it is created.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes and drops every activity on the stack that is an instance of cls, subclasses
     * included (the screens run as their generated `_` subclasses).
     */
    public void finishActivity(Class<?> cls) {
        // Removing through the iterator keeps the loop valid, and it happens before finish, so a
        // finished activity does not stay on the stack. Every match is finished, not just the one
        // on top.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (cls.isInstance(activity)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
