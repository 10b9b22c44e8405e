/*
 * Handles messages for the main activity: message 0 builds and shows the congratulations dialog
 * and sets redirectHandled, and other codes are ignored.
 */
package com.ixvoro.cash.main.widget;

import android.os.Handler;
import android.os.Message;

import com.ixvoro.cash.dialog.CongratulationsDialog1;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                {
                    activity.congratulationsDialog = new CongratulationsDialog1(activity).build();
                    activity.congratulationsDialog.show();
                    activity.redirectHandled = true;
                    // Dropping every pending message and callback keeps an already queued 0 from
                    // showing a second dialog.
                    removeCallbacksAndMessages(null);
                    break;
                }
        }
    }
}
