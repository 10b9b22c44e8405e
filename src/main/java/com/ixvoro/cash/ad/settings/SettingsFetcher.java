/*
 * Contract for fetching ad settings for a pid and reporting to a SettingsCallback.
 */
package com.ixvoro.cash.ad.settings;

import android.content.Context;

public interface SettingsFetcher {
    void fetchSettings(Context ctx, String pid, SettingsLoader.SettingsCallback cb);
}
