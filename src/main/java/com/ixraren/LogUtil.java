package com.ixraren;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The SDK's log, and its debug toasts; both speak only while {@link SunConfig#IS_LOG} is on.
 */
public class LogUtil {

    public static void out(String tag, String msg, int level) {
        if (SunConfig.IS_LOG) {
            Log.println(level, tag, msg);
        }
    }

    public static void showToast(Context context, String msg) {
        if (SunConfig.IS_LOG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
