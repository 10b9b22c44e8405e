/*
 * Keeps a process-wide record of clicked ads in two static concurrent maps, one from key to
 * ClickedAd and one keyed by ad id. The first getInstance call with a context loads both maps from
 * ClickedAdStore's preferences and starts a thread that prunes expired ads from memory and
 * storage. addClickedAd then adds an ad to both maps and saves it through ClickedAdStore.
 */
package com.ixvoro.cash.wall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdClickedUtils implements Runnable {
    private static volatile AdClickedUtils instance;
    private Context context;
    /**
     * Keyed by ClickedAd.getKey(), and also used as the lock when the singleton is created.
     */
    private static final Map<String, ClickedAd> clickedAds = new ConcurrentHashMap<>();
    /**
     * Ad ids as keys; addClickedAd stores an empty string value, while loaded entries keep
     * whatever text was stored.
     */
    private static final Map<String, String> clickedAdIds = new ConcurrentHashMap<>();

    /**
     * Each construction reloads the static maps from preferences and starts another prune thread;
     * getInstance makes this happen once.
     */
    public AdClickedUtils(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences sp = ClickedAdStore.getClickedAdPrefs(context);
        Set<? extends Map.Entry<String, ?>> set = sp.getAll().entrySet();
        for (Map.Entry<String, ?> e : set) {
            // String.valueOf turns any stored type into text, and a null value becomes the text
            // "null" before ClickedAd parses it.
            String value = String.valueOf(e.getValue());
            ClickedAd clickedAd = new ClickedAd(value);
            clickedAds.put(e.getKey(), clickedAd);
        }
        SharedPreferences idsp = ClickedAdStore.getClickedIdPrefs(context);
        Set<? extends Map.Entry<String, ?>> idset = idsp.getAll().entrySet();
        for (Map.Entry<String, ?> e : idset) {
            String value = String.valueOf(e.getValue());
            clickedAdIds.put(e.getKey(), value);
        }
        // Pruning runs on its own thread so the preference commit does not block the caller, and
        // it may still be running when getInstance returns.
        new Thread(this).start();
    }

    public static AdClickedUtils getInstance(Context context) {
        // Double-checked creation: a null context never creates the instance and just returns the
        // current one, which may be null.
        if (instance == null && context != null) {
            synchronized (clickedAds) {
                if (instance != null) {
                    return instance;
                }
                instance = new AdClickedUtils(context);
            }
            return instance;
        } else {
            return instance;
        }
    }

    @Override
    public void run() {
        try {
            SharedPreferences preferences = ClickedAdStore.getClickedAdPrefs(context);
            SharedPreferences.Editor editor = preferences.edit();
            Collection<ClickedAd> values = clickedAds.values();
            for (ClickedAd clickedAd : values) {
                // Entries with a null key are skipped because they cannot be removed by key;
                // removing during iteration works because ConcurrentHashMap iterators are weakly
                // consistent.
                if (clickedAd.isExpired() && clickedAd.getKey() != null) {
                    editor.remove(clickedAd.getKey());
                    clickedAds.remove(clickedAd.getKey());
                }
            }
            // commit writes synchronously, which is why this runs on the background thread.
            editor.commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ClickedAd getClickedAd(String key) {
        return clickedAds.get(key);
    }

    /**
     * Ads with no context, id or key are ignored, so nothing is ever stored under an empty key.
     */
    public void addClickedAd(ClickedAd clickedAd) {
        if (clickedAd == null || context == null)
            return;
        if (TextUtils.isEmpty(clickedAd.getId())) {
            return;
        }
        if (TextUtils.isEmpty(clickedAd.getKey())) {
            return;
        }
        clickedAds.put(clickedAd.getKey(), clickedAd);
        clickedAdIds.put(clickedAd.getId(), "");
        ClickedAdStore.save(context, clickedAd);
    }
}
