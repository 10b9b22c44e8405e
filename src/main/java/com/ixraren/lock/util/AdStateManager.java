package com.ixraren.lock.util;

/**
 * Whether the user clicked the lock screen's ad; the lock screen then gets out of the ad's way.
 */
public class AdStateManager {

    private static final AdStateManager instance = new AdStateManager();

    private boolean adClicked;

    public static AdStateManager getInstance() {
        return instance;
    }

    public void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    public boolean isAdClicked() {
        return adClicked;
    }
}
