/*
 * Entry points for the ad library. initSdk checks the app key and channel, stores them with a
 * source value in shared preferences and starts the SDK. load forwards requests of one type to the
 * ad manager, and release tears it down.
 */
package com.fentalix.dsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentalix.dsp.b.AdManager;
import com.fentalix.dsp.base.SdkState;
import com.fentalix.dsp.e.SdkInitializer;
import com.fentalix.dsp.e.SpHelper;

import java.util.regex.Pattern;

public class BatMobiDspLib {

    /**
     * Matches any run of characters other than letters, digits, underscore and hyphen, so find
     * succeeds on a channel such as "abc.1" at the dot.
     */
    private static final Pattern CHANNEL_PATTERN = Pattern.compile("[^0-9a-zA-Z_-]+");

    public static void initSdk(Context context, String appKey, String channel) {
        initSdk(context, appKey, channel, 0);
    }

    public static void initSdk(Context context, String appKey, String channel, int source) {
        // On either validation failure only a toast is shown; nothing is stored and the SDK is not
        // started.
        if (TextUtils.isEmpty(appKey)) {
            Toast.makeText(context, "AppKey is required", Toast.LENGTH_LONG).show();
        } else if (channel != null && !TextUtils.isEmpty(channel) && CHANNEL_PATTERN.matcher(channel).find()) {
            Toast.makeText(context, "Only letters(a-z,A-Z),characters(-,_) and numbers to setChannel.",
                    Toast.LENGTH_LONG).show();
        } else {
            SharedPreferences.Editor editor = SpHelper.getPreferences(context).edit();
            if (!TextUtils.isEmpty(appKey)) {
                editor.putString("dsp_api_param_appkey", appKey);
            }
            if (!TextUtils.isEmpty(channel)) {
                editor.putString("dsp_api_param_channel", channel);
            }
            // commit writes synchronously, so the values are stored before the SDK is started
            // below.
            editor.commit();

            SharedPreferences.Editor sourceEditor = SpHelper.getPreferences(context).edit();
            // The overload without a source stores 0 here.
            sourceEditor.putInt("dsp_api_param_source", source);
            sourceEditor.commit();

            SdkState.onInit();
            SdkInitializer.init(context);
        }
    }

    public static void load(BatDspAdBuild build) {
        // Requests of any other type are ignored without notice, and errors from the manager are
        // printed and swallowed.
        if (1000 == build.getType()) {
            try {
                AdManager.load(build);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 销毁接口
     */
    public static void release() {
        AdManager.release();
    }
}
