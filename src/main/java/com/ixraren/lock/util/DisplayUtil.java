package com.ixraren.lock.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen of the device, read once when the lock SDK starts.
 */
public class DisplayUtil {

    public static float density = 1;

    private static int screenWidth;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
