package com.ixraren;

import java.util.List;

/**
 * Events of an SDK ad. onAdSuccess gets the SDK's ads, and in extra any ads of another network
 * that stand in for them (null when there are none).
 */
public interface SunAdListener {
    void onAdClick();

    void onAdError(AdError error);

    void onAdFail();

    void onAdShow();

    void onAdSuccess(List<Ad> ads, List<Object> extra);
}
