package com.ixraren;

import android.content.Context;

/**
 * One ad request: where it shows (placement id), what kind, how many ads and which creative
 * sizes, and who hears the result.
 */
public class SunAdBuild implements IAdBuildListener {

    public IAdListener mAdListener;

    public String mPlacementId;

    private final Context context;

    private final int type;

    private final int adsNum;

    private final String creatives;

    private SunAdBuild(Builder builder) {
        context = builder.context;
        mPlacementId = builder.placementId;
        type = builder.type;
        mAdListener = builder.listener;
        adsNum = builder.adsNum;
        creatives = builder.creatives;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    /**
     * How many ads to load; 0 leaves it to the SDK settings.
     */
    public int getAdsNum() {
        return adsNum;
    }

    /**
     * Creative sizes such as "1200x627", comma-separated; null leaves it to the SDK settings.
     */
    public String getCreatives() {
        return creatives;
    }

    @Override
    public void setAdListener(IAdListener listener) {
        mAdListener = listener;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public static class Builder {
        private final Context context;
        private final String placementId;
        private final int type;
        private final IAdListener listener;
        private int adsNum;
        private String creatives;

        public Builder(Context context, String placementId, int type, IAdListener listener) {
            this.context = context;
            this.placementId = placementId;
            this.type = type;
            this.listener = listener;
        }

        public Builder setAdsNum(int adsNum) {
            this.adsNum = adsNum;
            return this;
        }

        public Builder setCreatives(String creatives) {
            this.creatives = creatives;
            return this;
        }

        public SunAdBuild build() {
            return new SunAdBuild(this);
        }
    }
}
