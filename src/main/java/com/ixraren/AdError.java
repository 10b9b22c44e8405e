/*
 * Lists the SDK's ad failures, each pairing a numeric error code with a message, and maps a
 * numeric code back to its constant.
 */
package com.ixraren;

public enum AdError {

    NO_NETWORK(100001, "no network!"),
    NO_OFFERS(100002, "no offers!"),
    NO_MATERIAL(100008, "no material!"),
    NO_APPKEY(100003, "pls SunNativeAd.setAppKey and call SunNativeAd.initNativeAd"),
    ADDISPLAYSTYLE_REQUIRED(100004, "SunAdType required"),
    SERVER_ERROR(100006, "sorry,our server too tired!"),
    ALL_ADS_COMSUMED(100007, "all ads comsumed!"),
    REQUEST_TIMEOUT(100008, "request ad timeout"),
    CONTEXT_IS_NULL(100009, "context is null"),

    ;

    private int mErrorCode;
    private String mMsg;

    private AdError(int errcode, String msg) {
        mErrorCode = errcode;
        mMsg = msg;
    }

    /**
     * Overloads the built-in valueOf(String). It scans values() in declaration order and returns
     * the first constant whose code matches, or null when no constant matches.
     */
    public static AdError valueOf(int errcode) {
        for (AdError error : values()) {
            if (error.getErrorCode() == errcode) {
                return error;
            }
        }
        return null;
    }

    public final int getErrorCode() {
        return mErrorCode;
    }

    public final String getMsg() {
        return mMsg;
    }
}
