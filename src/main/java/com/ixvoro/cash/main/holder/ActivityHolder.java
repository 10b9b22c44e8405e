/*
 * Keeps a process-wide handle on the main activity through a static weak reference, so holding it
 * never keeps a destroyed activity alive.
 */
package com.ixvoro.cash.main.holder;

import com.ixvoro.cash.main.widget.MainActivity;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    public static ActivityHolder instance;

    private static WeakReference<MainActivity> activityRef;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        if (instance == null)
            instance = new ActivityHolder();
        return instance;
    }

    public static void setActivity(MainActivity activity) {
        if (activity == null)
            activityRef = null;
        else
            activityRef = new WeakReference<MainActivity>(activity);
    }

    public static MainActivity getActivity() {
        // Null when never set, set to null, or when the activity has already been garbage
        // collected.
        return activityRef == null ? null : activityRef.get();
    }
}
