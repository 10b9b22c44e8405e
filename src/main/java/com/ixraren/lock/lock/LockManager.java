package com.ixraren.lock.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners each minute (ACTION_TIME_TICK, which can only be received by a receiver
 * registered at runtime).
 */
public class LockManager {

    public interface TimeTickListener {
        void onTimeTick();
    }

    private static LockManager instance;

    private final Context context;

    private final List<TimeTickListener> listeners = new ArrayList<>();

    private LockManager(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (TimeTickListener listener : new ArrayList<>(listeners)) {
                    listener.onTimeTick();
                }
            }
        }, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public static synchronized LockManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LockManager(context);
        }
        return instance;
    }

    public void addTimeTickListener(TimeTickListener listener) {
        listeners.add(listener);
    }
}
