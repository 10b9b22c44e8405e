package com.ixvoro.cash.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug log lines, and the short messages shown to the user.
 */
public class LogUtil2 {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Shows the message in the app's toast; null or blank text shows nothing.
     */
    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
