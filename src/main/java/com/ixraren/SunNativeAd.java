package com.ixraren;

import android.content.Context;
import android.view.View;

import com.ixraren.impl.SunAdImpl;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.data.AdCategory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Native ads of one placement: load them, read them with getAds(), and register the views that
 * show them.
 */
public class SunNativeAd {

    private final SunAdImpl sunAd;

    private SunAdListener listener;

    private List<Ad> ads = new ArrayList<>();

    private final Set<String> impressed = new HashSet<>();

    public SunNativeAd(Context context, String placementId) {
        sunAd = new SunAdImpl(context, placementId);
        sunAd.setSunAdListener(new SunAdListener() {
            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdError(AdError error) {
                if (listener != null) {
                    listener.onAdError(error);
                }
            }

            @Override
            public void onAdFail() {
                if (listener != null) {
                    listener.onAdFail();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdSuccess(List<Ad> loaded, List<Object> extra) {
                ads = loaded;
                if (listener != null) {
                    listener.onAdSuccess(loaded, extra);
                }
            }
        });
    }

    public void setAdListener(SunAdListener listener) {
        this.listener = listener;
    }

    public void load(SunAdBuild build) {
        sunAd.loadAd(CreativeType.NATIVE, build, AdCategory.NATIVE.code);
    }

    public List<Ad> getAds() {
        return ads;
    }

    /**
     * The view shows the ad: its first showing is reported as the impression, and a click on it
     * opens the ad after the view's own click listener, if it had one, has run.
     */
    public void registerView(View view, final Ad ad) {
        if (impressed.add(ad.getCampId())) {
            sunAd.adImpressed(ad);
        }
        View.OnClickListener own = clickListenerOf(view);
        if (own instanceof AdClickListener) {
            own = ((AdClickListener) own).own;
        }
        view.setOnClickListener(new AdClickListener(own, ad));
    }

    private class AdClickListener implements View.OnClickListener {
        final View.OnClickListener own;
        final Ad ad;

        AdClickListener(View.OnClickListener own, Ad ad) {
            this.own = own;
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            if (own != null) {
                own.onClick(v);
            }
            sunAd.adClicked(ad);
        }
    }

    private static View.OnClickListener clickListenerOf(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (Exception e) {
            return null;
        }
    }
}
