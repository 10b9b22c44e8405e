package com.ixvoro.cash.util;

import android.content.Context;

/**
 * Whether this device may take up app-install offers (wall offers of the task list). Offers are
 * paid for real installs, so an emulator is kept from them.
 */
public class AppInstallChecker {

    private static AppInstallChecker instance;

    private AppInstallChecker() {
    }

    public static synchronized AppInstallChecker getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstallChecker();
        }
        return instance;
    }

    /**
     * True when install offers are not to be opened on this device.
     */
    public boolean isRestricted(Context context) {
        return AppUtil.isEmulator(context);
    }
}
