package com.zz.push.util;

import android.content.Context;
import android.provider.Settings;

import com.ixvoro.cash.pref.PreferencesManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Where the push poll goes and what it sends: the push app key and channel stored when push was
 * switched on, the device, and what the last answer asked to be sent back.
 */
public class RequestParams {

    /**
     * The system property push.server.url, when set, points the poll at another server.
     */
    public static String getUrl(String funId) {
        return System.getProperty("push.server.url", "https://push.example/") + "push?funid=" + funId;
    }

    public static HashMap<String, String> getParams(Context context) {
        PreferencesManager prefs = PreferencesManager.getInstance(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", prefs.getString("push_sdk_app_key", ""));
        params.put("channel", prefs.getString("push_sdk_channel", ""));
        params.put("pkg_name", context.getPackageName());
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("aid", androidId == null ? "" : androidId);
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        params.put("n_head", String.valueOf(prefs.getInt("need_head", 0)));
        params.put("before_id", prefs.getString("before_notification_id", ""));
        return params;
    }
}
