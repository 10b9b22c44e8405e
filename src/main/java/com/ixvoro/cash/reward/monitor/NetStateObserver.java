/*
 * Process-wide registry that tells listeners when connectivity changes. The first addListener
 * registers a connectivity broadcast receiver on the application context. On each broadcast, the
 * listener list is copied under the lock and every listener gets the current availability from
 * AppUtil. destroy unregisters the receiver and clears the listeners but keeps the instance, so a
 * later addListener registers again.
 */
package com.ixvoro.cash.reward.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixvoro.cash.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class NetStateObserver {
    private Context context;

    private List<NetStateListener> listeners = new ArrayList<NetStateListener>();

    private static NetStateObserver instance = null;

    private byte[] lock = new byte[0];

    private NetStateReceiver receiver;

    private boolean connected;

    private NetStateObserver(Context context) {
        // The application context is stored so that the receiver registration does not depend on
        // the caller's activity.
        this.context = context.getApplicationContext();
        connected = AppUtil.isNetworkAvailable(context);
    }

    /**
     * Created lazily without locking. Later calls ignore their context argument.
     */
    public static NetStateObserver getInstance(Context context) {
        if (instance == null) {
            instance = new NetStateObserver(context);
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.unregisterReceiver();
            instance.clearListeners();
        }
    }

    private void registerReceiver() {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }


    private void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void addListener(NetStateListener listener) {
        if (listener != null) {
            // Registration happens before the duplicate check. The receiver null guard means
            // repeated calls register only once.
            registerReceiver();
            synchronized (lock) {
                for (NetStateListener l : listeners) {
                    // Duplicates are detected by identity, while removeListener removes by equals.
                    if (l == listener) {
                        return;
                    }
                }

                listeners.add(listener);
            }
        }
    }

    public void removeListener(NetStateListener listener) {
        if (listener != null) {
            synchronized (lock) {
                // Emptying the list leaves the receiver registered until destroy is called.
                listeners.remove(listener);
            }
        }
    }

    public void clearListeners() {
        synchronized (lock) {
            listeners.clear();
        }
    }

    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null || instance == null) {
                return;
            }
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (listeners != null) {
                    List<NetStateListener> snapshot;
                    synchronized (lock) {
                        // Looping over a copy lets listeners add or remove themselves inside
                        // onNetStateChanged without changing the list being iterated.
                        snapshot = new ArrayList<NetStateListener>(listeners);
                    }
                    for (NetStateListener listener : snapshot) {
                        if (listener != null) {
                            // Availability is queried again for each listener rather than once per
                            // broadcast.
                            listener.onNetStateChanged(AppUtil.isNetworkAvailable(NetStateObserver.this.context));
                        }
                    }
                }
            }
        }
    }
}
