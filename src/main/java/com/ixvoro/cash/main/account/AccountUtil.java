package com.ixvoro.cash.main.account;

import android.content.Context;

import com.ixvoro.cash.util.PrefsHelper;

/**
 * Flags of the signed-in account, kept in the preferences.
 */
public class AccountUtil {

    /**
     * Set from the sign-in answer; while it is on, each start signs in again.
     */
    public static boolean isVip(Context context) {
        return PrefsHelper.getBoolean(context, "account_vip", false);
    }

    public static void setVip(Context context, boolean vip) {
        PrefsHelper.putBoolean(context, "account_vip", vip);
    }
}
