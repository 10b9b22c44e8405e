package com.ixvoro.cash.statistics;

import android.content.Context;

import com.ixvoro.cash.util.PrefsHelper;

/**
 * GiftBox 事件上报
 */
public class GiftBoxReporter extends BaseReporter {

    /**
     * Every method here reads the same two preferences and sends exactly one event through
     * reportEvent. The methods differ only in the fifth, sixth and last arguments, so a new fixed
     * event can copy any of them and change just those three.
     */
    public static void reportEvent0001(Context context) {
        // A preference that was never stored comes back as null. Both values are replaced with ""
        // so reportEvent never receives null for account or uid, for example before the gift box
        // account has been saved.
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        // With reportEvent3000, this is one of two fixed-code events that pass "1" as the sixth
        // argument; the other fixed events pass "2" or a type-specific value.
        reportEvent(context, 1, account, uid, "", "1", 1, "0001");
    }

    public static void reportEvent0002(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        // Apart from the code, "0002" and "0003" send identical arguments.
        reportEvent(context, 1, account, uid, "", "2", 1, "0002");
    }

    public static void reportEvent0003(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "0003");
    }

    public static void reportEvent1001(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1001");
    }

    public static void reportEvent2000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        // reportEvent2000Type8 uses the same code "2000", so only the sixth argument ("2" here,
        // "8" there) tells the two events apart. Changing the code in one of them splits them.
        reportEvent(context, 1, account, uid, "", "2", 1, "2000");
    }

    /**
     * Shares code "2000" with reportEvent2000; only the "8" differs.
     */
    public static void reportEvent2000Type8(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "8", 1, "2000");
    }

    /**
     * Shares code "3000" with reportEvent3000; this one passes "2", that one passes "1".
     */
    public static void reportEvent3000Type2(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "3000");
    }

    public static void reportEvent3000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "1", 1, "3000");
    }

    public static void reportEvent4000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "4000");
    }

    public static void reportEvent5000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "5000");
    }

    public static void reportEvent6000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "6000");
    }

    /**
     * value is forwarded unchanged as the fifth argument. Unlike account and uid, a null value is
     * not replaced with "".
     */
    public static void reportEvent7000(Context context, String value) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, value, "2", 1, "7000");
    }

    public static void reportEvent1111(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1111");
    }

    /**
     * The three "1002" methods differ only in the sixth argument: "2", "4" and "5". The caller's
     * string goes unchanged into the fifth slot, with no null substitution.
     */
    public static void reportEvent1002Type2(Context context, String coin) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, coin, "2", 1, "1002");
    }

    public static void reportEvent1002Type4(Context context, String coin) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, coin, "4", 1, "1002");
    }

    /**
     * Same slot as coin in the other "1002" methods, and the same code; here it carries a count,
     * told apart by "5".
     */
    public static void reportEvent1002Type5(Context context, String count) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, count, "5", 1, "1002");
    }

    public static void reportEvent8000(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "8000");
    }

    public static void reportEvent9002(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9002");
    }

    public static void reportEvent9004(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9004");
    }

    public static void reportEvent9005(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9005");
    }

    public static void reportEvent1102(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1102");
    }

    public static void reportEvent1103(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1103");
    }

    public static void reportEvent1104(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1104");
    }

    public static void reportEvent1105(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1105");
    }

    public static void reportEvent1201(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1201");
    }

    public static void reportEvent1202(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1202");
    }

    /**
     * coin goes in the fifth slot unchanged, as in reportEvent1002Type2, but under code "1203".
     */
    public static void reportEvent1203(Context context, String coin) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, coin, "2", 1, "1203");
    }

    public static void reportEvent1204(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1204");
    }

    public static void reportEvent1300(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1300");
    }

    public static void reportEvent1301(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1301");
    }

    public static void reportEvent0005(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "0005");
    }

    public static void reportEvent1401(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1401");
    }

    public static void reportEvent1402(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1402");
    }

    public static void reportEvent1205(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1205");
    }

    public static void reportEvent1004(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1004");
    }

    /**
     * Maps adType to a code before sending. The case labels must match the callers' strings
     * exactly, case and spelling included. A null adType makes the String switch throw
     * NullPointerException, so nothing is sent. An adType with no case leaves code as "", and the
     * event is still sent with an empty code.
     */
    public static void reportAdEventType1(Context context, String coin, String adType) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        String code = "";
        switch (adType) {
            case "luck_ad":
                code = "1602";
                break;
            case "daily_ad":
                code = "1603";
                break;
            case "lottery_ad":
                code = "1601";
                break;
            case "friend_ad":
                code = "1604";
                break;
            case "balance_diaplay":
                code = "1605";
                break;
            case "tag_receive_gold_ad":
                code = "1606";
                break;
        }
        // coin goes in the fifth slot; "1" in the sixth is the only difference from
        // reportAdEventType2.
        reportEvent(context, 1, account, uid, coin, "1", 1, code);
    }

    /**
     * The mapping is identical to reportAdEventType1. Both switches must be changed together, or
     * the two types will report different codes for the same adType. The null and unknown adType
     * behaviour is the same.
     */
    public static void reportAdEventType2(Context context, String coin, String adType) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        String code = "";
        switch (adType) {
            case "luck_ad":
                code = "1602";
                break;
            case "daily_ad":
                code = "1603";
                break;
            case "lottery_ad":
                code = "1601";
                break;
            case "friend_ad":
                code = "1604";
                break;
            case "balance_diaplay":
                code = "1605";
                break;
            case "tag_receive_gold_ad":
                code = "1606";
                break;
        }
        // Sends "2" in the sixth slot where reportAdEventType1 sends "1".
        reportEvent(context, 1, account, uid, coin, "2", 1, code);
    }

    /**
     * The invitation screen's Facebook share (code 9003, the one 9000-series code of
     * EventCodeList without its own method).
     */
    public static void reportInvitationShare(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9003");
    }

    public static void reportEvent9006(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9006");
    }

    public static void reportEvent9007(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "9007");
    }

    public static void reportEvent1711(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1711");
    }

    public static void reportEvent1801(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1801");
    }

    public static void reportEvent1802(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1802");
    }

    public static void reportEvent1803(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1803");
    }

    public static void reportEvent1804(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1804");
    }

    public static void reportEvent1805(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1805");
    }

    public static void reportEvent1806(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1806");
    }

    public static void reportEvent1807(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1807");
    }

    public static void reportEvent1808(Context context) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, "1808");
    }

    /**
     * code is passed through as given. Nothing here checks it against EventCodeList.codes, and a
     * null code is not replaced.
     */
    public static void reportEventWithCode(Context context, String code) {
        String account = PrefsHelper.getString(context, "giftbox_account");
        if (account == null) account = "";
        String uid = PrefsHelper.getString(context, "giftbox_uid");
        if (uid == null) uid = "";
        reportEvent(context, 1, account, uid, "", "2", 1, code);
    }
}
