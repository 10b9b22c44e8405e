package com.ixvoro.cash.application;

import com.ixvoro.cash.util.SdkInitializer;

/**
 * Runs SdkInitializer off the calling thread. AppInitializer.initialize starts it.
 */
class AppInitTask implements Runnable {
    final AppInitializer initializer;

    AppInitTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        SdkInitializer.init(initializer.application.getApplicationContext());
    }
}
