package com.ixvoro.cash.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id once, off the main thread, and keeps it for the requests.
 */
public class SdkInitializer {

    private static volatile String advertisingId;

    public static void init(Context context) {
        fetchAdvertisingId(context);
    }

    /**
     * Blocks while the id is read the first time; null when it cannot be had.
     */
    public static String fetchAdvertisingId(Context context) {
        if (advertisingId == null) {
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e) {
                LogUtil2.log("SdkInitializer", "no advertising id: " + e);
            }
        }
        return advertisingId;
    }
}
