/*
 * Starts VideoActivity after storing the caller's callback in that activity's static field. It
 * also builds the pipe-separated sid string that VideoActivity passes to UnityAds.show.
 */
package com.ixvoro.cash.video;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.util.DeviceInfo;

import java.util.UUID;

public class VideoLauncher {

    private static final String TAG = VideoLauncher.class.getName();
    private Context context;
    private VideoLaunchCallback callback;

    public VideoLauncher(Context context, VideoLaunchCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void launch() {
        // Without a context or a callback nothing is launched and no error is reported.
        if (context == null || callback == null) {
            return;
        }
        VideoActivity.setCallback(callback);
        Intent intent = new Intent(context, VideoActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as an application context, start
        // the activity.
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // sid sent with the ad: placement|network|gaid|androidId|session|imei
    public static String buildSid(Context context, String placementId) {

        String game = placementId;
        String network = "YOUR_NETWORK_ID";
        String gaid = DeviceInfo.getAdvertisingId(context);
        String androidId = DeviceInfo.getCachedAndroidId(context);
        // A random UUID is drawn on each call, so two sids built for the same placement and device
        // still differ.
        String session = UUID.randomUUID().toString();
        String imei = DeviceInfo.getDeviceId2(context);

        return game+"|"+network+"|"+gaid+"|"+androidId+"|"+session+"|"+imei;
    }
}
