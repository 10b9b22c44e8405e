/*
 * Callbacks for the settings load outcome: one with the loaded bean, one on failure.
 */
package com.ixvoro.cash.ad;

import com.ixvoro.cash.bean.FBADIDSettingsBean;

public interface AdSettingsListener {
    void onSettingsLoaded(FBADIDSettingsBean bean);

    void onSettingsFailed();
}
