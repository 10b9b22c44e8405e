/*
 * Static accessors for the reward detail form's saved email, country and country index, each
 * stored through PrefsHelper under a fixed key. The country has only a setter here.
 */
package com.ixvoro.cash.reward.exchange;

import android.content.Context;

import com.ixvoro.cash.util.PrefsHelper;

public class RewardDetailPrefs {
    public static void setDetailEmail(Context context, String email) {
        PrefsHelper.putString(context, "reward_detail_email", email);
    }
    public static String getDetailEmail(Context context) {
        return PrefsHelper.getString(context, "reward_detail_email");
    }
    public static void setDetailCountry(Context context, String country) {
        PrefsHelper.putString(context, "reward_detail_country", country);
    }
    /**
     * The index is the country's position in RewardPopCity's country list, without the wheel's
     * blank padding rows.
     */
    public static void setDetailCountryIndex(Context context, int index) {
        PrefsHelper.putInt(context, "reward_detail_country_index", index);
    }
    public static int getDetailCountryIndex(Context context) {
        return PrefsHelper.getInt(context, "reward_detail_country_index");
    }
}
