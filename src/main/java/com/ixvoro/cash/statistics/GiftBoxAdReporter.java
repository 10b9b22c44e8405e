package com.ixvoro.cash.statistics;

import android.content.Context;

import com.ixvoro.cash.util.PrefsHelper;

/**
 * GiftBox 类型 2 的上报（5、8、14、18）
 */
public class GiftBoxAdReporter extends BaseReporter {

    /**
     * The four methods differ only in the type string: "5", "8", "14", "18", as listed in the
     * class doc. coin, adType and count are forwarded unchanged; only account and uid get the
     * null-to-"" substitution.
     */
    public static void reportAd5(Context context, String coin, String adType, int count) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportAdEvent(context, 2, account, uid, 1, "5", coin, adType, count);
    }

    public static void reportAd8(Context context, String coin, String adType, int count) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportAdEvent(context, 2, account, uid, 1, "8", coin, adType, count);
    }

    public static void reportAd14(Context context, String coin, String adType, int count) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportAdEvent(context, 2, account, uid, 1, "14", coin, adType, count);
    }

    public static void reportAd18(Context context, String coin, String adType, int count) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportAdEvent(context, 2, account, uid, 1, "18", coin, adType, count);
    }
}
