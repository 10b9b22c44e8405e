package com.ixvoro.cash.wall.util;

/**
 * Told by {@link AppChangeObserver} when a package is added, removed or replaced.
 */
public interface AppChangeListener {
    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    void onPackageReplaced(String packageName);
}
