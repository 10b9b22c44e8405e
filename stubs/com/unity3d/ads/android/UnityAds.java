// Stand-in for Unity Ads 1.x (not the real SDK): only the members this app calls. No video network is asked: init "fetches" one ad on the main thread, and show plays it as
// start, complete and hide, told to the listener in that order.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class UnityAds {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;

    private static final Runnable fetch = new Runnable() {
        @Override
        public void run() {
            ready = true;
            if (listener != null) {
                listener.onFetchCompleted();
            }
        }
    };

    public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        handler.removeCallbacks(fetch);
        handler.post(fetch);
    }

    public static boolean canShow() {
        return ready;
    }

    public static void reset() {
        ready = false;
        handler.removeCallbacks(fetch);
    }

    public static boolean show(Map<String, Object> options) {
        if (!ready) {
            return false;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShow();
                    listener.onVideoStarted();
                    listener.onVideoCompleted("rewardedVideoZone", false);
                    listener.onHide();
                }
            }
        });
        return true;
    }

    public static void changeActivity(Activity activity) {
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }
}
