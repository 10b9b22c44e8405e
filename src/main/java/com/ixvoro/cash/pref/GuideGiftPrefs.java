package com.ixvoro.cash.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The guide-gift settings file, opened in the mode the caller picks.
 */
public class GuideGiftPrefs {

    private final SharedPreferences prefs;

    public GuideGiftPrefs(Context context, String fileName, int mode) {
        prefs = context.getSharedPreferences(fileName, mode);
    }
}
