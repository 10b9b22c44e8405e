package com.ixvoro.cash.common;

public class Constants {

    /**
     * From KitKat (API 19) on, the status bar can be made translucent and tinted.
     */
    public static final int STATUS_BAR_SDK_VERSION = 19;

    /**
     * The main screen tints its bars on versions above this one.
     */
    public static final int TINT_MIN_SDK = 18;

    /**
     * Activity results: RESULT_CODE_TASK asks the main screen to refresh (open the earn tab);
     * RESULT_CODE, set by the reward detail screen when coins are short, asks the same.
     */
    public static final int RESULT_CODE_TASK = 1001;

    public static final int RESULT_CODE = RESULT_CODE_TASK;

    /**
     * Preference key of the lottery balance text, written by the lottery screen and read by the
     * main screen under both names.
     */
    public static final String BALANCE_KEY = "lottery_balance_text";

    public static final String KEY_LOTTERY_BALANCE = BALANCE_KEY;

    /**
     * Preference key of the daily sign-in reminder switch.
     */
    public static final String DAILY_NOTIFY_ENABLED = "daily_notify_enabled";
}
