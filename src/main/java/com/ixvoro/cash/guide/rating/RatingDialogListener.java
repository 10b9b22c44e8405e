/*
 * Click handler for a rating dialog with "later" and "rate" buttons, plus helpers that schedule
 * the congratulations screen and keep a stored win count.
 */
package com.ixvoro.cash.guide.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.UrlOpener;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

public class RatingDialogListener implements View.OnClickListener {

    private TextView laterButton;
    private TextView rateButton;
    private Dialog dialog;
    Activity activity;
    public RatingDialogListener(Activity activity) {
        this.activity = activity;
    }
    /**
     * Posts to a Handler bound to the calling thread's looper, so the caller needs a thread with a
     * looper; the check and the launch run 500 ms later.
     */
    public void showWithDelay(int balance) {
        new Handler().postDelayed(new DelayedLaunchTask(this, balance), 500);
    }

    /**
     * Steps the stored count up to a cap: 3 becomes 4 and is saved, while a stored 4 or more is
     * returned unchanged without writing, so counts stepped up from 3 or below stop at 4.
     */
    public static int incrementWinCount(Context context) {
        int badge = getWinCount(context);
        if (badge > 3){
            return badge;
        }else {
            badge++;
        }
        LogUtil2.log("wss", "count = "+badge);
        PrefsHelper.putInt(context, "record_win_counts", badge);
        return badge;
    }

    public static int getWinCount(Context context) {
        return PrefsHelper.getInt(context, "record_win_counts");
    }
    @Override
    public void onClick(View v) {
        // "Later" dismisses and reports only while the dialog exists and the activity is alive, so
        // a click after the activity finishes does nothing.
        if (v.equals(laterButton)) {
                if (dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    GiftBoxReporter.reportEvent1301(activity);
                }
        } else if (v.equals(rateButton)) {
                if (dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                // "Rate" always tries to open the store page, even when the dialog could not be
                // dismissed, and reports the click when an activity is set.
                UrlOpener.openUrl(activity, "https://play.google.com/store/apps/details?id=com.ixvoro.cash");
            if (activity != null) {
                GiftBoxReporter.reportEvent1300(activity);
            }
        }
    }
}
