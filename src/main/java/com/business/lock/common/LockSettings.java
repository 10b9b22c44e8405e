package com.business.lock.common;

/**
 * How each lock type unlocks: mode 1 slides to the right, mode 2 does not slide. Both the charge
 * lock (type 1) and the screen lock (type 2) slide.
 */
public class LockSettings {

    public static int getFirstTypeMode() {
        return 1;
    }

    public static int getSecondTypeMode() {
        return 1;
    }
}
