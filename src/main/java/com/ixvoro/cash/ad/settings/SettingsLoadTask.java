/*
 * Runs on the async executor and requests settings for the key from AnnouncementApi, with the
 * SettingsLoader receiving onListReady.
 */
package com.ixvoro.cash.ad.settings;

import com.ixvoro.cash.util.AnnouncementApi;

class SettingsLoadTask implements Runnable {

    final SettingsLoader owner;
    final String key;

    SettingsLoadTask(SettingsLoader owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        AnnouncementApi.requestSettings(owner.context, key, owner);
    }
}
