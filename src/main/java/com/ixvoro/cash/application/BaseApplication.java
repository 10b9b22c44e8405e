package com.ixvoro.cash.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixvoro.cash.util.ImageLoader;

/**
 * The delegate behind ApplicationProxy: runs the app's start-up through AppInitializer. Its context
 * and resources come from its own base context, never from the proxy, which forwards those calls here.
 */
public class BaseApplication extends Application implements ApplicationDelegate {

    private final AppInitializer initializer = new AppInitializer(this);

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.cacheDir = getCacheDir();
        initializer.initialize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initializer.updateLocale(newConfig);
    }

    @Override
    public Resources getResources() {
        return initializer.wrapResources(super.getResources());
    }

    @Override
    public Context getApplicationContext() {
        return initializer.resolveContext(getBaseContext());
    }
}
