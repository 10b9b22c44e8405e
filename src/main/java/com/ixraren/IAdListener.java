/*
 * Callbacks for ad load results, display, clicks, closing and errors.
 */
package com.ixraren;

import java.util.List;

public interface IAdListener {

    void onAdLoadFinish(List<Object> ads);
    void onAdShowed();
    void onAdClicked();
    void onAdClosed();
    void onAdError(AdError adError);
}
