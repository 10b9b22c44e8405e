package com.ixvoro.cash.wall.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvoro.cash.util.AppUtil;

/**
 * Opens a resolved offer: its store address, or the app's store page when none was found.
 */
public class AdOpener {

    public static void open(Context context, AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.getStoreUrl())) {
            AppUtil.openAppStore(context, adInfo.getPackageName());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getStoreUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtil.openAppStore(context, adInfo.getPackageName());
        }
    }
}
