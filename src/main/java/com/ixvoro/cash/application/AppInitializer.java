package com.ixvoro.cash.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.attendance.util.AttendanceManager;
import com.ixvoro.cash.util.DensityUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.Locale;

public class AppInitializer {

    Application application;

    private Locale locale;
    private Resources resources;

    public AppInitializer(Application app) {
        this.application = app;
    }

    public void initialize() {
        // SDK setup runs on its own thread, so it does not hold up the Facebook, executor and
        // attendance setup below.
        new Thread(new AppInitTask(this)).start();

        //facebook initialization
        FacebookSdk.sdkInitialize(application.getApplicationContext());
        AppEventsLogger.activateApp(application);

        //resources configuration setup
        Configuration configuration = application.getResources().getConfiguration();

        //app async executors
        AppExecutors.init();

        //fit density
        DensityUtil.init(application.getApplicationContext());

        //attendance init
        new AttendanceManager(application);
        // startDailyService uses the context saved by the AttendanceManager constructor, so the
        // instance must be created first.
        AttendanceManager.startDailyService();

        this.locale = configuration.locale;
    }

    public void updateLocale(Configuration newConfig) {
        if (locale != null && !newConfig.equals(locale)) {
            locale = newConfig.locale;
        }
    }

    public Context resolveContext(Context base) {
        // Falls back to the application when no base context is given.
        return base == null ? application : base;
    }

    public Resources wrapResources(Resources resrc) {
        // Built once from the first Resources passed in. Later calls return that same instance and
        // ignore their argument.
        if (resources == null) {
            resources = new Resources(resrc.getAssets(), resrc.getDisplayMetrics(),
                    resrc.getConfiguration());
        }
        return resources;
    }

}
