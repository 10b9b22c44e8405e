package com.ixraren.lock.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ixraren.lock.ChargeLockSDK;
import com.ixraren.lock.screen.LockScreenActivity;

/**
 * Listens for the screen and the charger (the screen's broadcasts reach only receivers registered
 * at runtime) and shows the lock screen whenever the device charges with the lock switched on.
 */
public class LockService extends Service {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                    || LockSettings.getInstance(context).isCharging();
            if (charging && ChargeLockSDK.isLockOn(context)) {
                startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
