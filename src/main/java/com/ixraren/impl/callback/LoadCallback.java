package com.ixraren.impl.callback;

/**
 * Hears that one picture of an ad has finished loading (url may be null), with the index the
 * load was started with.
 */
public interface LoadCallback {
    void onImageLoaded(String url, int index);
}
