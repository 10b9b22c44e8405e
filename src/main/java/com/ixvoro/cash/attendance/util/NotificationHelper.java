package com.ixvoro.cash.attendance.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.NotificationInformationBean;
import com.ixvoro.cash.util.ImageLoader;
import com.zz.push.notification.NotificationController;
import com.zz.push.util.ResourceUtils;

public class NotificationHelper {

    /**
     * A single flag for all notifications. It is true after any post and false after any cancel.
     */
    public static boolean shown = false;

    public static void showNotification(Context context,NotificationInformationBean bean) {
        try {
            if (context == null) {
                return;
            }
            // A missing, empty or literal "null" icon URL uses the launcher icon. Otherwise the
            // icon is fetched at 200x200 and the notification is built in the callback.
            if (bean.getIcon() == null || bean.getIcon().equals("") || bean.getIcon().equals("null")) {
                Bitmap largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

                buildNotification(largeIcon, context, bean);

            } else {
                ImageLoader.load(context, bean.getIcon(), 200, 200, new NotificationIconCallback(context,bean));

            }
        } catch (Exception e) {
            // Any failure while preparing the notification is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Package-private so NotificationIconCallback can build once the icon is available.
     */
    static void buildNotification(Bitmap icon, Context context, NotificationInformationBean bean) {
        Intent i = new Intent(context, AttendNotificationEmptyActivity.class);

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // AttendNotificationEmptyActivity handles 1280 as a click.
        i.putExtra("operation_type", 1280);
        i.putExtra("no_id", bean.getNotification_id());
        i.putExtra("redirect_id", bean.getRedirect_id());

        // The notification id as request code gives each notice's tap and dismissal their own
        // PendingIntent; time-based codes collided within one millisecond.
        PendingIntent pi = PendingIntent.getActivity(context, Integer.parseInt(bean.getNotification_id()), i, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent cleanIntent = new Intent(context, AttendNotificationEmptyActivity.class);
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // AttendNotificationEmptyActivity handles 1281 as a dismissal.
        cleanIntent.putExtra("operation_type", 1281);
        cleanIntent.putExtra("redirect_id", bean.getRedirect_id());
        cleanIntent.putExtra("no_id", bean.getNotification_id());
        PendingIntent dpi = PendingIntent.getActivity(context,
                -Integer.parseInt(bean.getNotification_id()),
                cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int defaults = 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setLargeIcon(icon);
        builder.setSmallIcon(ResourceUtils.getDrawableId(context, "noti_icon"));
        builder.setTicker(bean.getTicker());
        builder.setContentTitle(bean.getTitle());
        builder.setContentText(bean.getContent());

        Notification notification = builder.build();
        notification.when = System.currentTimeMillis();
        notification.contentIntent = pi;
        notification.deleteIntent = dpi;
        // AUTO_CANCEL removes the notification when it is tapped. deleteIntent fires when the user
        // clears it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        if (bean.getLight() == 1) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        if (bean.getVibration() == 1) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (bean.getRing() == 1) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        notification.defaults = defaults;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The notification id string must parse as an int. It is both the system id and the id
        // later cancelled.
        manager.notify(Integer.parseInt(bean.getNotification_id()), notification);
        shown = true;
        if (NotificationController.getInstance(context).getCallback() != null) {
            NotificationController.getInstance(context).getCallback()
                    .onShown(bean.getNotification_id(), bean.getRedirect_id() - 1023);
        }
    }

    public static void cancelNotification(Context context, String noId) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);

        // Integer.valueOf throws on a null or non-numeric noId.
        int idToCancel = Integer.valueOf(noId);
        manager.cancel(idToCancel);
        shown = false;
    }

}
