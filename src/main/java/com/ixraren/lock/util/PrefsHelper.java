package com.ixraren.lock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock screen's own settings file.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ixraren_lock_settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or def when none is stored; the type follows def.
     */
    public static Object get(Context context, String key, Object def) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : def;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
