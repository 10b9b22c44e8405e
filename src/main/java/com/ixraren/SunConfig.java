package com.ixraren;

/**
 * Switches debug logging and toasts of the SDK.
 */
public class SunConfig {
    public static boolean IS_LOG = false;
}
