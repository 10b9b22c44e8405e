package com.ixraren.impl.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixraren.impl.offer.OfferStore;

/**
 * Holds the offer-refresh alarm that the SDK's init sets: its receiver, registered at runtime for
 * "com.action.alarm.manager", refreshes the offer store each time the alarm fires.
 */
public class AlarmScheduler {

    public static final String TAG = "AlarmScheduler";

    public static AlarmScheduler instance;

    public Context context;

    public BroadcastReceiver receiver;

    public PendingIntent pendingIntent;

    public AlarmManager alarmManager;

    private AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OfferStore.refresh(context);
            }
        };
        IntentFilter filter = new IntentFilter("com.action.alarm.manager");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }
}
