package com.ixraren;

import android.content.Context;

import com.ixraren.impl.view.RectangleBannerView;

/**
 * A rectangle banner (a 1200x627 picture with the app's icon, title and rating) for one
 * placement.
 */
public class SunRectangleBanner extends SunBannerAd {

    public SunRectangleBanner(Context context, SunAdBuild build) {
        super(new RectangleBannerView(context), build);
    }
}
