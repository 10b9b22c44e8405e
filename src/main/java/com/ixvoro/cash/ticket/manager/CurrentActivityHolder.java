package com.ixvoro.cash.ticket.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The betting screen now in front, on which the guide popups open (held weakly, so a finished
 * screen is not kept), and whether its numbers were picked by "auto select".
 */
public class CurrentActivityHolder {

    private static CurrentActivityHolder instance;
    private static WeakReference<Activity> activityRef;
    private boolean autoSelect;

    public static CurrentActivityHolder getInstance() {
        if (instance == null) {
            instance = new CurrentActivityHolder();
        }
        return instance;
    }

    public static void setCurrentActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }
}
