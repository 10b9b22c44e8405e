package com.ixraren;

import java.util.List;

/**
 * Hears the result of an offer-list request.
 */
public interface RladsListener {
    void onSuccess(List<Ad> offers);

    void onError(AdError error);
}
