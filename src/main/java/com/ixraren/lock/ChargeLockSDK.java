package com.ixraren.lock;

import android.content.Context;
import android.content.Intent;

import com.ixraren.SunAdConfig;
import com.ixraren.impl.ad.AdLauncher;
import com.ixraren.lock.common.LockAdConfig;
import com.ixraren.lock.lock.LockService;
import com.ixraren.lock.util.DisplayUtil;
import com.ixraren.lock.util.PrefsHelper;

/**
 * The charging lock screen: init starts the ad SDK, keeps the lock screen's ad placements where
 * its ad cards read them, and starts the service that shows the lock screen while the device
 * charges and the lock is switched on.
 */
public class ChargeLockSDK {

    public static void init(Context context, String appKey, SunAdConfig config, LockAdConfig lockConfig) {
        AdLauncher.initSdk(context, appKey, config);
        DisplayUtil.init(context);
        PrefsHelper.put(context, "placement_id", lockConfig.getLockScreenUnitId());
        PrefsHelper.put(context, "screen_lock_placement_id", lockConfig.getIndexUnitId());
        context.startService(new Intent(context, LockService.class));
    }

    /**
     * closed true switches the lock screen off, false on; it stays off until switched on.
     */
    public static void setScreenLockSwitch(Context context, boolean closed) {
        PrefsHelper.put(context, "lock_closed", closed);
    }

    public static boolean isLockOn(Context context) {
        return !(Boolean) PrefsHelper.get(context, "lock_closed", true);
    }
}
