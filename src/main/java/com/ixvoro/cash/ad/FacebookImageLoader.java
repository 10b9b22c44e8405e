package com.ixvoro.cash.ad;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.facebook.ads.NativeAd;

/**
 * Background task that downloads a Facebook ad's icon and cover bitmaps and reports through the
 * callback twice. First it sends a 4097 message with null bitmaps. After a one-second pause it
 * sends a 4099 message carrying the ad and both bitmaps.
 */
public class FacebookImageLoader implements Runnable {

    private NativeAd ad;
    private ImageLoadCallback callback;

    public FacebookImageLoader(NativeAd nativeAd, ImageLoadCallback callback) {
        ad = nativeAd;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 4097;
        message.arg1 = 1;
        String iconUrl;
        String backgroundUrl;
        backgroundUrl = ad.getAdCoverImage().getUrl();
        LogUtil2.log("fb_ad", "backgroundUrl = " + backgroundUrl);
        iconUrl = ad.getAdIcon().getUrl();

        // Both downloads block this worker thread and finish before the first message is sent.
        Bitmap iconBitmap = DensityUtil.loadBitmap(iconUrl);
        Bitmap backgroundBitmap = DensityUtil.loadBitmap(backgroundUrl);
        if (callback != null)
            callback.onImagesLoaded(message, null, null);
        try {
            // If interrupted, the exception is printed and the second message is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message2 = Message.obtain();
        message2.what = 4099;
        // The 4099 message carries the Facebook ad object so the receiver can build its view.
        message2.obj = ad;
        if (callback != null)
            callback.onImagesLoaded(message2, iconBitmap, backgroundBitmap);
    }
}
