/*
 * Background task that downloads the first ad's icon and its first 320x200 creative, then reports
 * through the callback twice. First it sends a 4097 message with null bitmaps. After a one-second
 * pause it sends a 4099 message carrying the SDK native ad and both bitmaps.
 */
package com.ixvoro.cash.ad;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixraren.Ad;
import com.ixraren.SunNativeAd;

public class SunImageLoader implements Runnable {

    private SunNativeAd ad;
    private ImageLoadCallback callback;

    public SunImageLoader(SunNativeAd nativeAd, ImageLoadCallback callback) {
        ad = nativeAd;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 4097;
        message.arg1 = 1;
        String backgroundUrl;

        // 320x200 matches the creative size that AdManager.loadNativeAd requests.
        backgroundUrl = ad.getAds().get(0).getCreatives("320x200").get(0);
        LogUtil2.log("fb_ad", "backgroundUrl = " + backgroundUrl);

        Bitmap iconBitmap = DensityUtil.loadBitmap(ad.getAds().get(0).getIcon());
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
        // Here obj is a SunNativeAd rather than a Facebook ad, unlike FacebookImageLoader's
        // message.
        message2.obj = ad;
        if (callback != null)
            callback.onImagesLoaded(message2, iconBitmap, backgroundBitmap);
    }
}
