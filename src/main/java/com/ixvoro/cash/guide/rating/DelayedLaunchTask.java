/*
 * Opens the congratulations screen after a delay when the preference flag for the balance's band
 * is still false.
 */
package com.ixvoro.cash.guide.rating;

import android.content.Intent;

import com.ixvoro.cash.dialog.CongratulationsDialogActivity2;
import com.ixvoro.cash.util.PrefsHelper;

class DelayedLaunchTask implements Runnable {
    final RatingDialogListener owner;
    final int balance;

    DelayedLaunchTask(RatingDialogListener owner, int balance) {
        this.owner = owner;
        this.balance = balance;
    }

    @Override
    public void run() {
        // Balances below 500 check "rating_300" and balances of 500 or more check "rating_500";
        // for example, 320 with "rating_300" false opens the screen.
        if ((balance < 500 && !PrefsHelper.getBoolean(owner.activity, "rating_300", false))
        || (balance >= 500 && !PrefsHelper.getBoolean(owner.activity, "rating_500", false))){
            Intent intent = new Intent(owner.activity, CongratulationsDialogActivity2.class);
            // When the stored win count is exactly 3, the balance extra is left off the intent.
            if (RatingDialogListener.getWinCount(owner.activity) != 3) {
                intent.putExtra("balance", balance);
            }
            owner.activity.startActivity(intent);
        }

    }

}
