/*
 * Pairs each download kind with an integer code and looks a constant up by that code.
 */
package com.ixraren;

public enum DownloadType {

    DDL(1), GP(2);

    private int mType;

    private DownloadType(int type) {
        mType = type;
    }

    /**
     * Returns null for any code other than 1 or 2.
     */
    public static DownloadType valueOf(int type) {
        for (DownloadType downloadType : values()) {
            if (downloadType.intValue() == type) {
                return downloadType;
            }
        }
        return null;
    }

    public final int intValue() {
        return mType;
    }
}
