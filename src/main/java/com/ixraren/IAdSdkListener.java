/*
 * Contract for an ad SDK adapter that is initialised with a key and an optional SunAdConfig, loads
 * ads, reports its name and version, and cleans up.
 */
package com.ixraren;

import android.content.Context;

public interface IAdSdkListener extends IBaseAdListener {

    void init(Context context, String rlKey);
    void init(Context context, String rlKey, final SunAdConfig config);
    void load(Object adInfo);
    int getSDKVersion();
    String getSDKName();
    void onClean(final Context context);
    void rlads(final RladsListener listener);
}
