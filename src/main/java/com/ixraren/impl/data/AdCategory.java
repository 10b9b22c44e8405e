package com.ixraren.impl.data;

/**
 * The kind of slot an ad request fills, sent to the server as its category code.
 */
public enum AdCategory {
    NATIVE(1), COMMONBANNER(2), INTERSTITIALAD(3);

    public final int code;

    AdCategory(int code) {
        this.code = code;
    }
}
