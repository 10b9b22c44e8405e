/*
 * Receives image loader messages and bitmaps, called on the loader's worker thread.
 */
package com.ixvoro.cash.ad;

import android.graphics.Bitmap;
import android.os.Message;

public interface ImageLoadCallback {
    public void onImagesLoaded(Message message, Bitmap iconBitmap, Bitmap coverBitmap);
}
