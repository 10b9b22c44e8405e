package com.ixraren.impl.core;

/**
 * The SDK keeps its own strings as the opaque tokens of {@link Constants}. This build decodes
 * nothing: a token comes back as it is.
 */
public final class Strings {

    public static String decode(String token) {
        return token;
    }
}
