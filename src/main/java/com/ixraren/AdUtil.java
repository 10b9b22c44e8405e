package com.ixraren;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

public class AdUtil {

    public static SharedPreferences getSharedPreferences(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The SDK's settings: app key, channel, ad count, download type and creative sizes.
     */
    public static SharedPreferences getSettingsSharedPreferences(Context context) {
        return getSharedPreferences("sharedpreferences_ixraren_settings", context);
    }

    /**
     * True when the view is attached, shown along with its parents, and partly on screen.
     */
    public static boolean isVisibleOnTree(View view) {
        return view.getWindowToken() != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
