package com.ixvoro.cash.history.data;

import android.content.Context;

/**
 * Offer history source: loadOffers serves the cache or fetches once, and refreshOffers reports
 * only changes.
 */
public interface OfferHistorySource {
    void refreshOffers(Context context, OfferHistoryManager.OfferHistoryCallback callback);
    void loadOffers(Context context, OfferHistoryManager.OfferHistoryView view);
}
