package com.ixraren.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.AdUtil;
import com.ixraren.DownloadType;
import com.ixraren.LogUtil;
import com.ixraren.RladsListener;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdListener;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.entity.RichAd;
import com.ixraren.impl.offer.OfferStore;
import com.ixraren.impl.offer.OffersRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The core of one ad slot: finds offers with the wanted pictures (from the offer cache when it holds
 * enough of them, else from the server), reports impressions and clicks to the server, and opens a clicked ad's target.
 */
public class SunAdImpl {

    private final Context context;

    private final String placementId;

    private SunAdListener listener;

    public SunAdImpl(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public void setSunAdListener(SunAdListener listener) {
        this.listener = listener;
    }

    /**
     * The build's creative sizes, else the kind's own size; its ad count, else the SDK setting.
     * The listener hears the result on the main thread.
     */
    public void loadAd(CreativeType type, SunAdBuild build, int categoryCode) {
        String creatives = build.getCreatives() != null ? build.getCreatives() : type.getSize();
        int adsNum = build.getAdsNum() > 0 ? build.getAdsNum()
                : AdUtil.getSettingsSharedPreferences(context).getInt("ixraren_api_param_adsnum", 1);
        final List<RichAd> cached = OfferStore.cached(context, OffersRequest.splitSizes(creatives));
        if (cached.size() >= adsNum) {
            final List<Ad> ads = new ArrayList<Ad>(cached.subList(0, adsNum));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdSuccess(ads, null);
                    }
                }
            });
            return;
        }
        new OffersRequest(new RladsListener() {
            @Override
            public void onSuccess(List<Ad> offers) {
                if (listener != null) {
                    listener.onAdSuccess(offers, null);
                }
            }

            @Override
            public void onError(AdError error) {
                if (listener != null) {
                    listener.onAdError(error);
                }
            }
        }, context, placementId, adsNum, creatives, categoryCode).execute();
    }

    public void adImpressed(Ad ad) {
        report("impression", ad);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Reports the click and opens the ad's target: its direct link for a DDL offer, else its
     * Google Play page.
     */
    public void adClicked(Ad ad) {
        report("click", ad);
        String target = "market://details?id=" + ad.getPackageName();
        if (ad instanceof RichAd && ((RichAd) ad).getDownloadType() == DownloadType.DDL
                && !TextUtils.isEmpty(((RichAd) ad).getClickUrl())) {
            target = ((RichAd) ad).getClickUrl();
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtil.out("SunAdImpl", "nothing opens " + target, 5);
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void onClean() {
        listener = null;
    }

    private void report(String event, Ad ad) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("appkey", AppKeyReader.getAppKey(context));
        form.put("placement_id", placementId);
        form.put("camp_id", ad.getCampId());
        form.put("event", event);
        OffersRequest.send("report", form);
    }
}
