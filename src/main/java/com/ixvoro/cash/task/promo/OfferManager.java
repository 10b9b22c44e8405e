/*
 * Singleton with lifecycle entry points for offers: start runs loadOffers, and stop runs
 * releaseResources and then cancelTasks. The setters only store the two listener objects, and the
 * bodies of init and the private steps are empty here.
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;

public class OfferManager {
    private static OfferManager instance;
    private Context context;
    private OfferStateListener stateListener;
    private OfferListener offerListener;

    /**
     * The context from the first getInstance call is kept, and later contexts are ignored.
     */
    private OfferManager(Context context) {
        this.context = context;
    }

    public static OfferManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfferManager(context);
        }
        return instance;
    }

    public void init() {
    }

    public void start() {
        loadOffers();
    }

    private void loadOffers() {
    }

    public void setStateListener(OfferStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * The assignment is wrapped so that any exception is printed rather than thrown to the caller.
     */
    public void setOfferListener(OfferListener offerListener) {
        try {
            this.offerListener = offerListener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseResources() {
    }

    private void cancelTasks() {
    }

    public void stop() {
        releaseResources();
        cancelTasks();
    }

    public interface OfferStateListener {
    }

    public interface OfferListener {
    }
}
