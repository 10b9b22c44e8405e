package com.ixvoro.cash.application;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * What ApplicationProxy forwards to the application it creates in attachBaseContext.
 */
public interface ApplicationDelegate {

    void attachBaseContext(Context base);

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    Resources getResources();

    Context getApplicationContext();
}
