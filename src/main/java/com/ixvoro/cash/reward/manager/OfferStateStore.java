package com.ixvoro.cash.reward.manager;

import android.content.Context;

import com.ixvoro.cash.util.PrefsHelper;

/**
 * Remembers whether the invalid-offer list was loaded once, so later visits use the cached
 * answer under "pref_invalid_offers".
 */
public class OfferStateStore {
    private static OfferStateStore instance;
    private final Context context;

    private OfferStateStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OfferStateStore getInstance(Context context) {
        if (instance == null) {
            instance = new OfferStateStore(context);
        }
        return instance;
    }

    public boolean isInvalidOffersLoaded() {
        return PrefsHelper.getBoolean(context, "invalid_offers_loaded", false);
    }

    public void setInvalidOffersLoaded(boolean loaded) {
        PrefsHelper.putBoolean(context, "invalid_offers_loaded", loaded);
    }
}
