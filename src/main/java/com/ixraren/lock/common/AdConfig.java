package com.ixraren.lock.common;

/**
 * How the lock screen's ad card reacts to touch: style 1 only takes taps, style 2 is the swipe
 * card (right opens the ad, left dismisses it). The lock screen uses the swipe card.
 */
public class AdConfig {

    public static int getAdStyle() {
        return 2;
    }
}
