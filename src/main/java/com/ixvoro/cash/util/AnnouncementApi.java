package com.ixvoro.cash.util;

import android.content.Context;

import com.ixvoro.cash.task.callback.TaskListCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gathers the parameters of a server call: the device and user fields of
 * {@link ApiConfig#buildRequestParams(Context)} plus the call's own, then hands them to the
 * callback on the calling thread. Callers run it off the main thread, since it may block.
 */
public class AnnouncementApi {

    /**
     * The base fields alone (sign-in, balance, reward cards).
     */
    public static void collectParams(Context context, TaskListCallback callback) {
        new TaskListRunnable(callback, baseParams(context)).run();
    }

    /**
     * The base fields and the day whose notices are asked for.
     */
    public static void request(Context context, String date, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("date", date));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields, the Christmas activity id and the open flag (0 asks for the gift box, 1
     * opens it).
     */
    public static void requestChristmas(Context context, int activityId, int open, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("activity_id", String.valueOf(activityId)));
        params.add(new AdRequester.RequestParam("open", String.valueOf(open)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the bet multiple of one slot spin.
     */
    public static void requestSlotSpin(Context context, int bet, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("bet", String.valueOf(bet)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the offer-wall campaign being started (funid 46) or rewarded (48).
     */
    public static void requestWallActivation(Context context, int clid, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("clid", String.valueOf(clid)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the reconnect campaign whose sign reward is claimed (funid 48).
     */
    public static void requestReconnectReward(Context context, int giftRewardId, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("gift_reward_id", String.valueOf(giftRewardId)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the invitation mode: 1 asks for the user's own code (funid 14), 2
     * applies a friend's code (15); code is sent only when given.
     */
    public static void load(Context context, int mode, String code, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("mode", String.valueOf(mode)));
        if (code != null) {
            params.add(new AdRequester.RequestParam("code", code));
        }
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the key the placement switches are asked for (funid 35); the key (the
     * install referrer) is sent only when known.
     */
    public static void requestSettings(Context context, String key, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        if (key != null) {
            params.add(new AdRequester.RequestParam("pid", key));
        }
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the numbers and count of the tickets bought (funid 41): the white
     * numbers comma-separated, the red number, how many tickets.
     */
    public static void purchaseTicket(Context context, List<Integer> whites, int red, int count, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        StringBuilder numbers = new StringBuilder();
        for (Integer white : whites) {
            numbers.append(numbers.length() == 0 ? "" : ",").append(white);
        }
        params.add(new AdRequester.RequestParam("white_nums", numbers.toString()));
        params.add(new AdRequester.RequestParam("red_num", String.valueOf(red)));
        params.add(new AdRequester.RequestParam("count", String.valueOf(count)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the ticket order whose prize is claimed (funid 43).
     */
    public static void obtainReward(Context context, int orderId, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("order_id", String.valueOf(orderId)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the order of one gift card (funid 2): the card, the email it is sent to
     * and the country code.
     */
    public static void prepareConvert(Context context, int cardId, String email, String country, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("card_id", String.valueOf(cardId)));
        params.add(new AdRequester.RequestParam("email", email));
        params.add(new AdRequester.RequestParam("country", country));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields and the task a call is about (0 for the whole task list): the task list,
     * a task credit (daily attendance, Facebook login or install), the daily sign-in detail and
     * a completed product task.
     */
    public static void buildTaskParams(Context context, TaskListCallback callback, int taskId) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("task_id", String.valueOf(taskId)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields, the type and the id of the fixed-time reward being claimed.
     */
    public static void buildFixedTimeGoldParams(Context context, int taskType, int taskId, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("task_type", String.valueOf(taskType)));
        params.add(new AdRequester.RequestParam("task_id", String.valueOf(taskId)));
        new TaskListRunnable(callback, params).run();
    }

    /**
     * The base fields, the Amazon order id the user typed and the product task it is for.
     */
    public static void buildOrderUploadParams(Context context, String orderId, int taskId, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("order_id", orderId));
        params.add(new AdRequester.RequestParam("task_id", String.valueOf(taskId)));
        new TaskListRunnable(callback, params).run();
    }

    private static List<AdRequester.RequestParam> baseParams(Context context) {
        List<AdRequester.RequestParam> params = new ArrayList<>();
        JSONObject object = ApiConfig.buildRequestParams(context);
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.add(new AdRequester.RequestParam(key, object.optString(key)));
            }
        }
        return params;
    }
}
