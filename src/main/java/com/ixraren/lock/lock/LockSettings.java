package com.ixraren.lock.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery as the system last announced it.
 */
public class LockSettings {

    private static LockSettings instance;

    private final Context context;

    private LockSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LockSettings getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LockSettings(context);
        }
        return instance;
    }

    private Intent battery() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Percent charged, 0 when unknown.
     */
    public int getBatteryLevel() {
        Intent battery = battery();
        if (battery == null) {
            return 0;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale <= 0 ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
    }

    public boolean isCharging() {
        Intent battery = battery();
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
