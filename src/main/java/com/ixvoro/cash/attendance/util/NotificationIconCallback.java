package com.ixvoro.cash.attendance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.NotificationInformationBean;
import com.ixvoro.cash.util.ImageLoader;

/**
 * Builds the notification once the remote icon resolves. A null bitmap or a failed load falls back
 * to the launcher icon, so each outcome still posts.
 */
final class NotificationIconCallback implements ImageLoader.ImageLoadCallback {

    final Context context;
    final NotificationInformationBean bean;

    NotificationIconCallback(Context context,NotificationInformationBean bean){
        this.context = context;
        this.bean =bean;
    }

    @Override
    public void onIconLoaded(Bitmap icon) {
        if (icon != null) {
            NotificationHelper.buildNotification(icon, context, bean);
        } else {
            Bitmap largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

            NotificationHelper.buildNotification(largeIcon, context, bean);
        }
    }

    @Override
    public void onIconFailed() {
        Bitmap largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

        NotificationHelper.buildNotification(largeIcon, context, bean);
    }
}
