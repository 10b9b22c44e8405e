package com.zz.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.zz.push.message.PushMessage;
import com.zz.push.util.ResourceUtils;

/**
 * Posts a push message as a notification. A tap acts on the message's action: 2 opens the URL in
 * its param, 3 opens the app's screen whose class name is the param, anything else opens the app.
 */
public class NotificationDisplay {

    public static void showNotification(Context context, PushMessage message) {
        int defaults = 0;
        if (message.warmSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (message.warmVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (message.warmLight) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        int id = message.getMessageId().hashCode();
        Intent target = target(context, message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(ResourceUtils.getDrawableId(context, "noti_icon"))
                .setLargeIcon(message.getIcon())
                .setTicker(message.getTitle())
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, target, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        NotificationController.Callback callback = NotificationController.getInstance(context).getCallback();
        if (callback != null) {
            callback.onShown(message.getMessageId(), message.getAction());
        }
    }

    private static Intent target(Context context, PushMessage message) {
        if (message.getAction() == 2 && message.getParam() != null) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(message.getParam()));
        }
        if (message.getAction() == 3 && message.getParam() != null) {
            return new Intent().setClassName(context, message.getParam());
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch : new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
    }
}
