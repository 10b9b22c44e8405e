package com.ixvoro.cash.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixvoro.cash.main.widget.MainActivity;
import com.kochava.android.tracker.Feature;
import com.marswin89.marsdaemon.config.DaemonConfig;
import com.ixraren.SunAdConfig;
import com.ixraren.lock.ChargeLockSDK;
import com.ixraren.lock.common.LockAdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Application that forwards lifecycle calls, resources and the application context to a delegate
 * created in attachBaseContext.
 */
public class ApplicationProxy extends Application {

    private ApplicationDelegate delegate;

    private static ApplicationProxy instance;

    /**
     * Keyed by activity class, so at most one activity per class is tracked.
     */
    private Map<Class<?>, Activity> activities = new HashMap<>();

    private Feature tracker;

    public void initDelegate(Context context) {
        if (0 == 0 || "com.ixvoro.cash".equals(null)) {
            delegate = new GiftCardApplication();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = ApplicationProxy.this;
        initTracker();

        SunAdConfig adConfig = new SunAdConfig();
        adConfig.setAdsNum(1);
        adConfig.setCreatives("1200x627");
        LockAdConfig lockConfig = new LockAdConfig("YOUR_LOCK_SCREEN_UNIT_ID",
                "YOUR_INDEX_UNIT_ID", "YOUR_BACK_UNIT_ID");
        ChargeLockSDK.init(getApplicationContext(), "YOUR_SUN_SDK_KEY", adConfig, lockConfig);

        // The delegate was created in attachBaseContext, which Android calls before onCreate, so
        // it is set here.
        delegate.onCreate();
    }

    public static ApplicationProxy getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    private void initTracker() {
        tracker = new Feature(ApplicationProxy.this, "YOUR_KOCHAVA_APP_GUID");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        delegate.onTerminate();
    }

    @Override
    public Resources getResources() {
        return delegate.getResources();
    }

    @Override
    public Context getApplicationContext() {
        // SDK initialisation in onCreate receives the delegate's context rather than the
        // framework's.
        return delegate.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The delegate must exist before anything else runs, since every override in this class
        // dereferences it.
        initDelegate(base);
        delegate.attachBaseContext(base);
        super.attachBaseContext(base);

        //daemon server
        DaemonConfig.getInstance().daemon(base);
    }

    /**
     * Registering a class that is already tracked finishes the earlier activity and replaces it.
     */
    public void registerActivity(Class<?> clazz, Activity activity) {
        Activity old = activities.get(clazz);
        if (old != null) {
            finishActivity(clazz);
        }

        activities.put(clazz, activity);
    }

    public void finishActivity(Class<?> clazz) {
        Activity activity = activities.get(clazz);
        if (activity != null) {
            activity.finish();
        }

        // The entry is removed whether or not an activity was found.
        activities.remove(clazz);
    }

    public void finishAllActivities() {
        // Finishes every tracked activity except MainActivity. The map entries are left in place.
        for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
            Activity ac = entry.getValue();
            if (null != ac && !(ac instanceof MainActivity)) {
                ac.finish();
            }
        }
    }
}
