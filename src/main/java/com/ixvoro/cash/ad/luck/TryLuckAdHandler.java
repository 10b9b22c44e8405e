package com.ixvoro.cash.ad.luck;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixvoro.cash.ad.ImageLoadCallback;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

class TryLuckAdHandler implements ImageLoadCallback{

    final TryLuckActivity activity;

    TryLuckAdHandler(TryLuckActivity activity){
        this.activity = activity;
    }

    /**
     * Dispatches on msg.what. A null message or an unmatched code does nothing.
     */
    @Override
    public void onImagesLoaded(Message msg, Bitmap bitmap1, Bitmap bitmap2) {
        if (msg == null){
            return;
        }

        switch (msg.what){
            case 4097:{
                // Marks the spinner as loading. The 4099 branch checks this flag before it shows
                // an ad.
                activity.spinner.setLoading(true);
                break;

            }
            case 4099:{
                // A ready ad is shown only while the spinner is loading. Otherwise it is dropped.
                if (activity.spinner.isLoading()){
                    // The stored ad type decides how msg.obj is cast. A type other than 1 or 2
                    // drops the ad silently.
                    if (PrefsHelper.getInt(activity, "luck_ad_type") == 1) {
                        NativeAd ad = (NativeAd) msg.obj;
                        // Showing adds views to the container, so it is posted to the main thread.
                        AppExecutors.postMain(new NativeAdShowTask(this, ad));
                    } else if (PrefsHelper.getInt(activity, "luck_ad_type") == 2) {
                        SunNativeAd sunNativeAd = (SunNativeAd) msg.obj;
                        AppExecutors.postMain(new SunAdShowTask(this, sunNativeAd));
                    }
                }

                break;
            }
            case 4098:{
                activity.finish();
                break;
            }
        }
    }
}
