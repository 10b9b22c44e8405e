/*
 * Finishes a notification once its icon has loaded. The bitmap is stored on the parsed message,
 * and then a copy of the message fields is shown.
 */
package com.zz.push.message;

import android.content.Context;
import android.graphics.Bitmap;

import com.zz.push.image.IconLoadListener;
import com.zz.push.notification.NotificationDisplay;

class IconCallback implements IconLoadListener {
    final PushMessage pushMessage;
    final Context context;

    IconCallback(PushMessage message, Context context) {
        pushMessage = message;
        this.context = context;
    }

    @Override
    public void onLoaded(Object response) {
        pushMessage.icon = (Bitmap) response;
        // The display receives a separate object holding the copied fields. iconUrl,
        // serverInterval and needHead are left at their defaults.
        PushMessage m = new PushMessage();
        m.messageId = pushMessage.messageId;
        m.content = pushMessage.content;
        m.title = pushMessage.title;
        m.icon = pushMessage.icon;
        m.action = pushMessage.action;
        m.param = pushMessage.param;
        m.extra = pushMessage.extra;
        m.warmSound = pushMessage.warmSound;
        m.warmVibrate = pushMessage.warmVibrate;
        m.warmLight = pushMessage.warmLight;
        NotificationDisplay.showNotification(context, m);
    }
}
