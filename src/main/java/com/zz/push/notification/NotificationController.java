package com.zz.push.notification;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.pref.PreferencesManager;

/**
 * Switches the push messages on and off, and holds the listeners of notification events (this
 * version of the app registers none, so both stay null).
 */
public class NotificationController {

    public interface Callback {
        void onReceived(String notificationId, int type);

        void onShown(String notificationId, int type);

        void onClicked(String notificationId, int type);

        void onDismissed(String notificationId, int type);
    }

    public interface Notifier {
        void updateNotification(String notificationId, int type);
    }

    private static NotificationController instance;

    private final Context context;

    private Callback callback;

    private Notifier notifier;

    private NotificationController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationController getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationController(context);
        }
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Push off: the poller stops.
     */
    public void stopServiceIfRunning() {
        context.stopService(new Intent(context, PushService.class));
    }

    /**
     * Push on: keeps the app key and channel that the polls send, stops any running poller and
     * starts it anew.
     */
    public void rememberAndStopService(String appKey, String channel) {
        PreferencesManager prefs = PreferencesManager.getInstance(context);
        prefs.saveString("push_sdk_app_key", appKey);
        prefs.saveString("push_sdk_channel", channel);
        stopServiceIfRunning();
        context.startService(new Intent(context, PushService.class));
    }
}
