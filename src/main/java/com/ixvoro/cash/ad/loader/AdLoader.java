/*
 * Bridges an ad-settings request to an AdSettingsListener. loadAd hands the context and pid to a
 * SettingsLoader with this object as its callback. The loader's success or error result is then
 * passed on to the host.
 */
package com.ixvoro.cash.ad.loader;

import android.content.Context;

import com.ixvoro.cash.ad.AdSettingsListener;
import com.ixvoro.cash.ad.settings.SettingsFetcher;
import com.ixvoro.cash.ad.settings.SettingsLoader;
import com.ixvoro.cash.bean.FBADIDSettingsBean;

public class AdLoader implements SettingsLoader.SettingsCallback, AdStarter {

    private AdSettingsListener host;

    private SettingsFetcher loader;

    public AdLoader(AdSettingsListener listener) {
        host = listener;
        loader = new SettingsLoader();
    }

    @Override
    public void loadAd(Context ctx, String pid) {
        loader.fetchSettings(ctx, pid, this);
    }

    @Override
    public void onSettingsLoaded(FBADIDSettingsBean data) {
        host.onSettingsLoaded(data);
    }

    @Override
    public void onSettingsError(String msg) {
        // The error message is dropped, so the host only learns that loading failed.
        host.onSettingsFailed();
    }
}
