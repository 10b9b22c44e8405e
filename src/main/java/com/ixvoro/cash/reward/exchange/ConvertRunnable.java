/*
 * Prepares a conversion request on the thread that AppExecutors.postAsync runs it on. A missing
 * email is filled from AppUtil.getGmail and a missing country from DeviceInfo.getCountryCode.
 * Amount, email and country then go to AnnouncementApi.prepareConvert together with the manager,
 * which implements TaskListCallback.
 */
package com.ixvoro.cash.reward.exchange;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DeviceInfo;

class ConvertRunnable implements Runnable {
    final RewardConvertManager manager;
    final String name;
    final String country;
    final Context context;
    final int amount;

    ConvertRunnable(RewardConvertManager manager, String name, String country, Context context, int amount) {
        this.manager = manager;
        this.name = name;
        this.country = country;
        this.context = context;
        this.amount = amount;
    }

    @Override
    public void run() {
        String email = this.name;
        if (this.name == null) {
            email = AppUtil.getGmail(this.context);
        }
        // The local named name holds the country value, not the email.
        String name = this.country;
        if (this.country == null) {
            name = DeviceInfo.getCountryCode(this.context);
        }
        AnnouncementApi.prepareConvert(this.context, this.amount, email, name, this.manager);
    }
}
