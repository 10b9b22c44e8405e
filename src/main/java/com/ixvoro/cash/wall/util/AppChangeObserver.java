/*
 * Fans out package install, removal and replacement broadcasts to registered listeners. The single
 * instance registers one BroadcastReceiver on the application context the first time a listener is
 * added. The receiver forwards matching broadcasts through the static instance, which calls the
 * listener method for that action under a lock shared with addListener and removeListener.
 */
package com.ixvoro.cash.wall.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class AppChangeObserver {
    private Context context;
    private AppChangedReceiver receiver;
    private List<AppChangeListener> listeners = new ArrayList<>();
    /**
     * Empty array used only as the monitor that guards listeners.
     */
    private byte[] lock = new byte[0];
    private static AppChangeObserver instance = null;

    private AppChangeObserver(Context context) {
        // Using the application context ties the receiver registration to the process rather than
        // to the caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static AppChangeObserver getInstance(Context context) {
        if (instance == null) {
            instance = new AppChangeObserver(context);
        }
        return instance;
    }

    private void registerReceiver() {
        // The receiver is registered at most once and this class never unregisters it, even after
        // the last listener is removed.
        if (receiver == null) {
            receiver = new AppChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry the package name in a package: URI, so without this data
            // scheme the filter would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
        }
    }

    public void addListener(AppChangeListener listener) {
        if (listener == null) {
            return;
        }
        registerReceiver();
        synchronized (lock) {
            // Comparison is by identity, so the same object is added only once, while two equal
            // but distinct listeners are both kept.
            for (AppChangeListener l : listeners) {
                if (l == listener) {
                    return;
                }
            }
            listeners.add(listener);
        }
    }

    public void removeListener(AppChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            // Removing a listener that was never added does nothing.
            listeners.remove(listener);
        }
    }

    private void dispatchPackageChange(String action, String packageName) {
        // Listeners run while the lock is held, so a listener must not add or remove listeners
        // from inside its callback, since that would change the list during iteration.
        synchronized (lock) {
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                for (AppChangeListener l : listeners) {
                    if (l != null) {
                        l.onPackageRemoved(packageName);
                    }
                }
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                for (AppChangeListener l : listeners) {
                    if (l != null) {
                        l.onPackageReplaced(packageName);
                    }
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                for (AppChangeListener l : listeners) {
                    if (l != null) {
                        l.onPackageAdded(packageName);
                    }
                }
            }
        }
    }

    /**
     * Static so the system can create it; it reaches listeners only through the static instance
     * and drops broadcasts when no instance exists.
     */
    public static class AppChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            if (instance == null) {
                return;
            }
            String action = intent.getAction();
            // For a package: URI the scheme-specific part is the bare name, for example
            // package:com.example.app gives com.example.app.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                instance.dispatchPackageChange(action, packageName);
            }
        }
    }
}
