package com.ixvoro.cash.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvoro.cash.R;

/**
 * Opens a mail to the app's feedback address, with the app and device in the text.
 */
public class FeedbackUtils {

    public static void openFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback")
                .putExtra(Intent.EXTRA_TEXT, "Version " + DeviceInfo.getAppVersionName(context)
                        + ", Android " + DeviceInfo.getOsVersion() + ", " + DeviceInfo.getDeviceModel() + "\n\n");
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            LogUtil2.showToast(context, "No mail app");
        }
    }
}
