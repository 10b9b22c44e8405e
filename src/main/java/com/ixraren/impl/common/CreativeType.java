package com.ixraren.impl.common;

/**
 * Which picture of an offer a view shows, by creative size.
 */
public enum CreativeType {
    NATIVE(null), BANNER("640x100"), RECTANGLE_BANNER("1200x627"), INTERSTITIAL("480x800");

    private final String size;

    CreativeType(String size) {
        this.size = size;
    }

    /**
     * The creative size key, or null when the request names its own sizes.
     */
    public String getSize() {
        return size;
    }
}
