package com.ixvoro.cash.common;

/**
 * Result codes between the discount-card screens: RESULT_BACK when the user backs out,
 * RESULT_FINISH when the order is done and the caller should close too. RESULT_NEED_LOGIN is set
 * by the purchase-success screen: 1 when the recommended task was tapped while logged out.
 */
public class ActivityResultCodes {

    public static final int RESULT_BACK = 2001;

    public static final int RESULT_FINISH = 2002;

    public static int RESULT_NEED_LOGIN = 0;
}
