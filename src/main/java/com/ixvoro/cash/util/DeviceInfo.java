package com.ixvoro.cash.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Android version is API 9 or later
     */
    public static final boolean isApi9OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

    /**
     * Android version is API 16 or later
     */
    public static final boolean isApi16OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * These flags are fixed once, at class load, from Build.VERSION.SDK_INT.
     */
    public static final boolean isApi19OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static final boolean isApi21OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final boolean isApi23OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /**
     * Not cached. getCachedAndroidId keeps the value after its first non-empty read.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Tries the SIM country first, then the locale country, then "ZZ", and upper-cases the result.
     * Telephony exceptions are caught and the locale is used instead.
     */
    public static String getCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr != null) {
                code = phoneMgr.getSimCountryIso().toUpperCase();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry().toUpperCase();
        }

        if (TextUtils.isEmpty(code)) {
            code = "ZZ";
        }

        if (code == null) {
            code = "error";
        }

        return code;
    }

    public static String getSimOperator2(Context context) {
        String tmPhone = "";

        // Returns "" without READ_PHONE_STATE. With the permission it returns the operator value
        // as TelephonyManager gives it.
        if (AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tmPhone = phoneMgr.getSimOperator();
        }

        return tmPhone;
    }

    public static String getDeviceId2(Context context) {
        String tmPhone = "";

        // Returns "" without READ_PHONE_STATE. With the permission, getDeviceId() can still return
        // null.
        if (AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tmPhone = phoneMgr.getDeviceId();
        }

        return tmPhone;
    }

    public static String getAdvertisingId(Context context) {
        String advertisingId = SdkInitializer.fetchAdvertisingId(context);
        // Never returns null; a missing advertising id becomes "".
        if (advertisingId == null) {
            advertisingId = "";
        }

        return advertisingId;
    }

    private static String cachedAndroidId;

    public static String getCachedAndroidId(Context context) {
        // A null or empty value is read again on each call until one is non-empty.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return cachedAndroidId;
    }

    public static String getUserAgent(Context context) {
        // context is not used. The value is the http.agent system property, which may be null.
        return System.getProperty("http.agent");
    }

    public static void setTranslucentStatus(boolean translucent, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Changes only the translucent-status bit and leaves the other window flags as they are.
        if (translucent) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setAttributes(params);
    }

    public static void setFullScreen(Activity activity, boolean isFullScreen){
        if (isFullScreen) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);

        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
        }
    }

    /**
     * Sets the hardware acceleration window flag through reflection.
     */
    public static void enableHardwareAccelerationReflect(Activity activity) {

        if (Build.VERSION.SDK_INT >= 11) {
            Method setSpecificFlags;
            Class win = Window.class;
            Class[] argtypes = new Class[]{int.class, int.class};
            try {
                setSpecificFlags = win.getMethod("setFlags", argtypes);
                // Using the same value as both flags and mask sets only that bit. Any reflection
                // failure is swallowed.
                Object[] argList = new Object[]{0x01000000, 0x01000000};
                setSpecificFlags.invoke(activity.getWindow(), argList);
            } catch (Throwable ex) {
                // ignored
            }
        }
    }
}
