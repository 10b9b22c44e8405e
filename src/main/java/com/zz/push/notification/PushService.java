package com.zz.push.notification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zz.push.manager.PushMessageManager;

/**
 * The push poller: asks for a message when started and then each minute; the manager only
 * requests once the interval the server gave has passed.
 */
public class PushService extends Service {

    private PushMessageManager manager;

    private final BroadcastReceiver tick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            manager.checkAndPush(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        manager = new PushMessageManager(this);
        registerReceiver(tick, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        manager.checkAndPush(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
