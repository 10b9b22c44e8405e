package com.ixvoro.cash.wall.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows an offer's click link through its redirects, off the main thread, until it reaches the
 * store (a market: or Play Store address), then reports the offer ready on the main thread.
 * A link that leads nowhere, or none, leaves the store address empty (the opener then uses the
 * app's store page).
 */
public class AdDownloader implements Runnable {

    public interface DownloadCallback {
        void onAdReady(AdInfo adInfo);
    }

    private static final int MAX_REDIRECTS = 10;

    private final AdInfo adInfo;
    private final DownloadCallback callback;
    private final boolean clickOnly;

    private AdDownloader(AdInfo adInfo, DownloadCallback callback, boolean clickOnly) {
        this.adInfo = adInfo;
        this.callback = callback;
        this.clickOnly = clickOnly;
    }

    /**
     * clickOnly: only report the click to the link, without waiting for the store address.
     */
    public static void start(Activity activity, AdInfo adInfo, DownloadCallback callback, boolean clickOnly) {
        new Thread(new AdDownloader(adInfo, callback, clickOnly)).start();
    }

    @Override
    public void run() {
        String url = adInfo.getClickUrl();
        try {
            for (int i = 0; i < MAX_REDIRECTS && !TextUtils.isEmpty(url); i++) {
                if (isStoreUrl(url)) {
                    adInfo.setStoreUrl(url);
                    break;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (clickOnly || code < 300 || code >= 400 || location == null) {
                    break;
                }
                if (isStoreUrl(location)) {
                    adInfo.setStoreUrl(location);
                    break;
                }
                url = new URL(new URL(url), location).toString();
            }
        } catch (Exception e) {
            // A market: link cannot be opened as a URL; it was already taken above.
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdReady(adInfo);
            }
        });
    }

    static boolean isStoreUrl(String url) {
        return url.startsWith("market://") || url.contains("play.google.com/store/apps/details");
    }
}
