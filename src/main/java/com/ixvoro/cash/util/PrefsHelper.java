package com.ixvoro.cash.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static facade over the app's preferences file, the same "luckymoney_pref_file" that
 * {@link com.ixvoro.cash.pref.PreferencesManager} wraps. A missing string is null and a missing
 * number 0, except the balance, which is -1 until one is saved.
 */
public class PrefsHelper {

    private static final String FILE_NAME = "luckymoney_pref_file";

    private static final String KEY_BALANCE = "balance";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Stores the value under its own type, so an Integer is read back with getInt, a Long with
     * getLong; any other value is stored as its string form, and null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * True once the flag has been stored as true.
     */
    public static boolean isFlagSet(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * The coin balance last saved, or -1 when none has been saved yet.
     */
    public static int getInt(Context context) {
        return prefs(context).getInt(KEY_BALANCE, -1);
    }

    public static void putInt(Context context, int balance) {
        putInt(context, KEY_BALANCE, balance);
    }
}
