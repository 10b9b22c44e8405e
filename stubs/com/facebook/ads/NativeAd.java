// Stand-in for the Facebook Audience Network SDK (not the real SDK): only the members this app calls. Loading asks no ad server: it fills one plain test ad (title, body, call to action, and a
// framework picture as icon and cover) and tells the listener on the main thread. A view
// registered for interaction reports its clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private static final String PLACEHOLDER_IMAGE = "android.resource://android/" + android.R.drawable.sym_def_app_icon;

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Test ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "A plain test ad from the stand-in ad network." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Rating getAdStarRating() {
        return null;
    }

    public Image getAdIcon() {
        return new Image(loaded ? PLACEHOLDER_IMAGE : null);
    }

    public Image getAdCoverImage() {
        return new Image(loaded ? PLACEHOLDER_IMAGE : null);
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        loaded = false;
        adListener = null;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Rating {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
