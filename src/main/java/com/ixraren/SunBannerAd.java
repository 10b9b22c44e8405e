package com.ixraren;

import android.content.Context;
import android.view.View;

import com.ixraren.impl.view.BannerView;

/**
 * A 640x100 banner for one placement; after loading, getView() gives the view to place.
 */
public class SunBannerAd {

    private final IBannerListener banner;

    private final SunAdBuild build;

    public SunBannerAd(Context context, SunAdBuild build) {
        this(new BannerView(context), build);
    }

    SunBannerAd(IBannerListener banner, SunAdBuild build) {
        this.banner = banner;
        this.build = build;
        banner.setPlacementId(build.mPlacementId);
    }

    public void setAdListener(IAdListener listener) {
        banner.setAdListener(listener);
    }

    public void load() {
        banner.load(build);
    }

    public View getView() {
        return banner.getView();
    }
}
