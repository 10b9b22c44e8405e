package com.ixvoro.cash.main.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;
import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.dialog.LockerSwitchDialogActivity;
import com.ixvoro.cash.main.holder.ActivityHolder;
import com.ixvoro.cash.main.popup.PopupCallbacks;
import com.ixvoro.cash.main.module.event.MainEventCallback;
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

    /**
     * On while the lucky wheel is to spin by itself once it opens (the wheel prompt of the task
     * list); the wheel turns it off after that spin.
     */
    public static boolean shouldAutoSpin(Context context) {
        return PrefsHelper.getBoolean(context, "lottery_auto_spin", false);
    }

    public static void setAutoSpin(Context context, boolean autoSpin) {
        PrefsHelper.putBoolean(context, "lottery_auto_spin", autoSpin);
    }

    /**
     * The spin the wheel made by itself has ended: the wheel closes, back to the screen that
     * opened it.
     */
    public static void finishAutoSpin(Activity activity, MainEventCallback callback) {
        activity.finish();
    }

    /**
     * Signed in with Facebook (the login task of the task list): such a user opens on the earn tab.
     */
    public static boolean isLoggedIn(Context context) {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * On until the main screen has shown its prompt once.
     */
    public static boolean needsPrompt(Context context) {
        return PrefsHelper.getBoolean(context, "main_prompt", true);
    }

    public static void setNeedsPrompt(Context context, boolean needsPrompt) {
        PrefsHelper.putBoolean(context, "main_prompt", needsPrompt);
    }

    /**
     * The main screen's one-time prompt after coins were earned: the offer to turn on the lock
     * screen, whose "try it" turns it on and refreshes the switches of the main and task screens.
     */
    public static void showPrompt(Activity activity, MainEventCallback callback) {
        activity.startActivity(new Intent(activity, LockerSwitchDialogActivity.class));
    }

    /**
     * On while the first-run guide of the main screen is running.
     */
    public static boolean isGuideShowing(Context context) {
        return PrefsHelper.getBoolean(context, "guide_doing_pref", false);
    }

    /**
     * On until the daily offer popup of the task list has been taken up.
     */
    public static boolean shouldShowDailyOffer(Context context) {
        return PrefsHelper.getBoolean(context, "task_daily_offer", true);
    }

    public static void setDailyOfferEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "task_daily_offer", enabled);
    }

    /**
     * The friend and lucky wheel popups of the task list show once each.
     */
    public static boolean shouldShowFriendPrompt(Context context) {
        return PrefsHelper.getBoolean(context, "task_friend_prompt", true);
    }

    public static boolean shouldShowLuckyWheel(Context context) {
        return PrefsHelper.getBoolean(context, "task_lucky_wheel_prompt", true);
    }

    /**
     * Shows a task of the task list in a popup over the main screen: its name, description and
     * coins, with "Go" (taken up), "Later" (skipped); back or a tap outside closes it. The friend
     * and lucky wheel popups are marked shown.
     */
    public static void showTaskPopup(TaskBaseBean task, final PopupCallbacks.Listener listener) {
        Activity activity = ActivityHolder.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (task.getTask_type_id() == 16) {
            PrefsHelper.putBoolean(activity, "task_friend_prompt", false);
        } else if (task.getTask_type_id() == 18) {
            PrefsHelper.putBoolean(activity, "task_lucky_wheel_prompt", false);
        }
        new AlertDialog.Builder(activity)
                .setTitle(task.getTask_name())
                .setMessage(task.getTask_desc() + "\n+" + task.getTask_amount())
                .setPositiveButton(R.string.task_popup_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDailyOfferClaimed();
                    }
                })
                .setNegativeButton(R.string.task_popup_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPromptSkipped();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onPromptClosed();
                    }
                })
                .show();
    }
}
