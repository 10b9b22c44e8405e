package com.ixvoro.cash.wall.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The prefs files of clicked offers: one maps each key to its ClickedAd, the other holds the
 * clicked ids.
 */
public class ClickedAdStore {

    public static SharedPreferences getClickedAdPrefs(Context context) {
        return context.getSharedPreferences("clicked_ads", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getClickedIdPrefs(Context context) {
        return context.getSharedPreferences("clicked_ad_ids", Context.MODE_PRIVATE);
    }

    public static void save(Context context, ClickedAd clickedAd) {
        getClickedAdPrefs(context).edit().putString(clickedAd.getKey(), clickedAd.toString()).apply();
        getClickedIdPrefs(context).edit().putString(clickedAd.getId(), "").apply();
    }
}
