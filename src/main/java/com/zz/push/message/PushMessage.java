/*
 * Parses one push server reply, saves its scheduling values in preferences and, when the reply
 * carries a complete message, shows it as a notification. Each required key gates the next one, so
 * a missing key stops parsing and returns false while keeping the fields read so far. The
 * notification is shown either after IconLoader and IconCallback fetch the icon URL, or at once
 * with the app's launcher icon.
 */
package com.zz.push.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zz.push.image.IconLoader;
import com.zz.push.notification.NotificationDisplay;
import com.ixvoro.cash.pref.PreferencesManager;
import com.zz.push.util.ResourceUtils;
import com.zz.push.util.TextValidator;

import org.json.JSONObject;

public class PushMessage {
    public String messageId;
    public String title;
    public String content;
    /**
     * Set from m_action: 1, 2 or 3, or -1 for any other value or an empty one.
     */
    public int action;
    public String param;
    public String extra;
    public String iconUrl;
    public Bitmap icon;

    /**
     * The poll interval in milliseconds, derived from the reply's minutes.
     */
    public int serverInterval;
    public int needHead;
    /**
     * Set from the digits in m_warm. parse only ever sets these to true.
     */
    public boolean warmSound = false;
    public boolean warmVibrate = false;
    public boolean warmLight = false;

    public boolean parse(Context context, JSONObject response) {
        boolean success = false;
        // A null reply returns false before preferences are touched, so the last poll time does
        // not advance and the next check passes again.
        if (response == null) return success;
        PreferencesManager prefsMgr = PreferencesManager.getInstance(context);
        // The poll time is recorded for any non-null reply, even one missing every later key.
        prefsMgr.saveLong("push_sdk_last_push_time", System.currentTimeMillis());

        if (response.has("next")) {
            // "next" is given in minutes
            serverInterval = response.optInt("next") * 1000 * 60;
            // A zero or non-numeric next keeps the previously stored interval.
            if (serverInterval != 0) {
                prefsMgr.saveLong("push_sdk_server_interval_time", (long) serverInterval);
            }
            if (response.has("n_head")) {
                needHead = response.optInt("n_head");
                prefsMgr.saveInt("need_head", needHead);
                if (response.optJSONObject("message") != null) {
                    JSONObject message = response.optJSONObject("message");
                    // m_id must be present and pass TextValidator. m_icon has no presence check,
                    // so a missing icon reads as an empty string.
                    if (message.has("m_id") && TextValidator.isValid(message.optString("m_id"))) {
                        messageId = message.optString("m_id");
                        iconUrl = message.optString("m_icon");
                        if (message.has("m_title")) {
                            title = message.optString("m_title");
                            if (message.has("m_content")) {
                                content = message.optString("m_content");
                                if (message.has("m_action")) {
                                    // optString turns non-string values into text, so a JSON
                                    // number 2 also maps to action 2.
                                    String s = message.optString("m_action");
                                    if (TextUtils.isEmpty(s)) {
                                        action = -1;
                                    } else if (s.equals("1")) {
                                        action = 1;
                                    } else if (s.equals("2")) {
                                        action = 2;
                                    } else if (s.equals("3")) {
                                        action = 3;
                                    } else {
                                        action = -1;
                                    }
                                    if (message.has("m_param")) {
                                        param = message.optString("m_param");
                                    } else {
                                        // Cleared so that a value from an earlier reply does not
                                        // carry over. extra is never set by parse.
                                        param = null;
                                    }
                                    if (message.has("m_warm")) {
                                        // Each digit is tested on its own, so "13" turns on sound
                                        // and light but not vibration.
                                        String warm = message.optString("m_warm");
                                        if (!TextUtils.isEmpty(warm)) {
                                            if (warm.contains("1")) {
                                                warmSound = true;
                                            }
                                            if (warm.contains("2")) {
                                                warmVibrate = true;
                                            }
                                            if (warm.contains("3")) {
                                                warmLight = true;
                                            }
                                        }
                                        // Only a reply that reaches m_warm gets this far. The id
                                        // is then saved under before_notification_id.
                                        if (!TextUtils.isEmpty(messageId)) {
                                            prefsMgr.saveString("before_notification_id", messageId);
                                        }
                                        if (!TextUtils.isEmpty(iconUrl)) {
                                            // The notification is then shown later from
                                            // IconCallback, and success is returned before that
                                            // happens.
                                            new IconLoader(context, iconUrl, new IconCallback(this, context)).execute();
                                        } else {
                                            PushMessage m = new PushMessage();
                                            m.messageId = messageId;
                                            m.content = content;
                                            m.title = title;
                                            // Without an icon URL, the drawable named ic_launcher
                                            // is used and the notification is shown right away.
                                            m.icon = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getDrawableId(context, "ic_launcher"));
                                            m.action = action;
                                            m.param = param;
                                            m.extra = extra;
                                            m.warmSound = warmSound;
                                            m.warmVibrate = warmVibrate;
                                            m.warmLight = warmLight;
                                            NotificationDisplay.showNotification(context, m);
                                        }
                                        // true means a notification was started, not that it has
                                        // been displayed.
                                        success = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return success;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAction() {
        return action;
    }

    public String getParam() {
        return param;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
