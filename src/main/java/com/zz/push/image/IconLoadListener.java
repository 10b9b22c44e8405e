package com.zz.push.image;

/**
 * Gets the downloaded icon, a Bitmap (null when it could not be had).
 */
public interface IconLoadListener {
    void onLoaded(Object response);
}
