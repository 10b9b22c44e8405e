package com.ixraren.impl;

import android.content.Context;

import com.ixraren.AdUtil;

public final class AppKeyReader {

    /**
     * The app key the SDK's init stored, or null before init.
     */
    public static String getAppKey(Context context) {
        return AdUtil.getSettingsSharedPreferences(context).getString("ixraren_api_param_appkey", null);
    }
}
