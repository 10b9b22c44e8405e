/*
 * Reads device, system, app and locale facts through platform services, mostly for building
 * request parameters, and toggles activity window flags. Several readers check a runtime
 * permission through AppUtil.hasPermission first and return "" or null without touching the
 * service. Others fall back to defaults when a service or value is missing. The only shared state
 * is the cached Android ID and the API-level flags, which are fixed at class load.
 */
package com.ixvoro.cash.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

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
     * Fixed once at class load from the running device's SDK_INT, like the flags above.
     */
    public static final boolean isApi19OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static final boolean isApi21OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final boolean isApi23OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /**
     * Reads the secure setting on every call; getCachedAndroidId keeps the value instead.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Tries the SIM country first, then the default locale's country, then "ZZ". Example: with no
     * SIM country and locale en_US, the result is "US".
     */
    public static String getCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr != null) {
                // If getSimCountryIso returns null, toUpperCase throws. The catch below absorbs it
                // and leaves code null for the fallbacks.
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

    /**
     * Without READ_PHONE_STATE the result is "". Otherwise it is getSimOperator's MCC+MNC digit
     * string.
     */
    public static String getSimOperator2(Context context) {
        String tmPhone = "";

        if (AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tmPhone = phoneMgr.getSimOperator();
        }

        return tmPhone;
    }

    /**
     * Gated on READ_PHONE_STATE like getSimOperator2. Whatever getDeviceId returns, including
     * null, is passed through.
     */
    public static String getDeviceId2(Context context) {
        String tmPhone = "";

        if (AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tmPhone = phoneMgr.getDeviceId();
        }

        return tmPhone;
    }

    /**
     * A null from SdkInitializer becomes "", so callers get a non-null value.
     */
    public static String getAdvertisingId(Context context) {
        String advertisingId = SdkInitializer.fetchAdvertisingId(context);
        if (advertisingId == null) {
            advertisingId = "";
        }

        return advertisingId;
    }

    /**
     * Filled on first use by getCachedAndroidId and shared across calls.
     */
    private static String cachedAndroidId;

    /**
     * A null or empty cached value triggers another read, so the setting is queried until it
     * yields text.
     */
    public static String getCachedAndroidId(Context context) {
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return cachedAndroidId;
    }

    /**
     * Returns the JVM's http.agent property; the context is not used.
     */
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS by reading, changing and writing back the window
     * attributes, so other flags keep their state.
     */
    public static void setTranslucentStatus(boolean translucent, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (translucent) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setAttributes(params);
    }

    /**
     * Changes only FLAG_FULLSCREEN, using the same read, modify and write of the window
     * attributes.
     */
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
                // The same value is passed as both flags and mask, so only that bit is set and all
                // others stay unchanged. Any reflection failure is swallowed below.
                Object[] argList = new Object[]{0x01000000, 0x01000000};
                setSpecificFlags.invoke(activity.getWindow(), argList);
            } catch (Throwable ex) {
                // ignored
            }
        }
    }

    /**
     * If the app's own package lookup fails, the result is "".
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * If the package lookup fails, the result is 0.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The display's logical density (1.0 at 160 dpi), as the feedback mail reports it.
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSdkName() {
        // On release builds this codename is "REL".
        return Build.VERSION.CODENAME;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCpuInfo() {
        return Build.CPU_ABI;
    }

    /**
     * Uses the resources' metrics and returns "width*height". ApiConfig reads its own value from
     * the default display instead.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * The screen-size constants increase from small to xlarge, so both large and xlarge layouts
     * count as tablets.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage().toLowerCase();
    }

    /**
     * Returns a zone ID such as "Europe/Berlin"; the context is not used.
     */
    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    /**
     * Total memory in bytes.
     */
    public static long getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Size of the internal storage in bytes.
     */
    public static long getRom(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size gives total bytes: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static String getOperator(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service yields "" rather than null.
        return phoneMgr == null ? "" : phoneMgr.getNetworkOperatorName();
    }

    /**
     * The Wi-Fi MAC address, or "" without ACCESS_WIFI_STATE.
     */
    public static String getMacAddress(Context context) {
        if (!AppUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager, null connection info or null address all end as "".
        String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static double getLatitude(Context context) {
        Location location = getLastLocation(context);
        // Returns 0 without a fix, so a missing location and a real coordinate of 0 look alike.
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitude(Context context) {
        Location location = getLastLocation(context);
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * The last network fix, or null without ACCESS_COARSE_LOCATION or before any fix.
     */
    private static Location getLastLocation(Context context) {
        if (!AppUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only the network provider is consulted. getLastKnownLocation throws
            // IllegalArgumentException for an unknown provider, and that case maps to null.
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
