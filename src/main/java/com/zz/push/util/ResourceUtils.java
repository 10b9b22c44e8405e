package com.zz.push.util;

import android.content.Context;

public class ResourceUtils {

    /**
     * The app's drawable of that name, or its mipmap when there is no such drawable; 0 for neither.
     */
    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
