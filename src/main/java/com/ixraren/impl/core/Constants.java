package com.ixraren.impl.core;

/**
 * Opaque tokens of the SDK's hidden strings, read through {@link Strings#decode(String)}.
 */
public final class Constants {

    /**
     * An app key stored under this token wipes the offer caches at the next init.
     */
    public static final String CACHE_RESET_KEY = "tk_7Qx2mVbR";

    /**
     * The SDK server. The system property ixraren.server.url overrides it.
     */
    public static final String SERVER_URL = "tk_p9Lw4kZr";
}
