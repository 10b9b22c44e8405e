/*
 * Holds request settings for Facebook native ads: how many ads to request (1 by default) and a
 * timeout.
 */
package com.ixraren;

public class FacebookAdConfig {

    private int mRequestNativeAdCount = 1;
    private long mFacebookTimeOut;

    public int getFacebookNativeAdCount() {
        return mRequestNativeAdCount;
    }

    public long getFacebookTimeOut() {

        // Applies a floor of 30000, so an unset value of 0 gives 30000 while 45000 stays 45000.
        return Math.max(30 * 1000, mFacebookTimeOut);
    }

    public void setFacebookRequestTimeOut(long timeout) {
        mFacebookTimeOut = timeout;
    }

    public void setRequestNativeAdCount(int count) {
        mRequestNativeAdCount = count;
    }
}
