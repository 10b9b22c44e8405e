/*
 * Holds the settings of one ad request: context, ad type, channel, placement id, ad id and result
 * listener. Builder collects them through its constructors and chained setters, and build copies
 * them into public fields that callers such as the banner view read and later clear.
 */
package com.fentalix.dsp;

import android.content.Context;

import com.fentalix.dsp.base.IAdListener;

public class BatDspAdBuild {
    public Context mContext;
    public int mType;
    public String mChannel;
    public IAdListener mAdListener;
    public String mPlacementId;
    /**
     * Stays 0 unless the builder was given an ad id.
     */
    public int mAdId;

    /**
     * Copies the builder's values once, so later builder changes do not reach this object.
     */
    public BatDspAdBuild(Builder builder) {
        this.mContext = builder.mContext;
        this.mType = builder.mType;
        this.mChannel = builder.mchannel;
        this.mAdListener = builder.mAdListener;
        this.mPlacementId = builder.mPlacementId;
        this.mAdId = builder.mAdId;
    }

    public Context getContext() {
        return mContext;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public static class Builder {
        /**
         * Leaves the placement id null until setPlacement is called.
         */
        @Deprecated
        public Builder(Context context, int type, IAdListener listener) {
            this(context, type, null, listener);
        }

        /**
         * With this constructor the ad id stays 0 unless setAdId is used.
         */
        public Builder(Context context, int type, String placementId, IAdListener listener) {
            this.mContext = context;
            this.mType = type;
            this.mPlacementId = placementId;
            this.mAdListener = listener;
        }

        public Builder(Context context, int type, String placementId, int adId, IAdListener listener) {
            this.mContext = context;
            this.mType = type;
            this.mPlacementId = placementId;
            this.mAdId = adId;
            this.mAdListener = listener;
        }

        private Context mContext;
        private int mType;
        /**
         * Only setChannel fills this, so otherwise the built object's channel is null.
         */
        private String mchannel;
        private IAdListener mAdListener;
        private String mPlacementId;
        private int mAdId;

        /**
         * @param channel
         *            渠道
         */
        public Builder setChannel(String channel) {
            this.mchannel = channel;
            // Returns the same builder so setters can be chained before build.
            return this;
        }

        // 广告位
        public Builder setPlacement(String placementId) {
            this.mPlacementId = placementId;
            return this;
        }

        // 广告监听
        public Builder setAdListener(IAdListener adListener) {
            this.mAdListener = adListener;
            return this;
        }

        public Builder setAdId(int adId) {
            this.mAdId = adId;
            return this;
        }

        public BatDspAdBuild build() {
            return new BatDspAdBuild(this);
        }
    }
}
