/*
 * Singleton that wraps a Supersonic offerwall: showOfferwall delegates to the held Supersonic
 * instance, and release drops it. Its listener is an OfferwallCallback bound to this manager,
 * which reads the context field.
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;

import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.Supersonic;

/**
 * Offerwall 推广管理器 - OfferwallManager
 */
public class OfferwallManager {
    private static OfferwallManager instance;
    Context context;

    private OfferwallManager(Context context) {
        super();
        this.context = context;
    }

    public static OfferwallManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfferwallManager(context);
        }
        return instance;
    }

    private Supersonic supersonic;
    OfferwallListener listener = new OfferwallCallback(this);

    public void showOfferwall() {
        // When no Supersonic instance is held, including after release, the call does nothing.
        if (supersonic != null) {
            supersonic.showOfferwall();
        }
    }

    public void release() {
        if (supersonic != null) {
            supersonic = null;
        }
    }

}
