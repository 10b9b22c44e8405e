package com.ixraren.impl.offer;

import android.content.Context;

import com.ixraren.AdUtil;
import com.ixraren.impl.entity.RichAd;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer cache: the last offer list the server gave, kept in the "sharedpreferences_ixraren_offers"
 * file and in memory. The SDK's alarm refreshes it.
 */
public final class OfferStore {

    static final String PREFS = "sharedpreferences_ixraren_offers";

    /**
     * Asks the server for the offers that the SDK settings describe and keeps them.
     */
    public static void refresh(Context context) {
        new OffersRequest(null, context).execute();
    }

    public static void reset(Context context) {
        AdUtil.getSharedPreferences(PREFS, context).edit().clear().commit();
        CacheCleaner.clear();
    }

    static synchronized void save(Context context, JSONArray offers, List<RichAd> parsed) {
        AdUtil.getSharedPreferences(PREFS, context).edit().putString("offers", offers.toString()).commit();
        CacheCleaner.offers = parsed;
    }

    /**
     * The cached offers that have a picture of every given size (all of them for null).
     */
    public static synchronized List<RichAd> cached(Context context, String[] sizes) {
        if (CacheCleaner.offers == null) {
            String stored = AdUtil.getSharedPreferences(PREFS, context).getString("offers", null);
            try {
                CacheCleaner.offers = stored == null ? new ArrayList<RichAd>() : OffersRequest.parse(new JSONArray(stored));
            } catch (JSONException e) {
                CacheCleaner.offers = new ArrayList<>();
            }
        }
        List<RichAd> matching = new ArrayList<>();
        for (RichAd offer : CacheCleaner.offers) {
            if (OffersRequest.hasSizes(offer, sizes)) {
                matching.add(offer);
            }
        }
        return matching;
    }
}
