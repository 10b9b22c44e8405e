package com.ixvoro.cash.attendance.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started by AttendanceManager.startDailyService; keeps DateChangeReceiver registered for the
 * clock's minute ticks and date changes while the app runs.
 */
public class DailyService extends Service {

    private DateChangeReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new DateChangeReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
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
