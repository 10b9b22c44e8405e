/*
 * Single-method contract for starting a settings-backed ad load for a pid.
 */
package com.ixvoro.cash.ad.loader;

import android.content.Context;

public interface AdStarter {
    void loadAd(Context context, String pid);
}
